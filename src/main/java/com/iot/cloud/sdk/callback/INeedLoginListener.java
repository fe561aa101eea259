/*
 * Asked to handle a needed login, given a Context and an isOtherLogin flag.
 */
package com.iot.cloud.sdk.callback;

import android.content.Context;

public interface INeedLoginListener {
    void onNeedLogin(Context context, boolean isOtherLogin);
}
