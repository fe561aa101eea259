// Stand-in for the AirKiss provisioning SDK's listener (not served): "success" or a failure text.
package com.iot.cloud.sdk.wifi.air_kiss.config;

public interface IAirKissWifiCallbackListener {
    void requestDeviceInitialInfo(String result);
}
