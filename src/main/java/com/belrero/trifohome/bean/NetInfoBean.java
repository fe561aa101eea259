/*
 * Holds three network strings and compares beans by value, so a new bean can be checked against a
 * stored one for any change.
 */
package com.belrero.trifohome.bean;

import android.text.TextUtils;

/**
 * The robot's network: IP address, MAC address and the Wi-Fi it is on. Two beans are equal when
 * all three match.
 */
public class NetInfoBean {
    private String ipAddress;
    private String macAddress;
    private String wifiName;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NetInfoBean)) return false;
        NetInfoBean that = (NetInfoBean) o;
        // TextUtils.equals counts two nulls as equal, so beans that lack the same fields still
        // match.
        return TextUtils.equals(ipAddress, that.ipAddress) && TextUtils.equals(macAddress, that.macAddress)
                && TextUtils.equals(wifiName, that.wifiName);
    }

    @Override
    public int hashCode() {
        // Joins the fields with "|" and hashes the text, which agrees with equals because equal
        // fields give the same string. A null field shows up as "null", so a null wifiName and
        // "null" share a hash without being equal.
        return (ipAddress + "|" + macAddress + "|" + wifiName).hashCode();
    }
}
