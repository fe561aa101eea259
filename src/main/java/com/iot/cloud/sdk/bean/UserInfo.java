/*
 * Holds a user's basic profile: account email, avatar URL, id, nickname, phone number and
 * activation state. It is passed between components by Parcel or by Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 描述 : 用户基本信息
 */
public class UserInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = -8033332464273450381L;

    /**
     * 帐号
     */
    public String email;

    /**
     * 头像 url
     */
    public String headimag;

    /**
     * 用户 id
     */
    public int id;

    /**
     * 昵称
     */
    public String nickName;

    /**
     * 电话号码
     */
    public String tel;

    /**
     * 激活状态
     */
    public int isactivate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "email='" + email + '\'' +
                ", headimag='" + headimag + '\'' +
                ", id=" + id +
                ", nickName='" + nickName + '\'' +
                ", tel='" + tel + '\'' +
                ", isactivate=" + isactivate +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings and two ints are written in a fixed order. The Parcel constructor reads
        // them back in exactly this order, so a new field must be added at the same position in
        // both.
        dest.writeString(this.email);
        dest.writeString(this.headimag);
        dest.writeInt(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.tel);
        dest.writeInt(this.isactivate);
    }

    /**
     * As the only declared constructor, it leaves the class with no no-argument constructor.
     * Instances are made from a Parcel or by Java deserialization.
     */
    protected UserInfo(Parcel in) {
        this.email = in.readString();
        this.headimag = in.readString();
        this.id = in.readInt();
        this.nickName = in.readString();
        this.tel = in.readString();
        this.isactivate = in.readInt();
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
