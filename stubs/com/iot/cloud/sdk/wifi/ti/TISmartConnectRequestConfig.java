// Stand-in for the TI SmartConfig SDK (not served): see LoopbackSmartConfig; reports "1" or "0".
package com.iot.cloud.sdk.wifi.ti;

import android.net.wifi.WifiManager;

import com.iot.cloud.sdk.callback.SmartConfigListener;
import com.iot.cloud.sdk.wifi.LoopbackSmartConfig;

import java.net.InetAddress;

public class TISmartConnectRequestConfig {
    private final LoopbackSmartConfig config = new LoopbackSmartConfig();
    private SmartConfigListener listener;
    private String ssid;
    private String password;
    private String gateway;

    public void setiFindDevice(SmartConfigListener listener) {
        this.listener = listener;
    }

    public void setDeviceWifiConfig(String ssid, String password, String gateway, InetAddress ip, WifiManager manager) {
        this.ssid = ssid;
        this.password = password;
        this.gateway = gateway;
    }

    public void start() {
        config.start("ti", ssid, password, String.valueOf(gateway), ok -> listener.foundNewDevice(ok ? "1" : "0"));
    }

    public void stop() {
        config.stop();
    }
}
