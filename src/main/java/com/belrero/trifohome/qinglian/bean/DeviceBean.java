/*
 * Holds one cloud device's identity, network and status data in public fields, built either from a
 * CloudDevice or by reading back a Parcel. Two beans count as the same device when their iotId and
 * subIotId match, so hash-based collections and lookups ignore every other field. The Parcel write
 * and read paths must handle the fields in exactly the same order, with the wrapped CloudDevice
 * carried last as its own Parcelable. Java serialization is also supported, pinned by a fixed
 * serialVersionUID.
 */
package com.belrero.trifohome.qinglian.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iot.cloud.sdk.bean.CloudDevice;

import java.io.Serializable;

public class DeviceBean implements Parcelable, Serializable {
    /**
     * Fixed value, so Java deserialization checks streams against this number rather than one
     * computed from the class layout.
     */
    private static final long serialVersionUID = -1932694401910187105L;

    public static final String sIntentKey = "device_bean";

    /**
     * 	子设备ID。无为普通设备，有为子设备。
     */
    public String subIotId;

    /**
     * 子设备ID
     */
    public String subsetId;
    public String subsetName;
    public String subsetType;

    public int fUserId;

    public int flag;

    public String shared;


    /**
     * Together with subIotId, the only field that equals and hashCode look at.
     */
    public String iotId;
    public String iotToken;


    /**
     * 设备名称
     */
    public String displayName;

    public String deviceMac;

    public String deviceIp;


    /**
     * WIFIType 网络类型。
     */
    public String wifiType;

    /**
     * 数据点个数
     */
    public String dataPointNum;

    /**
     * 设备类型
     */
    public String deviceType;

    public String ipLocation;

    /**
     * 联动
     */
    public boolean linkage;

    public String productName;

    /**
     * 在线
     */
    public boolean online;

    /**
     * 原始设备数据
     */
    public CloudDevice cloudDevice;

    /**
     * Set to true by the no-argument constructor, left false by the CloudDevice constructor, and
     * carried through the Parcel as a byte.
     */
    public boolean isBound;

    public int productId;

    /**
     * Every other field keeps its Java default here: null for strings and cloudDevice, 0 for ints
     * and false for the other booleans.
     */
    public DeviceBean() {
        isBound = true;
    }



    @Override
    public boolean equals(Object o) {
        // Identity needs the same concrete class plus null-safe equality of subIotId and iotId;
        // for example, two beans with iotId "A" and null subIotId are equal even when displayName
        // or online differ.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceBean that = (DeviceBean) o;

        if (subIotId != null ? !subIotId.equals(that.subIotId) : that.subIotId != null)
            return false;
        return iotId != null ? iotId.equals(that.iotId) : that.iotId == null;

    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing only the same two fields, with null counting as
        // 0: result = 31 * hash(subIotId) + hash(iotId), so with both fields null the result is 0.
        int result = subIotId != null ? subIotId.hashCode() : 0;
        result = 31 * result + (iotId != null ? iotId.hashCode() : 0);
        return result;
    }

    /**
     * 是否是子设备
     */
    public boolean isSubDevice(){
        // TextUtils.isEmpty treats null and "" alike, so only a subIotId with at least one
        // character marks a sub-device.
        return !TextUtils.isEmpty(subIotId);
    }

    @Override
    public String toString() {
        // Lists every field except cloudDevice, and includes iotToken.
        return "DeviceBean{" +
                "subIotId='" + subIotId + '\'' +
                ", subsetId='" + subsetId + '\'' +
                ", subsetName='" + subsetName + '\'' +
                ", subsetType='" + subsetType + '\'' +
                ", fUserId=" + fUserId +
                ", flag=" + flag +
                ", shared='" + shared + '\'' +
                ", iotId='" + iotId + '\'' +
                ", iotToken='" + iotToken + '\'' +
                ", displayName='" + displayName + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceIp='" + deviceIp + '\'' +
                ", wifiType='" + wifiType + '\'' +
                ", dataPointNum='" + dataPointNum + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", ipLocation='" + ipLocation + '\'' +
                ", linkage=" + linkage +
                ", productName='" + productName + '\'' +
                ", online=" + online +
                ", isBound=" + isBound +
                ", productId=" + productId +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly,
        // because a Parcel carries no field names and values are matched by position only.
        dest.writeString(this.subIotId);
        dest.writeString(this.subsetId);
        dest.writeString(this.subsetName);
        dest.writeString(this.subsetType);
        dest.writeInt(this.fUserId);
        dest.writeInt(this.flag);
        dest.writeString(this.shared);
        dest.writeString(this.iotId);
        dest.writeString(this.iotToken);
        dest.writeString(this.displayName);
        dest.writeString(this.deviceMac);
        dest.writeString(this.deviceIp);
        dest.writeString(this.wifiType);
        dest.writeString(this.dataPointNum);
        dest.writeString(this.deviceType);
        dest.writeString(this.ipLocation);
        // Booleans travel as single bytes, 1 for true and 0 for false, and are read back as "byte
        // != 0".
        dest.writeByte(this.linkage ? (byte) 1 : (byte) 0);
        dest.writeString(this.productName);
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBound ? (byte) 1 : (byte) 0);
        dest.writeInt(this.productId);
        // The nested device is written last with the caller's flags, so it must also be read last.
        dest.writeParcelable(this.cloudDevice, flags);
    }

    /**
     * Copies each value from the given device, which must not be null, and keeps the device itself
     * in cloudDevice; isBound is not set here, so it stays false.
     */
    public DeviceBean(CloudDevice device) {
        this.cloudDevice = device;
        this.fUserId = device.fUserId;
        this.flag = device.flag;
        this.shared = device.shared;
        this.iotId = device.getIotId();
        this.iotToken = device.getIotToken();
        this.displayName = device.displayName;
        this.productName = device.productName;
        this.deviceIp = device.deviceIp;
        this.productId = device.productId;
        this.wifiType = device.wifiType;
        // The numeric count is stored as text, so a dataPointNum of 12 becomes "12".
        this.dataPointNum = String.valueOf(device.dataPointNum);
        this.deviceType = device.deviceType;
        this.ipLocation = device.ipLocation;
        this.linkage = device.linkage;
        this.deviceMac = device.deviceMac;
        this.displayName = device.displayName;
        this.online = device.online;
        this.subsetId = device.getSubsetId();
        this.subsetName = device.getSubsetName();
        this.subsetType = device.getSubsetType();
        this.subIotId = device.getSubIotId();
    }

    /**
     * Mirrors writeToParcel position by position; adding, removing or reordering a field in one
     * method without doing the same in the other shifts every value after it.
     */
    protected DeviceBean(Parcel in) {
        this.subIotId = in.readString();
        this.subsetId = in.readString();
        this.subsetName = in.readString();
        this.subsetType = in.readString();
        this.fUserId = in.readInt();
        this.flag = in.readInt();
        this.shared = in.readString();
        this.iotId = in.readString();
        this.iotToken = in.readString();
        this.displayName = in.readString();
        this.deviceMac = in.readString();
        this.deviceIp = in.readString();
        this.wifiType = in.readString();
        this.dataPointNum = in.readString();
        this.deviceType = in.readString();
        this.ipLocation = in.readString();
        this.linkage = in.readByte() != 0;
        this.productName = in.readString();
        this.online = in.readByte() != 0;
        this.isBound = in.readByte() != 0;
        this.productId = in.readInt();
        // CloudDevice's own class loader is passed so the nested Parcelable class can be found
        // when the bean is rebuilt.
        this.cloudDevice = in.readParcelable(CloudDevice.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild beans and arrays from a Parcel; the single-bean path
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel source) {
            return new DeviceBean(source);
        }

        @Override
        public DeviceBean[] newArray(int size) {
            return new DeviceBean[size];
        }
    };
}
