// Stand-in for the TI SmartConfig Wi-Fi provisioning library (not served): it keeps the session's
// settings and listener; nothing goes on the air, so no device reports back.
package com.iot.cloud.sdk.wifi.ti;

import android.net.wifi.WifiManager;

import com.iot.cloud.sdk.callback.SmartConfigListener;

import java.net.InetAddress;

public class TISmartConnectRequestConfig {
    private SmartConfigListener listener;
    private volatile boolean running;

    public void setiFindDevice(SmartConfigListener listener) {
        this.listener = listener;
    }

    public void setDeviceWifiConfig(String ssid, String password, String gateway, InetAddress ip, WifiManager manager) {
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
