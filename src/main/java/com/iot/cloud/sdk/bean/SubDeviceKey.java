/*
 * Describes one key of a sub-device: its iotId, a subsetId, type, name, key number and kinds, plus
 * a local id. The class carries Gson @Expose marks and is Parcelable. Its public no-argument
 * constructor allows empty instances to be created before the fields are filled.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SubDeviceKey implements Parcelable, Serializable {
    private static final long serialVersionUID = -3137249548253385181L;

    public int id;
    @Expose
    public String iotId;
    @Expose
    public String subsetId;
    @Expose
    public int type;
    @Expose
    public String name;
    @Expose
    public int key;
    @Expose
    public int kinds;


    public SubDeviceKey() {
    }

    @Override
    public String toString() {
        return "SubDeviceKey{" +
                "id=" + id +
                ", iotId='" + iotId + '\'' +
                ", subsetId='" + subsetId + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", key=" + key +
                ", kinds=" + kinds +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must match the Parcel constructor field for field, or later values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.iotId);
        dest.writeString(this.subsetId);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeInt(this.key);
        dest.writeInt(this.kinds);
    }

    protected SubDeviceKey(Parcel in) {
        this.id = in.readInt();
        this.iotId = in.readString();
        this.subsetId = in.readString();
        this.type = in.readInt();
        this.name = in.readString();
        this.key = in.readInt();
        this.kinds = in.readInt();
    }

    public static final Creator<SubDeviceKey> CREATOR = new Creator<SubDeviceKey>() {
        @Override
        public SubDeviceKey createFromParcel(Parcel in) {
            return new SubDeviceKey(in);
        }

        @Override
        public SubDeviceKey[] newArray(int size) {
            return new SubDeviceKey[size];
        }
    };
}
