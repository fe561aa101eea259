// Stand-in for the HF Wi-Fi provisioning library (not served): it keeps the session's
// settings and listener; nothing goes on the air, so no device reports back.
package com.iot.cloud.sdk.wifi.hf;

import android.content.Context;

import com.iot.cloud.sdk.callback.SmartConfigListener;

public class HFSmartConnectConfig {
    private final SmartConfigListener listener;
    private volatile boolean running;

    public HFSmartConnectConfig(Context context, int type, SmartConfigListener listener) {
        this.listener = listener;
    }

    public void startConnect(String ssid, String password) {
        running = true;
    }

    public void stopConntect() {
        running = false;
    }
}
