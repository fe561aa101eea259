// Stand-in for the MTK SmartConnection Wi-Fi provisioning SDK (not served): see LoopbackSmartConfig; reports "complete" or "failed".
package com.iot.cloud.sdk.wifi.mtk;

import android.content.Context;

import com.iot.cloud.sdk.callback.SmartConfigListener;
import com.iot.cloud.sdk.wifi.LoopbackSmartConfig;

public class MTKSmartConnectConfig {
    private final LoopbackSmartConfig config = new LoopbackSmartConfig();
    private final SmartConfigListener listener;

    public MTKSmartConnectConfig(Context context, SmartConfigListener listener) {
        this.listener = listener;
    }

    public void startConnect(String ssid, String password, String mac) {
        config.start("mtk", ssid, password, mac, ok -> listener.foundNewDevice(ok ? "complete" : "failed"));
    }

    public void stopConntect() {
        config.stop();
    }
}
