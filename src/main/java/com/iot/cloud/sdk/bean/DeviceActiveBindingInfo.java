/*
 * Carries whether a phone is bound to a device, through bind_status, and moves that record through
 * Parcel or Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DeviceActiveBindingInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 5676181604867587627L;

    public String phone_id;
    public String iot_id;
    //The binding status is 1 , otherwise 0
    public int bind_status;


    /**
     * Prints all three fields, for logging.
     */
    @Override
    public String toString() {
        return "DeviceActiveBindingInfo{" +
                "phone_id='" + phone_id + '\'' +
                ", iot_id='" + iot_id + '\'' +
                ", bind_status=" + bind_status +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone_id);
        dest.writeString(this.iot_id);
        dest.writeInt(this.bind_status);
    }

    /**
     * Reads phone_id, iot_id and bind_status in the order writeToParcel wrote them. This is the
     * only declared constructor, so the class has no no-argument constructor.
     */
    protected DeviceActiveBindingInfo(Parcel in) {
        this.phone_id = in.readString();
        this.iot_id = in.readString();
        this.bind_status = in.readInt();
    }

    public static final Parcelable.Creator<DeviceActiveBindingInfo> CREATOR = new Parcelable.Creator<DeviceActiveBindingInfo>() {
        @Override
        public DeviceActiveBindingInfo createFromParcel(Parcel source) {
            return new DeviceActiveBindingInfo(source);
        }

        @Override
        public DeviceActiveBindingInfo[] newArray(int size) {
            return new DeviceActiveBindingInfo[size];
        }
    };
}
