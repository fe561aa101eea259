/*
 * Carries one family share record (share status, avatar, shared user name, numeric id and creation
 * timestamp) between Android components through a Parcel or through Java serialization.
 * writeToParcel and the Parcel constructor handle the same five fields in the same order, and
 * Android rebuilds an instance through CREATOR.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.api.ShareStatusInfo;

import java.io.Serializable;

/**
 * 家庭分享信息表
 * <p>
 *
 */
public class FamilyShareInfo implements Parcelable, Serializable {
    /**
     * A fixed serialVersionUID; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1601151211595046072L;
    /**
     * 分享状态
     */
    public ShareStatusInfo statusInfo;
    /**
     * 用户的头像
     */
    public String headimag;
    /**
     * 分享用户名
     */
    public String sharedUserName;
    /**
     * 唯一ID
     */
    public int tid;
    /**
     * 创建时间，时间戳
     */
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

    public static final Creator<FamilyShareInfo> CREATOR = new Creator<FamilyShareInfo>() {
        @Override
        public FamilyShareInfo createFromParcel(Parcel in) {
            return new FamilyShareInfo(in);
        }

        @Override
        public FamilyShareInfo[] newArray(int size) {
            return new FamilyShareInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // statusInfo goes first as a nested Parcelable. The constructor must read the fields back
        // in exactly this order, because the two strings share a type and a swap would go
        // unnoticed.
        dest.writeParcelable(this.statusInfo, flags);
        dest.writeString(this.headimag);
        dest.writeString(this.sharedUserName);
        dest.writeInt(this.tid);
        dest.writeLong(this.time);
    }

    public FamilyShareInfo() {
    }

    protected FamilyShareInfo(Parcel in) {
        this.statusInfo = in.readParcelable(ShareStatusInfo.class.getClassLoader());
        this.headimag = in.readString();
        this.sharedUserName = in.readString();
        this.tid = in.readInt();
        this.time = in.readLong();
    }
}
