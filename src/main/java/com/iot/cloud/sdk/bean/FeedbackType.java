/*
 * Pairs a feedback type id with its display name and lets the pair travel through a Parcel or
 * through Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 反馈类型
 * <p>
 *
 */
public class FeedbackType implements Parcelable, Serializable {
    private static final long serialVersionUID = 8109741012810385534L;

    /**
     * 反馈类型id
     */
    public int fbTypeId;
    /**
     * 反馈类型名称
     */
    public String fbTypeName;

    @Override
    public String toString() {
        return "FeedbackType{" +
                "fbTypeId=" + fbTypeId +
                ", fbTypeName='" + fbTypeName + '\'' +
                '}';
    }

    public static final Creator<FeedbackType> CREATOR = new Creator<FeedbackType>() {
        @Override
        public FeedbackType createFromParcel(Parcel in) {
            return new FeedbackType(in);
        }

        @Override
        public FeedbackType[] newArray(int size) {
            return new FeedbackType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int id goes before the name, and the Parcel constructor reads them in this same
        // order.
        dest.writeInt(this.fbTypeId);
        dest.writeString(this.fbTypeName);
    }

    /**
     * This is the only constructor declared, so code outside the package and its subclasses gets
     * instances through CREATOR rather than new.
     */
    protected FeedbackType(Parcel in) {
        this.fbTypeId = in.readInt();
        this.fbTypeName = in.readString();
    }
}
