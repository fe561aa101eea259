/*
 * Carries one push notification (originator type, message type, device id, user account and
 * creation time) between Android components as a Parcelable or through Java serialization. All
 * fields are public and set directly, with no checks. The Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must handle the same five fields in the same order.
 * CREATOR is the hook Android calls to rebuild an instance.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PushMessageInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 3758069441660162902L;

    /**
     * 推送类型 0:设备消息;1：登录成功  2：分享主动解除 4:提醒用户修改密码 5:提醒用户有系统消息 6:被移除家庭 7:分享消息 8:设备激活
     */
    public int originatorType;

    /**
     * 消息类型  0: 设备状态  1:设备告警 2:设备故障
     */
    public int pushType;

    /**
     * 设备id
     */
    public String fromObject;

    /**
     * 用户account
     */
    public String toObject;

    /**
     * 创建时间
     */
    public String createTime;

    public PushMessageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two ints then three strings. The Parcel constructor reads back in exactly this order,
        // and changing one side alone shifts every later read.
        dest.writeInt(this.originatorType);
        dest.writeInt(this.pushType);
        dest.writeString(this.fromObject);
        dest.writeString(this.toObject);
        dest.writeString(this.createTime);
    }

    protected PushMessageInfo(Parcel in) {
        this.originatorType = in.readInt();
        this.pushType = in.readInt();
        this.fromObject = in.readString();
        this.toObject = in.readString();
        this.createTime = in.readString();
    }

    public static final Parcelable.Creator<PushMessageInfo> CREATOR = new Parcelable.Creator<PushMessageInfo>() {
        public PushMessageInfo createFromParcel(Parcel source) {
            return new PushMessageInfo(source);
        }

        public PushMessageInfo[] newArray(int size) {
            return new PushMessageInfo[size];
        }
    };
}
