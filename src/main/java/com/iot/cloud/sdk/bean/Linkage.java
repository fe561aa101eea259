package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 联动的条件或动作
 * <p>
 * 用户定义的联动条件
 *
 */
public class Linkage implements Parcelable, Serializable {
    private static final long serialVersionUID = -2547007470909841260L;
    /**
     * dpid
     */
    public int id;
    /**
     * 联动条件dp名
     */
    public String cKey;
    /**
     * 联动条件的符号
     */
    public String cSymbol;
    /**
     * 联动条件的值
     */
    public String cValue;
    /**
     * 联动动作dp名
     */
    public String aKey;
    /**
     * 联动动作的符号
     */
    public String aSymbol;
    /**
     * 联动动作的值
     */
    public String aValue;

    /**
     * 文本框名称
     */
    public String title;

    @Override
    public String toString() {
        return "Linkage{" +
                "id=" + id +
                ", cKey='" + cKey + '\'' +
                ", cSymbol='" + cSymbol + '\'' +
                ", cValue='" + cValue + '\'' +
                ", aKey='" + aKey + '\'' +
                ", aSymbol='" + aSymbol + '\'' +
                ", aValue='" + aValue + '\'' +
                '}';
    }

    public static final Creator<Linkage> CREATOR = new Creator<Linkage>() {
        @Override
        public Linkage createFromParcel(Parcel in) {
            return new Linkage(in);
        }

        @Override
        public Linkage[] newArray(int size) {
            return new Linkage[size];
        }
    };

    public Linkage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, then condition key, symbol and value, then action key, symbol and
        // value, then title. The Parcel constructor must read the same sequence; the seven strings
        // are interchangeable, so a mismatch fails silently.
        dest.writeInt(this.id);
        dest.writeString(this.cKey);
        dest.writeString(this.cSymbol);
        dest.writeString(this.cValue);
        dest.writeString(this.aKey);
        dest.writeString(this.aSymbol);
        dest.writeString(this.aValue);
        dest.writeString(this.title);
    }

    protected Linkage(Parcel in) {
        this.id = in.readInt();
        this.cKey = in.readString();
        this.cSymbol = in.readString();
        this.cValue = in.readString();
        this.aKey = in.readString();
        this.aSymbol = in.readString();
        this.aValue = in.readString();
        this.title = in.readString();
    }
}
