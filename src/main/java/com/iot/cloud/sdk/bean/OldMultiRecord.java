/*
 * Plain record of a rule entry with a rule id, a name and a datetime string, passable between
 * Android components as a Parcelable and storable through Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OldMultiRecord implements Parcelable, Serializable {
    private static final long serialVersionUID = -8565713543690207041L;
    public int ruleid;
    public String name;
    public String datetime;

    public OldMultiRecord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int, string, string; the Parcel constructor must read in that same order
        // because Parcel values carry no field names.
        dest.writeInt(this.ruleid);
        dest.writeString(this.name);
        dest.writeString(this.datetime);
    }

    protected OldMultiRecord(Parcel in) {
        this.ruleid = in.readInt();
        this.name = in.readString();
        this.datetime = in.readString();
    }

    public static final Creator<OldMultiRecord> CREATOR = new Creator<OldMultiRecord>() {
        @Override
        public OldMultiRecord createFromParcel(Parcel source) {
            return new OldMultiRecord(source);
        }

        @Override
        public OldMultiRecord[] newArray(int size) {
            return new OldMultiRecord[size];
        }
    };
}
