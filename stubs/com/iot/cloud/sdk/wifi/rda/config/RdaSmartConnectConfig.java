// Stand-in for the RDA Wi-Fi provisioning SDK (not served): see LoopbackSmartConfig; reports "success" or
// "Rda wifi联网失败!".
package com.iot.cloud.sdk.wifi.rda.config;

import android.content.Context;

import com.iot.cloud.sdk.wifi.LoopbackSmartConfig;

public class RdaSmartConnectConfig {
    private final LoopbackSmartConfig config = new LoopbackSmartConfig();
    private IRdaWifiCallbackListener listener;

    public RdaSmartConnectConfig(Context context) {
    }

    public void setIRdaWifiCallbackListener(IRdaWifiCallbackListener listener) {
        this.listener = listener;
    }

    public void startDeviceWifiConfig(String ssid, String password, String bssid, String isHidden, String deviceCount) {
        config.start("rda", ssid, password, bssid + "\n" + isHidden + "\n" + deviceCount, ok -> {
            if (listener != null) {
                listener.requestDeviceInitialInfo(ok ? "success" : "Rda wifi联网失败!");
            }
        });
    }

    public void stop() {
        config.stop();
    }
}
