/*
 * Pairs a time string with a value string and sorts instances by that time string. Instances also
 * move through Parcel and Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.io.Serializable;

public class DeviceData implements Parcelable, Serializable, Comparable<DeviceData> {

    private static final long serialVersionUID = -3007561243909817472L;

    //与当前时区的时间差,格式 时:分:秒
    public String time;
    public String value;

    @Override
    public String toString() {
        return "DeviceData{" +
                "time='" + time + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeString(this.value);
    }

    public DeviceData() {
    }

    /**
     * Reads time and then value, matching writeToParcel.
     */
    protected DeviceData(Parcel in) {
        this.time = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<DeviceData> CREATOR = new Parcelable.Creator<DeviceData>() {
        @Override
        public DeviceData createFromParcel(Parcel source) {
            return new DeviceData(source);
        }

        @Override
        public DeviceData[] newArray(int size) {
            return new DeviceData[size];
        }
    };

    /**
     * Compares the time strings character by character, not as durations, so the order is
     * chronological only when all strings share one fixed-width format. For example, "09:00:00"
     * sorts before "10:00:00", but "9:00:00" sorts after it. A null time on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(@NonNull DeviceData another) {
        return this.time.compareTo(another.time);
    }
}
