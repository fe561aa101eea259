package com.iot.cloud.sdk.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;

public class NetworkUtil {

    private static DhcpInfo dhcp(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi != null ? wifi.getDhcpInfo() : null;
    }

    private static String toText(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    public static String getGateway(Context context) {
        DhcpInfo info = dhcp(context);
        return info != null ? toText(info.gateway) : null;
    }

    public static InetAddress getDeviceIpAddress(Context context) {
        DhcpInfo info = dhcp(context);
        try {
            return info != null ? InetAddress.getByName(toText(info.ipAddress)) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
