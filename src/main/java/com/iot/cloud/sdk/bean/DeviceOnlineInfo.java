/*
 * Holds a device's status code, type flag and related ids, and answers questions about them
 * through small predicates. status carries more than one meaning: inOnline tests for 1 and
 * isSubDeviceCreated tests for 2, so both can never be true at once.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DeviceOnlineInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = -194632551814885409L;

    //对应 iot_user_mobile_device 表中status  为1 代表在线
    public int status;
    //对应 iot_component 表中status  为1 代表为子设备
    public int dev_type;
    public String iot_id;
//    关联 iot_sub_device表中的 sub_iot_id
    public String sub_iot_id;
//    关联 iot_sub_device表中的 subid
    public String subid;

    /**
     * True only when status is exactly 1; other nonzero codes such as 2 return false.
     */
    public boolean inOnline() {
        return this.status == 1;
    }

    /**
     * True only when dev_type is exactly 1.
     */
    public boolean isSubDevice() {
        return this.dev_type == 1;
    }

    //2表示已经被添加到 子设备管理记录表了
    public boolean isSubDeviceCreated() {
        return this.status == 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DeviceOnlineInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.dev_type);
        dest.writeString(this.iot_id);
        dest.writeString(this.sub_iot_id);
        dest.writeString(this.subid);
    }

    /**
     * Reads the two ints and then the three strings, in writeToParcel's order.
     */
    protected DeviceOnlineInfo(Parcel in) {
        this.status = in.readInt();
        this.dev_type = in.readInt();
        this.iot_id = in.readString();
        this.sub_iot_id = in.readString();
        this.subid = in.readString();
    }

    public static final Parcelable.Creator<DeviceOnlineInfo> CREATOR = new Parcelable.Creator<DeviceOnlineInfo>() {
        @Override
        public DeviceOnlineInfo createFromParcel(Parcel source) {
            return new DeviceOnlineInfo(source);
        }

        @Override
        public DeviceOnlineInfo[] newArray(int size) {
            return new DeviceOnlineInfo[size];
        }
    };
}
