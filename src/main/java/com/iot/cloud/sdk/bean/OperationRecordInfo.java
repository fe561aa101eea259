/*
 * Plain record of one logged operation: its type code, creation time string, description, app id
 * and user id, passable as a Parcelable and storable through Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OperationRecordInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 1596392991877456122L;
    public int operType;
    public String createTime;
    public String desc;
    public String appId;
    public int userId;

    public OperationRecordInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five values are written in declaration order, and the Parcel constructor reads them
        // back in that same order, since a Parcel is positional and a mismatch would shift every
        // later value.
        dest.writeInt(this.operType);
        dest.writeString(this.createTime);
        dest.writeString(this.desc);
        dest.writeString(this.appId);
        dest.writeInt(this.userId);
    }

    protected OperationRecordInfo(Parcel in) {
        this.operType = in.readInt();
        this.createTime = in.readString();
        this.desc = in.readString();
        this.appId = in.readString();
        this.userId = in.readInt();
    }

    public static final Creator<OperationRecordInfo> CREATOR = new Creator<OperationRecordInfo>() {
        @Override
        public OperationRecordInfo createFromParcel(Parcel source) {
            return new OperationRecordInfo(source);
        }

        @Override
        public OperationRecordInfo[] newArray(int size) {
            return new OperationRecordInfo[size];
        }
    };
}
