/*
 * Holds one notice record with title, platform, notice and record types and creation time, all
 * kept as strings, and carries it across Android components as a Parcelable or through Java
 * serialization. writeToParcel and the parcel constructor handle the five strings in the same
 * order.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NoticeMessageRecordInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 6445060180379549804L;

    public String title;
    /**
     * Kept as text here, while NoticeRecordInfo holds the same three type fields as ints.
     */
    public String platformType;
    public String noticeType;
    public String recordType;
    public String createTime;

    /**
     * Empty constructor so that the public fields can be set directly after creation.
     */
    public NoticeMessageRecordInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.platformType);
        dest.writeString(this.noticeType);
        dest.writeString(this.recordType);
        dest.writeString(this.createTime);
    }

    protected NoticeMessageRecordInfo(Parcel in) {
        this.title = in.readString();
        this.platformType = in.readString();
        this.noticeType = in.readString();
        this.recordType = in.readString();
        this.createTime = in.readString();
    }

    public static final Creator<NoticeMessageRecordInfo> CREATOR = new Creator<NoticeMessageRecordInfo>() {
        @Override
        public NoticeMessageRecordInfo createFromParcel(Parcel source) {
            return new NoticeMessageRecordInfo(source);
        }

        @Override
        public NoticeMessageRecordInfo[] newArray(int size) {
            return new NoticeMessageRecordInfo[size];
        }
    };
}
