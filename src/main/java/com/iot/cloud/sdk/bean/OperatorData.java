/*
 * Holds one reported value with its timestamp string and user info, and orders such values newest
 * first by numeric timestamp, so a sorted list starts with the latest entry.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.io.Serializable;

public class OperatorData implements Parcelable, Serializable,Comparable<OperatorData> {

    private static final long serialVersionUID = -2554914865101408003L;
    public String userInfo;
    public String timeStamp;
    public String dataValue;

    public OperatorData() {
    }

    @Override
    public String toString() {
        return "OperatorData{" +
                "userInfo='" + userInfo + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", dataValue='" + dataValue + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userInfo);
        dest.writeString(this.timeStamp);
        dest.writeString(this.dataValue);
    }

    /**
     * Leaves userInfo null.
     */
    public OperatorData(String timeStamp, String dataValue) {
        this.timeStamp = timeStamp;
        this.dataValue = dataValue;
    }

    @Override
    public int compareTo(@NonNull OperatorData another) {
        // Each timestamp is parsed as a long, and one that is null or not a number counts as
        // Long.MIN_VALUE, so it sorts after every valid time. The comparison is reversed: "200"
        // against "100" returns -1, putting 200 first, and two unparseable stamps compare equal.
        long time = Long.MIN_VALUE;
        try {
            time = Long.parseLong(timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long anotherTime = Long.MIN_VALUE;
        try {
            anotherTime = Long.parseLong(another.timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (time > anotherTime) {
            return -1;
        }
        if (time < anotherTime) {
            return 1;
        }
        return 0;
    }


    protected OperatorData(Parcel in) {
        this.userInfo = in.readString();
        this.timeStamp = in.readString();
        this.dataValue = in.readString();
    }

    public static final Creator<OperatorData> CREATOR = new Creator<OperatorData>() {
        @Override
        public OperatorData createFromParcel(Parcel source) {
            return new OperatorData(source);
        }

        @Override
        public OperatorData[] newArray(int size) {
            return new OperatorData[size];
        }
    };
}
