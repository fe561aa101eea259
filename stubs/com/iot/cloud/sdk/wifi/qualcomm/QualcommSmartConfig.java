// Stand-in for the Qualcomm Wi-Fi provisioning SDK (not served): see LoopbackSmartConfig; reports "complete" or "failed".
package com.iot.cloud.sdk.wifi.qualcomm;

import android.content.Context;

import com.iot.cloud.sdk.callback.SmartConfigListener;
import com.iot.cloud.sdk.wifi.LoopbackSmartConfig;

public class QualcommSmartConfig {
    private final LoopbackSmartConfig config = new LoopbackSmartConfig();
    private final SmartConfigListener listener;

    public QualcommSmartConfig(Context context, SmartConfigListener listener) {
        this.listener = listener;
    }

    public void startConnect(String ssid, String password) {
        config.start("qualcomm", ssid, password, "", ok -> listener.foundNewDevice(ok ? "complete" : "failed"));
    }

    public void stopConntect() {
        config.stop();
    }
}
