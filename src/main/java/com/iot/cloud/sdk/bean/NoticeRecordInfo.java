/*
 * Holds the same kind of record as NoticeMessageRecordInfo, but with the platform, notice and
 * record types stored as ints; it is parcelled field by field in a fixed order.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 消息记录
 */
public class NoticeRecordInfo implements Parcelable, Serializable {

    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
     * a change to the fields stops earlier serialized forms from being read back.
     */
    public String title;
    public int platformType;
    public int noticeType;
    public int recordType;
    public String createTime;

    public NoticeRecordInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // The types go out as ints and must be read back with readInt in the same position.
        dest.writeInt(this.platformType);
        dest.writeInt(this.noticeType);
        dest.writeInt(this.recordType);
        dest.writeString(this.createTime);
    }

    protected NoticeRecordInfo(Parcel in) {
        this.title = in.readString();
        this.platformType = in.readInt();
        this.noticeType = in.readInt();
        this.recordType = in.readInt();
        this.createTime = in.readString();
    }

    public static final Creator<NoticeRecordInfo> CREATOR = new Creator<NoticeRecordInfo>() {
        @Override
        public NoticeRecordInfo createFromParcel(Parcel source) {
            return new NoticeRecordInfo(source);
        }

        @Override
        public NoticeRecordInfo[] newArray(int size) {
            return new NoticeRecordInfo[size];
        }
    };
}
