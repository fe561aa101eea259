/*
 * Carries one share record in flat form: two parties (f-prefixed and t-prefixed name, phone, id
 * and email), the shared target's iotId, deviceName and productId, a time, a share type and a
 * combined status. The JSON constructor copies a ShareMessageInfoJson.ShareMesageJson field by
 * field. It bundles the f-side id with both status values into a ShareStatusInfo instead of
 * keeping them as separate fields. Instances move between components as Parcelables, and
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.api.ShareStatusInfo;
import com.iot.cloud.sdk.bean.json.ShareMessageInfoJson;
import com.iot.cloud.sdk.util.NumberUtils;

import java.io.Serializable;

public class ShareMessage implements Parcelable, Serializable {
    private static final long serialVersionUID = 6339613984650619423L;
    public int id;
    public String deviceName;
    public String fName;
    public String fTel;
    public int fId;
    public String iotId;
    public String tName;
    public String tTel;
    public int tId;
    public long time;
    public ShareStatusInfo statusInfo;
    public int productId;
    public String fEmail;
    public String tEmail;
    public int shareType;

    /**
     * The JSON side spells some ids in lower case (fid, iotid, tid), and its fstatus and tstatus
     * survive only inside statusInfo.
     */
    public ShareMessage(ShareMessageInfoJson.ShareMesageJson msgJson) {
        id = msgJson.id;
        deviceName = msgJson.deviceName;
        fName = msgJson.fName;
        fTel = msgJson.fTel;
        fId = msgJson.fid;
        iotId = msgJson.iotid;
        tName = msgJson.tName;
        tTel = msgJson.tTel;
        tId = msgJson.tid;
        time = msgJson.time;
        // Built from fid, not tid, together with both status values.
        statusInfo = new ShareStatusInfo(msgJson.fid, msgJson.fstatus, msgJson.tstatus);
        productId = msgJson.productId;
        fEmail = msgJson.fEmail;
        tEmail = msgJson.tEmail;
        shareType = msgJson.shareType;
    }

    /**
     * No separate family fields exist, so the family id comes from iotId through
     * NumberUtils.parseInt and getFamilyName returns deviceName.
     */
    public int getFamilyId() {
        return NumberUtils.parseInt(iotId);
    }

    public String getFamilyName() {
        return deviceName;
    }

    @Override
    public String toString() {
        return "ShareMessage{" +
                "id=" + id +
                ", deviceName='" + deviceName + '\'' +
                ", fName='" + fName + '\'' +
                ", fTel='" + fTel + '\'' +
                ", fId=" + fId +
                ", iotId='" + iotId + '\'' +
                ", tName='" + tName + '\'' +
                ", tTel='" + tTel + '\'' +
                ", tId=" + tId +
                ", time=" + time +
                ", statusInfo=" + statusInfo +
                ", productId=" + productId +
                ", fEmail='" + fEmail + '\'' +
                ", tEmail='" + tEmail + '\'' +
                ", shareType=" + shareType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Read back in this exact order by the Parcel constructor; statusInfo is restored with
     * ShareStatusInfo's class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.deviceName);
        dest.writeString(this.fName);
        dest.writeString(this.fTel);
        dest.writeInt(this.fId);
        dest.writeString(this.iotId);
        dest.writeString(this.tName);
        dest.writeString(this.tTel);
        dest.writeInt(this.tId);
        dest.writeLong(this.time);
        dest.writeParcelable(this.statusInfo, flags);
        dest.writeInt(this.productId);
        dest.writeString(this.fEmail);
        dest.writeString(this.tEmail);
        dest.writeInt(this.shareType);
    }

    protected ShareMessage(Parcel in) {
        this.id = in.readInt();
        this.deviceName = in.readString();
        this.fName = in.readString();
        this.fTel = in.readString();
        this.fId = in.readInt();
        this.iotId = in.readString();
        this.tName = in.readString();
        this.tTel = in.readString();
        this.tId = in.readInt();
        this.time = in.readLong();
        this.statusInfo = in.readParcelable(ShareStatusInfo.class.getClassLoader());
        this.productId = in.readInt();
        this.fEmail = in.readString();
        this.tEmail = in.readString();
        this.shareType = in.readInt();
    }

    /**
     * Named codes for the two share kinds, 1 for device and 2 for family.
     */
    public static final int TYPE_DEVICE = 1;
    public static final int TYPE_FAMILY = 2;

    public static final Creator<ShareMessage> CREATOR = new Creator<ShareMessage>() {
        @Override
        public ShareMessage createFromParcel(Parcel in) {
            return new ShareMessage(in);
        }

        @Override
        public ShareMessage[] newArray(int size) {
            return new ShareMessage[size];
        }
    };

}
