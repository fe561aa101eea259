/*
 * Records whether WeChat, QQ and Sina accounts are bound, each as an int flag, and moves these
 * three flags through a Parcel or Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 描述 : 第三方信息
 */
public class ThirdPartyInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = -6241585908117478332L;
    /**
     * 是否绑定微信：0未绑定，1已绑定
     */
    public int wx;

    /**
     * 是否绑定QQ：0未绑定，1已绑定
     */
    public int qq;

    /**
     * 是否绑定新浪：0未绑定，1已绑定
     */
    public int sina;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ThirdPartyInfo{" +
                "wx=" + wx +
                ", qq=" + qq +
                ", sina=" + sina +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order wx, qq, sina must match the order the Parcel constructor reads in.
        dest.writeInt(this.wx);
        dest.writeInt(this.qq);
        dest.writeInt(this.sina);
    }

    /**
     * This is the only declared constructor, so the class has no no-argument constructor. The
     * fields are read as three ints in the order writeToParcel wrote them.
     */
    protected ThirdPartyInfo(Parcel in) {
        this.wx = in.readInt();
        this.qq = in.readInt();
        this.sina = in.readInt();
    }

    public static final Parcelable.Creator<ThirdPartyInfo> CREATOR = new Parcelable.Creator<ThirdPartyInfo>() {
        @Override
        public ThirdPartyInfo createFromParcel(Parcel source) {
            return new ThirdPartyInfo(source);
        }

        @Override
        public ThirdPartyInfo[] newArray(int size) {
            return new ThirdPartyInfo[size];
        }
    };
}
