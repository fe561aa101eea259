// Stand-in (not served): callback of a Wi-Fi provisioning library.
package com.iot.cloud.sdk.wifi.esp.config;

public interface IEspWifiCallbackListener {
    void requestDeviceInitialInfo(String result);
}
