// Stand-in for the ESP-Touch Wi-Fi provisioning library (not served): it keeps the session's
// settings and listener; nothing goes on the air, so no device reports back.
package com.iot.cloud.sdk.wifi.esp.config;

import android.content.Context;

public class EspSmartConnectConfig {
    private final Context context;
    private IEspWifiCallbackListener listener;
    private volatile boolean running;

    public EspSmartConnectConfig(Context context) {
        this.context = context;
    }

    public void setIEspWifiCallbackListener(IEspWifiCallbackListener listener) {
        this.listener = listener;
    }

    public void startDeviceWifiConfig(String ssid, String password, String bssid, String hidden, String count) {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
