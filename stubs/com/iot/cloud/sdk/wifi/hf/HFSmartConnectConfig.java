// Stand-in for the HF Wi-Fi provisioning SDK (not served): see LoopbackSmartConfig; reports "completed" or "failed".
package com.iot.cloud.sdk.wifi.hf;

import android.content.Context;

import com.iot.cloud.sdk.callback.SmartConfigListener;
import com.iot.cloud.sdk.wifi.LoopbackSmartConfig;

public class HFSmartConnectConfig {
    private final LoopbackSmartConfig config = new LoopbackSmartConfig();
    private final SmartConfigListener listener;
    private final int type;

    public HFSmartConnectConfig(Context context, int type, SmartConfigListener listener) {
        this.listener = listener;
        this.type = type;
    }

    public void startConnect(String ssid, String password) {
        config.start("hf", ssid, password, String.valueOf(type), ok -> listener.foundNewDevice(ok ? "completed" : "failed"));
    }

    public void stopConntect() {
        config.stop();
    }
}
