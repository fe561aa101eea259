/*
 * Describes one cloud-bound device, or a sub-device of one, with its identity, network, room,
 * group and family data, and carries it across Android parcels or Java serialization. Identity is
 * the pair iotId plus subIotId: equals and hashCode use only these, and a non-empty subIotId marks
 * the object as a sub-device. That flag also decides whether hasSubDevice can be true.
 * writeToParcel and the Parcel constructor share one fixed field order and must be changed
 * together. The remaining helpers derive display strings from roomName, displayName and deviceMac.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CloudDevice implements Parcelable, Serializable {

    private static final long serialVersionUID = -1932694401910187095L;
    public static final String KEY = "device";
    public int fUserId;
    public int flag;
    public String shared;
    //设备唯一标示
    private String iotId;
    private String iotToken;
    //设备名称
    public String displayName;
    public String deviceMac;
    public String deviceIp;
    public String wifiType;
    public String dataPointNum;
    public String deviceType;

    public String ipLocation;
    public String location;
    public boolean linkage;
    /**
     * This annotation marks productName, the field after the blank line, and not linkage above it.
     */
    @Deprecated

    public String productName;
    public boolean  online;     // 在线状态
    public String moduleVersion;
    public int productId;
    public int  rId;
    public String roomName;
    public int    gid;
    public String groupName;
    public String thirdId;
    /**
     * A non-empty value makes isSubDevice true, and this field joins iotId in equals and hashCode.
     */
    private String subIotId;
    private String subsetId;
    private String subsetName;
    private String subsetType;

    public String bindUser; // 普通非管理员用户，绑定的家庭管理员名
    public long activeTime;
    public long bindTime; // 绑定时间

    /**
     * Not part of the parcel layout, so a copy rebuilt through CREATOR has this map null.
     */
    public Map<String,String> dataMap;

    @Deprecated
    public List<CloudDevice> subDeviceList;

    public String imgUrl;
    public int fId;
    public String familyName;

    public String productKey;


    /**
     * Same as the one-argument constructor. Every other field keeps its Java default of null, 0 or
     * false.
     */
    public static CloudDevice  getSimpleDevice(String iotId) {
        return new CloudDevice(iotId);
    }
    /**
     * Sets only iotId, so subIotId stays null and isSubDevice returns false.
     */
    public CloudDevice(String iotId){
        this.iotId = iotId;
    }
    /**
     * Builds a device whose identity includes subIotId. A non-empty subIotId makes isSubDevice
     * true.
     */
    public static CloudDevice getSimpleDevice(String iotId, String subIotId){
        return new CloudDevice(iotId, subIotId);
    }
    public CloudDevice(String iotId, String subIotId){
        this.iotId = iotId;
        this.subIotId = subIotId;
    }

    /**
     * Leaves every field, iotId included, at its default until it is set.
     */
    public CloudDevice() {
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getIotToken() {
        return iotToken;
    }

    public void setIotToken(String iotToken) {
        this.iotToken = iotToken;
    }

    public String getSubIotId() {
        return subIotId;
    }

    public void setSubIotId(String subIotId) {
        this.subIotId = subIotId;
    }

    public String getSubsetId() {
        return subsetId;
    }

    public void setSubsetId(String subsetId) {
        this.subsetId = subsetId;
    }

    public String getSubsetName() {
        return subsetName;
    }

    public void setSubsetName(String subsetName) {
        this.subsetName = subsetName;
    }

    public String getSubsetType() {
        return subsetType;
    }

    public void setSubsetType(String subsetType) {
        this.subsetType = subsetType;
    }

    /**
     * Adds the room name and the particle 的 only when roomName is non-empty. For example, roomName
     * Kitchen and displayName Lamp give Kitchen的Lamp, and an empty roomName gives just Lamp. A
     * null displayName appears as the text null.
     */
    public String getRoomAndName() {
        return ((TextUtils.isEmpty(roomName) ? "" : roomName + "的") + displayName);
    }

    /**
     * Upper-cases the MAC and drops the colon separators, so aa:bb:0c:11:22:33 becomes
     * AABB0C112233. A null or empty MAC yields an empty string instead of throwing.
     */
    public String getMacUpperCase(){

        if (TextUtils.isEmpty(deviceMac)) {
            return "";
        }

        String[] strings = deviceMac.toUpperCase().split(":");
        StringBuilder sb = new StringBuilder(strings.length);
        for (String s : strings) {
            sb.append(s);
        }
        return sb.toString();

    }

    /**
     * True only for a top-level device (empty subIotId) whose subDeviceList is non-null and
     * non-empty. A sub-device returns false even if it carries a list.
     */
    public boolean hasSubDevice() {
        return !isSubDevice() && subDeviceList != null && subDeviceList.size() > 0;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either value means a top-level device.
     */
    public boolean isSubDevice() {
        return !TextUtils.isEmpty(subIotId);
    }

    /**
     * Copies only displayName from the given device, and every other field, identity included,
     * stays as it is. A null argument throws NullPointerException.
     */
    public void updateThis(CloudDevice thisDevice) {
        displayName = thisDevice.displayName;
    }



    /**
     * Prints every field including iotToken, but leaves out bindTime.
     */
    @Override
    public String toString() {
        return "CloudDevice{" +
                "fUserId=" + fUserId +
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
                ", location='" + location + '\'' +
                ", linkage=" + linkage +
                ", productName='" + productName + '\'' +
                ", online=" + online +
                ", moduleVersion='" + moduleVersion + '\'' +
                ", productId=" + productId +
                ", rId=" + rId +
                ", roomName='" + roomName + '\'' +
                ", gid=" + gid +
                ", groupName='" + groupName + '\'' +
                ", thirdId='" + thirdId + '\'' +
                ", subIotId='" + subIotId + '\'' +
                ", subsetId='" + subsetId + '\'' +
                ", subsetName='" + subsetName + '\'' +
                ", subsetType='" + subsetType + '\'' +
                ", bindUser='" + bindUser + '\'' +
                ", activeTime=" + activeTime +
                ", dataMap=" + dataMap +
                ", subDeviceList=" + subDeviceList +
                ", imgUrl='" + imgUrl + '\'' +
                ", fId=" + fId +
                ", familyName='" + familyName + '\'' +
                ", productKey='" + productKey + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel layout, and the Parcel constructor reads exactly this
        // sequence. Adding, removing or moving a field needs the same edit there, or later fields
        // are read into the wrong members.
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
        dest.writeString(this.location);
        // Each boolean is written as one byte, 1 or 0. The reader turns any non-zero byte back
        // into true.
        dest.writeByte(this.linkage ? (byte) 1 : (byte) 0);
        dest.writeString(this.productName);
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        dest.writeString(this.moduleVersion);
        dest.writeInt(this.productId);
        dest.writeInt(this.rId);
        dest.writeString(this.roomName);
        dest.writeInt(this.gid);
        dest.writeString(this.groupName);
        dest.writeString(this.thirdId);
        dest.writeString(this.subIotId);
        dest.writeString(this.subsetId);
        dest.writeString(this.subsetName);
        dest.writeString(this.subsetType);
        dest.writeString(this.bindUser);
        dest.writeLong(this.activeTime);
        dest.writeLong(this.bindTime);
        // Each element goes through this class's own writeToParcel, so writing recurses one level
        // per nested sub-device list.
        dest.writeTypedList(this.subDeviceList);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.fId);
        dest.writeString(this.familyName);
        dest.writeString(this.productKey);
    }

    /**
     * Reads the same sequence writeToParcel writes. dataMap is absent from that sequence and stays
     * null.
     */
    protected CloudDevice(Parcel in) {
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
        this.location = in.readString();
        this.linkage = in.readByte() != 0;
        this.productName = in.readString();
        this.online = in.readByte() != 0;
        this.moduleVersion = in.readString();
        this.productId = in.readInt();
        this.rId = in.readInt();
        this.roomName = in.readString();
        this.gid = in.readInt();
        this.groupName = in.readString();
        this.thirdId = in.readString();
        this.subIotId = in.readString();
        this.subsetId = in.readString();
        this.subsetName = in.readString();
        this.subsetType = in.readString();
        this.bindUser = in.readString();
        this.activeTime = in.readLong();
        this.bindTime = in.readLong();
        // Uses CREATOR to rebuild each nested device, so the nested devices are read back in the
        // same layout.
        this.subDeviceList = in.createTypedArrayList(CloudDevice.CREATOR);
        this.imgUrl = in.readString();
        this.fId = in.readInt();
        this.familyName = in.readString();
        this.productKey = in.readString();
    }

    public static final Creator<CloudDevice> CREATOR = new Creator<CloudDevice>() {
        @Override
        public CloudDevice createFromParcel(Parcel source) {
            return new CloudDevice(source);
        }

        @Override
        public CloudDevice[] newArray(int size) {
            return new CloudDevice[size];
        }
    };

    /**
     * Compares only iotId and subIotId and treats a null subIotId and an empty one as the same.
     * iotId is dereferenced directly, so it must be non-null on this object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CloudDevice that = (CloudDevice) o;

        if (!iotId.equals(that.iotId)) return false;

        // Both sides are top-level with the same iotId, so they are equal whatever their other
        // fields hold.
        if (TextUtils.isEmpty(subIotId) && TextUtils.isEmpty(that.subIotId)) {
            return true;
        } else if (!TextUtils.isEmpty(subIotId)) {
            return subIotId.equals(that.subIotId);
        } else {
            return that.subIotId.equals(subIotId);
        }
    }

    /**
     * Hashes the same two fields that equals uses. Null maps to 0 and "" also hashes to 0, so a
     * null and an empty subIotId, which equals treats alike, get the same hash. With an iotId hash
     * of h, both give 31*h.
     */
    @Override
    public int hashCode() {
        int result = iotId != null ? iotId.hashCode() : 0;
        result = 31 * result + (subIotId != null ? subIotId.hashCode() : 0);
        return result;
    }

}
