/*
 * Carries the chosen Wi-Fi's name, password and security mode as an unchangeable Parcelable.
 * writeToParcel and the Parcel constructor handle the three strings in the same order (ssid,
 * password, security mode). Changing the order in one without the other would swap fields on
 * arrival.
 */
package com.belrero.trifohome.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The network a robot is to join, as chosen on the select-network screen. It travels between
 * the bind screens as the "qrcode_info" extra.
 */
public class QrCodeInfo implements Parcelable {

    private final String ssid;
    private final String wifiPassword;
    private final String wifiSecurityMode;

    public QrCodeInfo(String ssid, String wifiPassword, String wifiSecurityMode) {
        this.ssid = ssid;
        this.wifiPassword = wifiPassword;
        this.wifiSecurityMode = wifiSecurityMode;
    }

    protected QrCodeInfo(Parcel in) {
        // Java evaluates these arguments left to right, so the reads match the write order in
        // writeToParcel.
        this(in.readString(), in.readString(), in.readString());
    }

    public String getSsid() {
        return ssid;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public String getWifiSecurityMode() {
        return wifiSecurityMode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(wifiPassword);
        dest.writeString(wifiSecurityMode);
    }

    @Override
    public int describeContents() {
        // 0 states that the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<QrCodeInfo> CREATOR = new Creator<QrCodeInfo>() {
        @Override
        public QrCodeInfo createFromParcel(Parcel in) {
            return new QrCodeInfo(in);
        }

        @Override
        public QrCodeInfo[] newArray(int size) {
            return new QrCodeInfo[size];
        }
    };
}
