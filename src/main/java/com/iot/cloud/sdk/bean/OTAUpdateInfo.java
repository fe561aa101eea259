/*
 * Holds an available OTA update for one device: product, name, MCU version, two sizes, description
 * and device identity. The sizes arrive as strings, and format() parses them into the matching
 * long fields with NumberUtils.parseLong. Nothing else fills those longs, so format() must run
 * before they are read. Both the strings and the parsed longs are parcelled, so a copy made after
 * format() keeps the numbers.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.util.NumberUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the shape of this class.
 */
public class OTAUpdateInfo implements Parcelable, Serializable {

    public int productId;
    public String name;
    public String mcuVersion;
    public String mcuSize;
    public long mcuSizeValue;
    public String mcuSize2;
    public long mcuSize2Value;
    public String description;
    public String iotId;
    public String deviceMac;
    public String deviceName;
    /**
     * Parcelled but not included in toString().
     */
    public int owner;

    public OTAUpdateInfo() {
    }

    /**
     * Overwrites mcuSizeValue and mcuSize2Value from their strings on every call, so call it again
     * after changing mcuSize or mcuSize2.
     */
    public void format() {
        mcuSizeValue = NumberUtils.parseLong(mcuSize);
        mcuSize2Value = NumberUtils.parseLong(mcuSize2);
    }

    @Override
    public String toString() {
        return "OTAUpdateInfo{" +
                "productId=" + productId +
                ", name='" + name + '\'' +
                ", mcuVersion='" + mcuVersion + '\'' +
                ", mcuSize='" + mcuSize + '\'' +
                ", mcuSize2='" + mcuSize2 + '\'' +
                ", description='" + description + '\'' +
                ", iotId='" + iotId + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productId);
        dest.writeString(this.name);
        dest.writeString(this.mcuVersion);
        dest.writeString(this.mcuSize);
        // Each long follows its string in the parcel, and the constructor reads them in the same
        // interleaved order.
        dest.writeLong(this.mcuSizeValue);
        dest.writeString(this.mcuSize2);
        dest.writeLong(this.mcuSize2Value);
        dest.writeString(this.description);
        dest.writeString(this.iotId);
        dest.writeString(this.deviceMac);
        dest.writeString(this.deviceName);
        dest.writeInt(this.owner);
    }

    protected OTAUpdateInfo(Parcel in) {
        this.productId = in.readInt();
        this.name = in.readString();
        this.mcuVersion = in.readString();
        this.mcuSize = in.readString();
        this.mcuSizeValue = in.readLong();
        this.mcuSize2 = in.readString();
        this.mcuSize2Value = in.readLong();
        this.description = in.readString();
        this.iotId = in.readString();
        this.deviceMac = in.readString();
        this.deviceName = in.readString();
        this.owner = in.readInt();
    }

    public static final Creator<OTAUpdateInfo> CREATOR = new Creator<OTAUpdateInfo>() {
        @Override
        public OTAUpdateInfo createFromParcel(Parcel source) {
            return new OTAUpdateInfo(source);
        }

        @Override
        public OTAUpdateInfo[] newArray(int size) {
            return new OTAUpdateInfo[size];
        }
    };
}
