// Stand-in for the MXCHIP EasyLink Wi-Fi provisioning SDK (not served): see LoopbackSmartConfig; reports "complete" or "onError".
package com.iot.cloud.sdk.wifi.mico;

import android.content.Context;

import com.iot.cloud.sdk.callback.SmartConfigListener;
import com.iot.cloud.sdk.wifi.LoopbackSmartConfig;

public class MicoEasyLinkSmartConfig {
    private final LoopbackSmartConfig config = new LoopbackSmartConfig();
    private final SmartConfigListener listener;

    public MicoEasyLinkSmartConfig(Context context, SmartConfigListener listener) {
        this.listener = listener;
    }

    public void startConnect(String ssid, String password) {
        config.start("mico", ssid, password, "", ok -> listener.foundNewDevice(ok ? "complete" : "onError"));
    }

    public void stopConntect() {
        config.stop();
    }
}
