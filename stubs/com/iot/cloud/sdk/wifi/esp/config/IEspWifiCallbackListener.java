// Stand-in for the ESP-Touch provisioning SDK's listener (not served): a result text.
package com.iot.cloud.sdk.wifi.esp.config;

public interface IEspWifiCallbackListener {
    void requestDeviceInitialInfo(String result);
}
