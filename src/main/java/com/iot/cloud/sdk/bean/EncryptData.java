/*
 * Groups an alias, an encrypted string and the initialization vector bytes that belong to it into
 * one value, exposed through getters. The byte array crosses Parcel as a length-prefixed array,
 * while the constructor stores and getIv returns the same array reference without copying it.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Arrays;

public class EncryptData implements Parcelable, Serializable {

    private static final long serialVersionUID = 6325772086960229602L;

    String alias;
    String encryptString;
    byte[] iv;

    /**
     * Stores iv by reference, so later changes to the caller's array show through getIv.
     */
    public EncryptData(String alias, String encryptString, byte[] iv) {
        this.alias = alias;
        this.encryptString = encryptString;
        this.iv = iv;
    }

    public String getAlias() {
        return alias;
    }

    public String getEncryptString() {
        return encryptString;
    }

    public byte[] getIv() {
        return iv;
    }

    /**
     * Prints iv element by element through Arrays.toString, next to the alias and the encrypted
     * string.
     */
    @Override
    public String toString() {
        return "EncryptData{" +
                "alias='" + alias + '\'' +
                ", encryptString='" + encryptString + '\'' +
                ", iv=" + Arrays.toString(iv) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.alias);
        dest.writeString(this.encryptString);
        dest.writeByteArray(this.iv);
    }

    protected EncryptData(Parcel in) {
        this.alias = in.readString();
        this.encryptString = in.readString();
        // createByteArray allocates a new array of the written length, and yields null when null
        // was written.
        this.iv = in.createByteArray();
    }

    public static final Parcelable.Creator<EncryptData> CREATOR = new Parcelable.Creator<EncryptData>() {
        @Override
        public EncryptData createFromParcel(Parcel source) {
            return new EncryptData(source);
        }

        @Override
        public EncryptData[] newArray(int size) {
            return new EncryptData[size];
        }
    };
}
