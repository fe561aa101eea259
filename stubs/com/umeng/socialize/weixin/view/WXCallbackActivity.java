// Stand-in for Umeng share's com.umeng.socialize.weixin.view.WXCallbackActivity (share service, not served): the
// activity WeChat would call back into after a share/login; with no WeChat here it has nothing to hand on and
// closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
