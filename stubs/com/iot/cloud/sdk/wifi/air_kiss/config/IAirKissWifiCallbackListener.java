// Stand-in (not served): callback of a Wi-Fi provisioning library.
package com.iot.cloud.sdk.wifi.air_kiss.config;

public interface IAirKissWifiCallbackListener {
    void requestDeviceInitialInfo(String result);
}
