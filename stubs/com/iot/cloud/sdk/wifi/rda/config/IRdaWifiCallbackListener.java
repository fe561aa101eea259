// Stand-in for the RDA provisioning SDK's listener (not served): a result text.
package com.iot.cloud.sdk.wifi.rda.config;

public interface IRdaWifiCallbackListener {
    void requestDeviceInitialInfo(String result);
}
