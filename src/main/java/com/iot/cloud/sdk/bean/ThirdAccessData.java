/*
 * Carries the token and user id from a third-party platform, plus a flag saying whether that
 * account can log in directly. The object travels by Parcel or Java serialization. The flag has no
 * setter: it is set only by the boolean constructor or read back from a Parcel.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 功能描述: 第三方登录需要的数据<br>
 */
@Deprecated
public class ThirdAccessData implements Parcelable, Serializable {

    private static final long serialVersionUID = 874622396807538495L;

    /**
     * 第三方平台 token
     */
    public String accessToken;

    /**
     * 第三方平台保存的用户 id
     */
    public String openId;

    /**
     * 是否可以用第三方登陆<br>
     * true 可以直接跳转到第三方登陆页面<br>
     * false 不能第三方登录，需要绑定一个邮箱或手机号
     */
    private boolean mCanLogin;

    public ThirdAccessData() {}

    public boolean canLogin() {
        return mCanLogin;
    }

    @Override
    public String toString() {
        return "ThirdAccessData{" +
                "accessToken='" + accessToken + '\'' +
                ", openId='" + openId + '\'' +
                ", mCanLogin=" + mCanLogin +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        dest.writeString(this.openId);
        // The boolean is stored as one byte, 1 for true and 0 for false. The Parcel constructor
        // treats any non-zero byte as true.
        dest.writeByte(this.mCanLogin ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves the login flag at its default of false.
     */
    public ThirdAccessData(String accessToken, String openId) {
        this.accessToken = accessToken;
        this.openId = openId;
    }

    /**
     * Leaves the token and the id null.
     */
    public ThirdAccessData(boolean canLogin) {
        this.mCanLogin = canLogin;
    }

    /**
     * Reads the token, the id and then the flag byte, matching the order used by writeToParcel.
     */
    protected ThirdAccessData(Parcel in) {
        this.accessToken = in.readString();
        this.openId = in.readString();
        this.mCanLogin = in.readByte() != 0;
    }

    public static final Creator<ThirdAccessData> CREATOR = new Creator<ThirdAccessData>() {
        @Override
        public ThirdAccessData createFromParcel(Parcel source) {
            return new ThirdAccessData(source);
        }

        @Override
        public ThirdAccessData[] newArray(int size) {
            return new ThirdAccessData[size];
        }
    };
}
