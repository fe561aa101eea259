/*
 * Reports download progress of an OTA update for a device: a status, two MCU sizes, and total and
 * downloaded sizes, each received as a string. format() parses the four strings into the long
 * fields. Only the strings and the status are parcelled, so the longs are 0 on an unparcelled copy
 * until format() runs again.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.util.NumberUtils;

import java.io.Serializable;

public class OTAUpdateProgress implements Parcelable, Serializable {

    private static final long serialVersionUID = -8479072116734947270L;

    public int status;
    public String mcuSize;
    public String mcuSize2;
    public String iotId;
    public String totalSize;//总大小
    public String downloadSize;//已下载

    public long mcuSizeValue;
    public long mcuSize2Value;
    public long totalSizeValue;//总大小
    public long downloadSizeValue;//已下载

    public OTAUpdateProgress() {
    }

    /**
     * Recomputes all four longs from their strings on each call, so it must run again after a
     * string changes or after unparcelling.
     */
    public void format() {
        mcuSizeValue = NumberUtils.parseLong(mcuSize);
        mcuSize2Value = NumberUtils.parseLong(mcuSize2);
        totalSizeValue = NumberUtils.parseLong(totalSize);
        downloadSizeValue = NumberUtils.parseLong(downloadSize);
    }

    @Override
    public String toString() {
        return "OTAUpdateInfo{" +
                "status=" + status +
                ", mcuSize='" + mcuSize + '\'' +
                ", mcuSize2='" + mcuSize2 + '\'' +
                ", iotId='" + iotId + '\'' +
                ", totalSize='" + totalSize + '\'' +
                ", downloadSize='" + downloadSize + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The *Value fields are left out here, and the reading side sets none of them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.mcuSize);
        dest.writeString(this.mcuSize2);
        dest.writeString(this.iotId);
        dest.writeString(this.totalSize);
        dest.writeString(this.downloadSize);
    }

    protected OTAUpdateProgress(Parcel in) {
        this.status = in.readInt();
        this.mcuSize = in.readString();
        this.mcuSize2 = in.readString();
        this.iotId = in.readString();
        this.totalSize = in.readString();
        this.downloadSize = in.readString();
    }

    public static final Creator<OTAUpdateProgress> CREATOR = new Creator<OTAUpdateProgress>() {
        @Override
        public OTAUpdateProgress createFromParcel(Parcel source) {
            return new OTAUpdateProgress(source);
        }

        @Override
        public OTAUpdateProgress[] newArray(int size) {
            return new OTAUpdateProgress[size];
        }
    };
}
