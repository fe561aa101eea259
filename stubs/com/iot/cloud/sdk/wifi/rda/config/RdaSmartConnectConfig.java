// Stand-in for the RDA Wi-Fi provisioning library (not served): it keeps the session's
// settings and listener; nothing goes on the air, so no device reports back.
package com.iot.cloud.sdk.wifi.rda.config;

import android.content.Context;

public class RdaSmartConnectConfig {
    private final Context context;
    private IRdaWifiCallbackListener listener;
    private volatile boolean running;

    public RdaSmartConnectConfig(Context context) {
        this.context = context;
    }

    public void setIRdaWifiCallbackListener(IRdaWifiCallbackListener listener) {
        this.listener = listener;
    }

    public void startDeviceWifiConfig(String ssid, String password, String bssid, String hidden, String count) {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
