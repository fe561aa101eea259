/*
 * Links a grouping id to one device's iotId and subset id, and carries that pairing across Parcel
 * and Java serialization. The parcel holds iotId, subsetId, then gid, and the Parcel constructor
 * reads them back in that order.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * iot id ,subset id
 */
public class DevGroupInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = -5973248152746003983L;

    //the relationship id ,do not equals to group.id
    public int gid;
    //cloudSwitchInfo 's iotId
    public String iotId;
    //subset id
    public String subsetId;

    /**
     * Copies iotId and subsetId from the device once, at construction; later changes to the device
     * do not reach this object.
     */
    public DevGroupInfo(int gid, CloudDevice device) {
        this.gid = gid;
        this.iotId = device.getIotId();
        this.subsetId = device.getSubsetId();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iotId);
        dest.writeString(this.subsetId);
        dest.writeInt(this.gid);
    }

    /**
     * Without a subset id the field is set to an empty string rather than left null.
     */
    public DevGroupInfo(int gid, String iotId) {
        this.gid = gid;
        this.iotId = iotId;
        this.subsetId = "";
    }

    public DevGroupInfo(int gid, String iotId, String subsetId) {
        this.gid = gid;
        this.iotId = iotId;
        this.subsetId = subsetId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match writeToParcel: iotId, subsetId, then gid.
     */
    protected DevGroupInfo(Parcel in) {
        this.iotId = in.readString();
        this.subsetId = in.readString();
        this.gid = in.readInt();
    }

    public static final Creator<DevGroupInfo> CREATOR = new Creator<DevGroupInfo>() {
        @Override
        public DevGroupInfo createFromParcel(Parcel source) {
            return new DevGroupInfo(source);
        }

        @Override
        public DevGroupInfo[] newArray(int size) {
            return new DevGroupInfo[size];
        }
    };
}
