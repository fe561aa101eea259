/*
 * Describes one device that can be shared, with its iotId, productId, display name and two counts.
 * The only declared constructor is the protected Parcel one, which CREATOR calls. It reads the
 * five fields in the order writeToParcel writes them.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ShareableDevice implements Parcelable, Serializable {
    private static final long serialVersionUID = 3916467743329764603L;
    public int acceptNum;
    public String displayName;
    public String iotId;
    public int noOperateNum;
    public int productId;

    protected ShareableDevice(Parcel in) {
        this.acceptNum = in.readInt();
        this.displayName = in.readString();
        this.iotId = in.readString();
        this.noOperateNum = in.readInt();
        this.productId = in.readInt();
    }

    @Override
    public String toString() {
        return "ShareableDevice{" +
                "acceptNum=" + acceptNum +
                ", displayName='" + displayName + '\'' +
                ", iotId='" + iotId + '\'' +
                ", noOperateNum=" + noOperateNum +
                ", productId=" + productId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with the Parcel constructor; a mismatch shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.acceptNum);
        dest.writeString(this.displayName);
        dest.writeString(this.iotId);
        dest.writeInt(this.noOperateNum);
        dest.writeInt(this.productId);
    }

    public static final Creator<ShareableDevice> CREATOR = new Creator<ShareableDevice>() {
        @Override
        public ShareableDevice createFromParcel(Parcel in) {
            return new ShareableDevice(in);
        }

        @Override
        public ShareableDevice[] newArray(int size) {
            return new ShareableDevice[size];
        }
    };
}
