// Stand-in (not served): callback of a Wi-Fi provisioning library.
package com.iot.cloud.sdk.wifi.rda.config;

public interface IRdaWifiCallbackListener {
    void requestDeviceInitialInfo(String result);
}
