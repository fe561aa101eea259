// Stand-in for the AirKiss Wi-Fi provisioning SDK (not served): see LoopbackSmartConfig; reports "success" or
// "fail".
package com.iot.cloud.sdk.wifi.air_kiss.config;

import com.iot.cloud.sdk.wifi.LoopbackSmartConfig;

public class AirKissSmartConnectConfig {
    private final LoopbackSmartConfig config = new LoopbackSmartConfig();
    private final String ssid;
    private final String password;
    private IAirKissWifiCallbackListener listener;

    public AirKissSmartConnectConfig(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    public void setIAirKissWifiCallbackListener(IAirKissWifiCallbackListener listener) {
        this.listener = listener;
    }

    public void startConnect() {
        config.start("airkiss", ssid, password, "", ok -> {
            if (listener != null) {
                listener.requestDeviceInitialInfo(ok ? "success" : "fail");
            }
        });
    }

    public void stop() {
        config.stop();
    }
}
