/*
 * Holds a snapshot of a device's online state. It is built from a DeviceOnlineInfo or a Parcel and
 * carried across parcels or Java serialization. Three boolean helpers read the status and devType
 * codes.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CloudDeviceStatus implements Parcelable, Serializable {

    private static final long serialVersionUID = 9057507116944713016L;
    public int status;  // 0-下线 1-已上线（设备创建成功） 2-子设备已创建
    public int devType;  // 0-普通设备 1-子设备
    public String iotId;
    public String subIotId;
    public String subsetId;

    public CloudDeviceStatus() {
    }

    /**
     * True only for status 1. Status 2 gives false here and true in isSubDeviceCreated, so the two
     * checks never overlap.
     */
    public boolean inOnline() {
        return status == 1;
    }

    public boolean isSubDeviceCreated() {
        return status == 2;
    }

    /**
     * Decided by devType alone, without looking at subIotId.
     */
    public boolean isSubDevice() {
        return devType == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in the same order: two ints, then three strings.
        dest.writeInt(this.status);
        dest.writeInt(this.devType);
        dest.writeString(this.iotId);
        dest.writeString(this.subIotId);
        dest.writeString(this.subsetId);
    }

    /**
     * Copies the five fields one to one from the differently named fields of DeviceOnlineInfo. A
     * null statusInfo throws NullPointerException.
     */
    public CloudDeviceStatus(DeviceOnlineInfo statusInfo) {
        status = statusInfo.status;
        devType = statusInfo.dev_type;
        iotId = statusInfo.iot_id;
        subIotId = statusInfo.sub_iot_id;
        subsetId = statusInfo.subid;
    }

    protected CloudDeviceStatus(Parcel in) {
        this.status = in.readInt();
        this.devType = in.readInt();
        this.iotId = in.readString();
        this.subIotId = in.readString();
        this.subsetId = in.readString();
    }

    public static final Creator<CloudDeviceStatus> CREATOR = new Creator<CloudDeviceStatus>() {
        @Override
        public CloudDeviceStatus createFromParcel(Parcel source) {
            return new CloudDeviceStatus(source);
        }

        @Override
        public CloudDeviceStatus[] newArray(int size) {
            return new CloudDeviceStatus[size];
        }
    };
}
