/*
 * Carries a device MAC and a subset id, and moves them across Android parcels as two strings in a
 * fixed order or through Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BindDeviceReqInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 8923214066644667401L;
    public String mac;
    /**
     * Starts as empty rather than null for objects built from a MAC. The Parcel constructor
     * replaces it with whatever string was read, which may be null.
     */
    public String subsetId = "";

    public BindDeviceReqInfo(String mac) {
        this.mac = mac;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these two strings back in this same order, mac first and
        // then subsetId.
        dest.writeString(this.mac);
        dest.writeString(this.subsetId);
    }

    protected BindDeviceReqInfo(Parcel in) {
        this.mac = in.readString();
        this.subsetId = in.readString();
    }

    public static final Parcelable.Creator<BindDeviceReqInfo> CREATOR = new Parcelable.Creator<BindDeviceReqInfo>() {
        @Override
        public BindDeviceReqInfo createFromParcel(Parcel source) {
            return new BindDeviceReqInfo(source);
        }

        @Override
        public BindDeviceReqInfo[] newArray(int size) {
            return new BindDeviceReqInfo[size];
        }
    };
}
