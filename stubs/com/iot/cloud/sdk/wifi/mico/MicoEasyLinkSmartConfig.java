// Stand-in for the EasyLink Wi-Fi provisioning library (not served): it keeps the session's
// settings and listener; nothing goes on the air, so no device reports back.
package com.iot.cloud.sdk.wifi.mico;

import android.content.Context;

import com.iot.cloud.sdk.callback.SmartConfigListener;

public class MicoEasyLinkSmartConfig {
    private final SmartConfigListener listener;
    private volatile boolean running;

    public MicoEasyLinkSmartConfig(Context context, SmartConfigListener listener) {
        this.listener = listener;
    }

    public void startConnect(String ssid, String password) {
        running = true;
    }

    public void stopConntect() {
        running = false;
    }
}
