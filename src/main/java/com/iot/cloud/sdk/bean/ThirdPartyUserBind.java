/*
 * Reports the outcome of binding a third-party user: whether a user already exists, which account
 * was bound and whether binding succeeded. It is passed by Parcel or Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 描述 : 第三方用户绑定信息对象
 */
public class ThirdPartyUserBind implements Parcelable, Serializable {

    private static final long serialVersionUID = 3843533936729564719L;
    /**
     * 是否已存在用户
     */
    public boolean exist;

    /**
     * 绑定的账号信息
     */
    public String account;

    /**
     * 是否绑定成功
     */
    public boolean success;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ThirdPartyUserBind{" +
                "exist=" + exist +
                ", account='" + account + '\'' +
                ", success=" + success +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two booleans are written as single bytes, 1 or 0, on either side of the account
        // string. The Parcel constructor reads them back in this same order and treats any
        // non-zero byte as true.
        dest.writeByte(this.exist ? (byte) 1 : (byte) 0);
        dest.writeString(this.account);
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }

    /**
     * Being the only declared constructor, it leaves the class without a no-argument constructor.
     */
    protected ThirdPartyUserBind(Parcel in) {
        this.exist = in.readByte() != 0;
        this.account = in.readString();
        this.success = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ThirdPartyUserBind> CREATOR = new Parcelable.Creator<ThirdPartyUserBind>() {
        @Override
        public ThirdPartyUserBind createFromParcel(Parcel source) {
            return new ThirdPartyUserBind(source);
        }

        @Override
        public ThirdPartyUserBind[] newArray(int size) {
            return new ThirdPartyUserBind[size];
        }
    };
}
