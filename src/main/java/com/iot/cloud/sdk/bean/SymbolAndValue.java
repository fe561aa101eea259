/*
 * Holds a comparison symbol and a value as two strings that can be sent in an Android Parcel or
 * through Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 描述 : 比较符和值对象
 */
public class SymbolAndValue implements Parcelable, Serializable {

    private static final long serialVersionUID = 5227643589010232061L;

    /**
     * 比较符
     */
    public String symbol;

    /**
     * 值
     */
    public String value;

    public SymbolAndValue() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Symbol is written first, then value. The Parcel constructor reads them in the same
        // order, so the two methods must change together.
        dest.writeString(this.symbol);
        dest.writeString(this.value);
    }

    protected SymbolAndValue(Parcel in) {
        this.symbol = in.readString();
        this.value = in.readString();
    }

    public static final Creator<SymbolAndValue> CREATOR = new Creator<SymbolAndValue>() {
        @Override
        public SymbolAndValue createFromParcel(Parcel source) {
            return new SymbolAndValue(source);
        }

        @Override
        public SymbolAndValue[] newArray(int size) {
            return new SymbolAndValue[size];
        }
    };
}
