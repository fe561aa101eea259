package com.belrero.trifohome.qinglian.bean;

/**
 * The Wi-Fi network a device is set up on: SSID, BSSID and frequency in MHz.
 */
public class WifiInfoBean {
    private String ssid;
    private String bssid;
    private int frequency;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    @Override
    public String toString() {
        return "WifiInfoBean{ssid='" + ssid + "', bssid='" + bssid + "', frequency=" + frequency + "}";
    }
}
