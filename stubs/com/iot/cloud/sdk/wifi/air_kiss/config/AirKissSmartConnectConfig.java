// Stand-in for the AirKiss Wi-Fi provisioning library (not served): it keeps the session's
// settings and listener; nothing goes on the air, so no device reports back.
package com.iot.cloud.sdk.wifi.air_kiss.config;

public class AirKissSmartConnectConfig {
    private final String ssid;
    private final String password;
    private IAirKissWifiCallbackListener listener;
    private volatile boolean running;

    public AirKissSmartConnectConfig(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    public void setIAirKissWifiCallbackListener(IAirKissWifiCallbackListener listener) {
        this.listener = listener;
    }

    public void startConnect() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
