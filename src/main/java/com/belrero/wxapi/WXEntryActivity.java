/*
 * Entry activity for WeChat callbacks whose handling all comes from Umeng's WXCallbackActivity;
 * pointer-capture changes are ignored.
 */
package com.belrero.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

}
