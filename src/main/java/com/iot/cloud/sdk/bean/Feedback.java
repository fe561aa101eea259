/*
 * Holds one feedback entry (title, content, picture reference and layout title, all strings) so it
 * can cross Android component boundaries as a Parcelable or be stored through Java serialization.
 * The Parcel constructor rebuilds exactly what writeToParcel writes.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 反馈信息
 * <p>
 *
 */
public class Feedback implements Parcelable, Serializable {
    private static final long serialVersionUID = -864148129988306435L;
    /**
     * 反馈标题
     */
    public String fbTitle;
    /**
     * 反馈内容
     */
    public String fbContent;
    /**
     * 反馈图片
     */
    public String fbPic;
    /**
     * 反馈说明
     */
    public String layoutTitle;

    @Override
    public String toString() {
        return "Feedback{" +
                "fbTitle='" + fbTitle + '\'' +
                ", fbContent='" + fbContent + '\'' +
                ", fbPic='" + fbPic + '\'' +
                ", layoutTitle='" + layoutTitle + '\'' +
                '}';
    }

    public static final Creator<Feedback> CREATOR = new Creator<Feedback>() {
        @Override
        public Feedback createFromParcel(Parcel in) {
            return new Feedback(in);
        }

        @Override
        public Feedback[] newArray(int size) {
            return new Feedback[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written in a fixed order that the Parcel constructor mirrors, so
        // reordering either side swaps values instead of failing. A null field is written as null
        // and read back as null.
        dest.writeString(this.fbTitle);
        dest.writeString(this.fbContent);
        dest.writeString(this.fbPic);
        dest.writeString(this.layoutTitle);
    }

    public Feedback() {
    }

    protected Feedback(Parcel in) {
        this.fbTitle = in.readString();
        this.fbContent = in.readString();
        this.fbPic = in.readString();
        this.layoutTitle = in.readString();
    }
}
