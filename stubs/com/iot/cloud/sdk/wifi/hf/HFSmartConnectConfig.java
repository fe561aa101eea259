// Stand-in for the HF (Hi-Flying) Wi-Fi provisioning SDK (not served): see LoopbackSmartConfig; tells the listener "completed" or
// "fail".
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
        config.start("hf", ssid, password, "type " + type, ok -> listener.foundNewDevice(ok ? "completed" : "fail"));
    }

    public void stopConntect() {
        config.stop();
    }
}
