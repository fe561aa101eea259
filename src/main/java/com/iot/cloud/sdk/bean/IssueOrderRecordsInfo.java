/*
 * Describes one device log entry (device mac, raw log content and creation time kept as text) and
 * passes it through a Parcel or through Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 设备日志
 * <p>
 *
 */

public class IssueOrderRecordsInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = -2284387477585300332L;
    /**
     * 设备mac
     */
    public String mac;
    /**
     * 日志内容
     */
    public String oriData;
    /**
     * 日志创建时间
     */
    public String createTime;

    public static final Creator<IssueOrderRecordsInfo> CREATOR = new Creator<IssueOrderRecordsInfo>() {
        @Override
        public IssueOrderRecordsInfo createFromParcel(Parcel in) {
            return new IssueOrderRecordsInfo(in);
        }

        @Override
        public IssueOrderRecordsInfo[] newArray(int size) {
            return new IssueOrderRecordsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings go in the order mac, content, creation time, and the Parcel
        // constructor reads them back in this same order. All three share one type, so a mismatch
        // would raise no error.
        dest.writeString(this.mac);
        dest.writeString(this.oriData);
        dest.writeString(this.createTime);
    }

    public IssueOrderRecordsInfo() {
    }

    protected IssueOrderRecordsInfo(Parcel in) {
        this.mac = in.readString();
        this.oriData = in.readString();
        this.createTime = in.readString();
    }
}
