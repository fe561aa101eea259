/*
 * Describes one share record between two user ids: what is shared, its display name, the status on
 * each side and when it was created. The fields are plain public values, moved through Parcel in
 * the fixed order shared by writeToParcel and the Parcel constructor.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DeviceAndFamilyInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = -2942140616377228881L;

    public int fUserId;
    public int tUserId;
    //0 分享自己家 1 分享别家
    public int shareType;
    //iot id
    public String shareObject;
    //family name or nickname
    public String shareObjectName;
    //owner status
    public int fstatus;
    //received status
    public int tstatus;
    /**
     * Kept as a string, so no date parsing or checking happens in this class.
     */
    public String createTime;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fUserId);
        dest.writeInt(this.tUserId);
        dest.writeInt(this.shareType);
        dest.writeString(this.shareObject);
        dest.writeString(this.shareObjectName);
        dest.writeInt(this.fstatus);
        dest.writeInt(this.tstatus);
        dest.writeString(this.createTime);
    }

    public DeviceAndFamilyInfo() {
    }

    /**
     * Reads back in write order: three ints, two strings, two ints, then createTime.
     */
    protected DeviceAndFamilyInfo(Parcel in) {
        this.fUserId = in.readInt();
        this.tUserId = in.readInt();
        this.shareType = in.readInt();
        this.shareObject = in.readString();
        this.shareObjectName = in.readString();
        this.fstatus = in.readInt();
        this.tstatus = in.readInt();
        this.createTime = in.readString();
    }

    public static final Parcelable.Creator<DeviceAndFamilyInfo> CREATOR = new Parcelable.Creator<DeviceAndFamilyInfo>() {
        @Override
        public DeviceAndFamilyInfo createFromParcel(Parcel source) {
            return new DeviceAndFamilyInfo(source);
        }

        @Override
        public DeviceAndFamilyInfo[] newArray(int size) {
            return new DeviceAndFamilyInfo[size];
        }
    };
}
