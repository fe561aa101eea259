/*
 * Carries the id, token and sub-device id that come from registering a device, and moves them
 * through Parcel or Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DeviceRegisterInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 817316655732004944L;

    public String iotId;
    public String iotToken;
    public String subIotId;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iotId);
        dest.writeString(this.iotToken);
        dest.writeString(this.subIotId);
    }

    public DeviceRegisterInfo() {
    }

    /**
     * Reads iotId, iotToken and subIotId in the order writeToParcel wrote them; a different order
     * would put the token into another field.
     */
    protected DeviceRegisterInfo(Parcel in) {
        this.iotId = in.readString();
        this.iotToken = in.readString();
        this.subIotId = in.readString();
    }

    public static final Parcelable.Creator<DeviceRegisterInfo> CREATOR = new Parcelable.Creator<DeviceRegisterInfo>() {
        @Override
        public DeviceRegisterInfo createFromParcel(Parcel source) {
            return new DeviceRegisterInfo(source);
        }

        @Override
        public DeviceRegisterInfo[] newArray(int size) {
            return new DeviceRegisterInfo[size];
        }
    };
}
