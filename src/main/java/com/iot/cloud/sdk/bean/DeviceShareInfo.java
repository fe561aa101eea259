/*
 * Describes one share entry: its nested status object, the other user's avatar and name, a user id
 * and a timestamp in milliseconds. The nested ShareStatusInfo is written as a Parcelable inside
 * this parcel and read back with its own class loader.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.api.ShareStatusInfo;

import java.io.Serializable;

public class DeviceShareInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 3296698341443091499L;

    public ShareStatusInfo statusInfo;
    //用户头像地址
    public String headimag;
    //分享者 or 分享对象
    public String sharedUserName;
    //associate to iot_user_table
    public int tid;
    //创建或者被分享的时间 时间戳 单位毫秒
    public long time;

    @Override
    public String toString() {
        return "DeviceShareInfo{" +
                "statusInfo=" + statusInfo +
                ", headimag='" + headimag + '\'' +
                ", sharedUserName='" + sharedUserName + '\'' +
                ", tid=" + tid +
                ", time=" + time +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its contents, and also accepts a
        // null statusInfo.
        dest.writeParcelable(this.statusInfo, flags);
        dest.writeString(this.headimag);
        dest.writeString(this.sharedUserName);
        dest.writeInt(this.tid);
        // time is a long, so it is written with writeLong and must be read back with readLong.
        dest.writeLong(this.time);
    }

    public DeviceShareInfo() {
    }

    protected DeviceShareInfo(Parcel in) {
        // The class loader of ShareStatusInfo lets the parcel locate that class when it rebuilds
        // the nested object.
        this.statusInfo = in.readParcelable(ShareStatusInfo.class.getClassLoader());
        this.headimag = in.readString();
        this.sharedUserName = in.readString();
        this.tid = in.readInt();
        this.time = in.readLong();
    }

    public static final Parcelable.Creator<DeviceShareInfo> CREATOR = new Parcelable.Creator<DeviceShareInfo>() {
        @Override
        public DeviceShareInfo createFromParcel(Parcel source) {
            return new DeviceShareInfo(source);
        }

        @Override
        public DeviceShareInfo[] newArray(int size) {
            return new DeviceShareInfo[size];
        }
    };
}
