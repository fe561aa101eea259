// Stand-in for the ESP-Touch Wi-Fi provisioning SDK (not served): see LoopbackSmartConfig; reports "success" or
// "Esp wifi联网失败!".
package com.iot.cloud.sdk.wifi.esp.config;

import android.content.Context;

import com.iot.cloud.sdk.wifi.LoopbackSmartConfig;

public class EspSmartConnectConfig {
    private final LoopbackSmartConfig config = new LoopbackSmartConfig();
    private IEspWifiCallbackListener listener;

    public EspSmartConnectConfig(Context context) {
    }

    public void setIEspWifiCallbackListener(IEspWifiCallbackListener listener) {
        this.listener = listener;
    }

    public void startDeviceWifiConfig(String ssid, String password, String bssid, String isHidden, String deviceCount) {
        config.start("esp", ssid, password, bssid + "\n" + isHidden + "\n" + deviceCount, ok -> {
            if (listener != null) {
                listener.requestDeviceInitialInfo(ok ? "success" : "Esp wifi联网失败!");
            }
        });
    }

    public void stop() {
        config.stop();
    }
}
