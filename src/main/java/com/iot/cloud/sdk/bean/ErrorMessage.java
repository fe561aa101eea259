/*
 * Holds an error code and message that are set once at construction and then read through getters.
 * Instances are built with the static create factory and passed across Parcel or Java
 * serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ErrorMessage implements Parcelable, Serializable {


    private static final long serialVersionUID = 6591880445534445814L;

    private int mCode;
    private String mMessage;

    /**
     * Private, so code outside the class builds instances with create or rebuilds them from a
     * Parcel.
     */
    private ErrorMessage(int code, String msg) {
        mCode = code;
        mMessage = msg;
    }

    public static ErrorMessage create(int code, String msg) {
        return new ErrorMessage(code, msg);
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "ErrorMessage{" +
                "mCode=" + mCode +
                ", mMessage='" + mMessage + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Code first, then message; the Parcel constructor reads them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mCode);
        dest.writeString(this.mMessage);
    }

    protected ErrorMessage(Parcel in) {
        this.mCode = in.readInt();
        this.mMessage = in.readString();
    }

    public static final Parcelable.Creator<ErrorMessage> CREATOR = new Parcelable.Creator<ErrorMessage>() {
        @Override
        public ErrorMessage createFromParcel(Parcel source) {
            return new ErrorMessage(source);
        }

        @Override
        public ErrorMessage[] newArray(int size) {
            return new ErrorMessage[size];
        }
    };
}
