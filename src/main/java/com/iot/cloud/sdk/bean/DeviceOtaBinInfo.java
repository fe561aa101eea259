/*
 * Describes an upgrade package: which side owns it, its version, and the links and sizes of two
 * .bin files. It only holds data and is passed through Parcel or Java serialization. Sizes are
 * kept as strings, so a caller must parse them before using them as numbers.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DeviceOtaBinInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 817713655732004944L;

    //0 为 iot sdk升级 1 为用户升级
    public int owner;
    /**
     * The version is held as a string; this class never compares versions.
     */
    public String version;
    //*.bin file url
    public String bin;
    //*.bin file size
    public String binSize;
    //*_zltoa.bin file url
    public String bin2;
    //*_zltoa.bin file size
    public String bin2Size;

    /**
     * Prints all six fields, for logging.
     */
    @Override
    public String toString() {
        return "DeviceOtaBinInfo{" +
                "owner=" + owner +
                ", version='" + version + '\'' +
                ", bin='" + bin + '\'' +
                ", binSize='" + binSize + '\'' +
                ", bin2='" + bin2 + '\'' +
                ", bin2Size='" + bin2Size + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.owner);
        dest.writeString(this.version);
        dest.writeString(this.bin);
        dest.writeString(this.binSize);
        dest.writeString(this.bin2);
        dest.writeString(this.bin2Size);
    }

    public DeviceOtaBinInfo() {
    }

    /**
     * Reads owner first and then the five strings, in writeToParcel's order.
     */
    protected DeviceOtaBinInfo(Parcel in) {
        this.owner = in.readInt();
        this.version = in.readString();
        this.bin = in.readString();
        this.binSize = in.readString();
        this.bin2 = in.readString();
        this.bin2Size = in.readString();
    }

    public static final Parcelable.Creator<DeviceOtaBinInfo> CREATOR = new Parcelable.Creator<DeviceOtaBinInfo>() {
        @Override
        public DeviceOtaBinInfo createFromParcel(Parcel source) {
            return new DeviceOtaBinInfo(source);
        }

        @Override
        public DeviceOtaBinInfo[] newArray(int size) {
            return new DeviceOtaBinInfo[size];
        }
    };
}
