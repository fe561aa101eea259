/*
 * Immutable holder of three ints, fId, fStatus and tStatus, made Parcelable so Android can pass it
 * between components. FamilyManager.cancelShare takes one.
 */
package com.iot.cloud.sdk.api;

import android.os.Parcel;
import android.os.Parcelable;

/** State of one share: the sharing user and the status on each side. */
public class ShareStatusInfo implements Parcelable {
    private final int fId;
    private final int fStatus;
    private final int tStatus;

    public ShareStatusInfo(int fId, int fStatus, int tStatus) {
        this.fId = fId;
        this.fStatus = fStatus;
        this.tStatus = tStatus;
    }

    public int getfId() {
        return fId;
    }

    public int getfStatus() {
        return fStatus;
    }

    public int gettStatus() {
        return tStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fId, fStatus, then tStatus. This must match the read order in createFromParcel,
        // because a Parcel is read back by position.
        dest.writeInt(fId);
        dest.writeInt(fStatus);
        dest.writeInt(tStatus);
    }

    public static final Creator<ShareStatusInfo> CREATOR = new Creator<ShareStatusInfo>() {
        @Override
        public ShareStatusInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three readInt calls fill fId, fStatus
            // and tStatus in the order they were written.
            return new ShareStatusInfo(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public ShareStatusInfo[] newArray(int size) {
            return new ShareStatusInfo[size];
        }
    };
}
