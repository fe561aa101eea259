/*
 * Holds a single string key with a string value and lets the pair cross a Parcel or Java
 * serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * key and value
 * <p>
 *
 */

public class KeyAndValue implements Parcelable, Serializable {
    private static final long serialVersionUID = -8090058128332545431L;
    /**
     * key
     */
    public String key;
    /**
     * value
     */
    public String value;

    public static final Creator<KeyAndValue> CREATOR = new Creator<KeyAndValue>() {
        @Override
        public KeyAndValue createFromParcel(Parcel in) {
            return new KeyAndValue(in);
        }

        @Override
        public KeyAndValue[] newArray(int size) {
            return new KeyAndValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The key comes before the value, and the Parcel constructor reads them in the same order.
        // Swapping either side exchanges the two strings without any error.
        dest.writeString(this.key);
        dest.writeString(this.value);
    }


    public KeyAndValue() {
    }

    protected KeyAndValue(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

}
