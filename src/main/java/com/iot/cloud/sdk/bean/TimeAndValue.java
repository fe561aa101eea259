/*
 * Pairs a time string with an action string, plus a deprecated third string that is kept for
 * compatibility.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 描述 : 定时对象
 */
public class TimeAndValue implements Parcelable, Serializable {

    private static final long serialVersionUID = 4666294014444758841L;

    /**
     * 时间
     */
    public String t;

    /**
     * 执行动作
     */
    public String v;

    /**
     * 兼容舍弃的字段
     */
    @Deprecated
    public String n;

    public TimeAndValue() { }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the time and action strings are parcelled. The deprecated field is not part of the
        // Parcel form, so it is null after createFromParcel, although Java serialization still
        // carries it.
        dest.writeString(this.t);
        dest.writeString(this.v);
    }

    protected TimeAndValue(Parcel in) {
        this.t = in.readString();
        this.v = in.readString();
    }

    public static final Parcelable.Creator<TimeAndValue> CREATOR = new Parcelable.Creator<TimeAndValue>() {
        @Override
        public TimeAndValue createFromParcel(Parcel source) {
            return new TimeAndValue(source);
        }

        @Override
        public TimeAndValue[] newArray(int size) {
            return new TimeAndValue[size];
        }
    };
}
