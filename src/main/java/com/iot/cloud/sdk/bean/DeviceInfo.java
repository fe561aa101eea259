/*
 * Holds a snapshot of one device's descriptive fields, such as address, type, name, online state
 * and image link, and passes it between components by Parcel or Java serialization. The class adds
 * no logic beyond toString and the parcel pair, whose field order must stay identical on both
 * sides.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DeviceInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 3562119609628921008L;

    public String deviceIp;
    public String wifiType;
    public int dataPointNum;
    public String deviceType;
    public String ipLocation;
    public boolean linkage;
    public String deviceMac;
    public String displayName;
    public String iotId;
    public boolean online;
    public String imgUrl;

    /**
     * Includes every field, for logging.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "deviceIp='" + deviceIp + '\'' +
                ", wifiType='" + wifiType + '\'' +
                ", dataPointNum=" + dataPointNum +
                ", deviceType='" + deviceType + '\'' +
                ", ipLocation='" + ipLocation + '\'' +
                ", linkage=" + linkage +
                ", deviceMac='" + deviceMac + '\'' +
                ", displayName='" + displayName + '\'' +
                ", iotId='" + iotId + '\'' +
                ", online=" + online +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceIp);
        dest.writeString(this.wifiType);
        dest.writeInt(this.dataPointNum);
        dest.writeString(this.deviceType);
        dest.writeString(this.ipLocation);
        // Booleans are stored in the parcel as one byte, 1 for true and 0 for false.
        dest.writeByte(this.linkage ? (byte) 1 : (byte) 0);
        dest.writeString(this.deviceMac);
        dest.writeString(this.displayName);
        dest.writeString(this.iotId);
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        dest.writeString(this.imgUrl);
    }

    /**
     * This is the only constructor; it reads the eleven fields in the order writeToParcel wrote
     * them, with linkage and online taken from single bytes.
     */
    protected DeviceInfo(Parcel in) {
        this.deviceIp = in.readString();
        this.wifiType = in.readString();
        this.dataPointNum = in.readInt();
        this.deviceType = in.readString();
        this.ipLocation = in.readString();
        // Any nonzero byte reads back as true.
        this.linkage = in.readByte() != 0;
        this.deviceMac = in.readString();
        this.displayName = in.readString();
        this.iotId = in.readString();
        this.online = in.readByte() != 0;
        this.imgUrl = in.readString();
    }

    public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(source);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
