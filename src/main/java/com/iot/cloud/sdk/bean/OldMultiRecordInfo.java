/*
 * Groups a rule's id, name, condition string and action string with lists of OldMultiCondition and
 * OldMultiAction objects, and parcels them as one unit, nesting each list element through its own
 * CREATOR.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class OldMultiRecordInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = -1361454232841328798L;
    public int ruleid;
    public String name;
    public String condition;
    public String action;
    public List<OldMultiCondition> conditionlist ;
    public List<OldMultiAction> actionlist ;

    public OldMultiRecordInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ruleid);
        dest.writeString(this.name);
        dest.writeString(this.condition);
        dest.writeString(this.action);
        // writeTypedList records a null list as a marker that createTypedArrayList turns back into
        // null, so null lists survive the round trip; each OldMultiCondition is parceled with its
        // transient parts as well.
        dest.writeTypedList(this.conditionlist);
        dest.writeTypedList(this.actionlist);
    }

    protected OldMultiRecordInfo(Parcel in) {
        this.ruleid = in.readInt();
        this.name = in.readString();
        this.condition = in.readString();
        this.action = in.readString();
        // Lists must be read with the CREATOR of the type that was written, in the same order as
        // writeToParcel.
        this.conditionlist = in.createTypedArrayList(OldMultiCondition.CREATOR);
        this.actionlist = in.createTypedArrayList(OldMultiAction.CREATOR);
    }

    public static final Creator<OldMultiRecordInfo> CREATOR = new Creator<OldMultiRecordInfo>() {
        @Override
        public OldMultiRecordInfo createFromParcel(Parcel source) {
            return new OldMultiRecordInfo(source);
        }

        @Override
        public OldMultiRecordInfo[] newArray(int size) {
            return new OldMultiRecordInfo[size];
        }
    };
}
