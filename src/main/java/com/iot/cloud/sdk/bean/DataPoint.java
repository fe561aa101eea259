/*
 * Holds one data point of a product: ids, unit, name, value, key, a type code and an update time.
 * It can be copied through a Parcel or Java serialization. The TYPE_* constants give the codes for
 * the kinds of value, numbered from 0x00 to 0x06. The Parcel constructor and writeToParcel must
 * agree field for field, and CREATOR is the entry point Android uses to rebuild instances.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataPoint implements Parcelable, Serializable {
    private static final long serialVersionUID = 5809586686769377245L;
    /**
     * id and dpid are separate fields, and both are copied through the Parcel independently.
     */
    public int id;
    public int unit;
    public long updateTime;
    public String name;
    public String value;
    public int isdelete;
    public int type;
    public String key;
    public int productId;
    public int dpid;

    /** Integer type */
    public static final int TYPE_INT = 0x00;
    /** Boolean type */
    public static final int TYPE_BOOL = 0x01;
    /** Enum type */
    public static final int TYPE_ENUM = 0x02;
    /** String type */
    public static final int TYPE_STRING = 0x03;
    /** Floating point type */
    public static final int TYPE_FLOAT = 0x04;
    public static final int TYPE_ERROR = 0x05;
    /** Binary data type */
    public static final int TYPE_BINARY = 0x06;

    /**
     * Quotes name, value and key so that empty or null strings stand out from numbers in logs.
     */
    @Override
    public String toString() {
        return "DataPoint{" +
                "id=" + id +
                ", unit=" + unit +
                ", updateTime=" + updateTime +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", isdelete=" + isdelete +
                ", type=" + type +
                ", key='" + key + '\'' +
                ", productId=" + productId +
                ", dpid=" + dpid +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is id, unit, updateTime, name, value, isdelete, type, key, productId, dpid.
     * updateTime is a long, and both sides must use the same width.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.unit);
        dest.writeLong(this.updateTime);
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeInt(this.isdelete);
        dest.writeInt(this.type);
        dest.writeString(this.key);
        dest.writeInt(this.productId);
        dest.writeInt(this.dpid);
    }

    public DataPoint() {
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them. Any reordering or added field
     * must change both methods together, or every later field is read from the wrong bytes.
     */
    protected DataPoint(Parcel in) {
        this.id = in.readInt();
        this.unit = in.readInt();
        this.updateTime = in.readLong();
        this.name = in.readString();
        this.value = in.readString();
        this.isdelete = in.readInt();
        this.type = in.readInt();
        this.key = in.readString();
        this.productId = in.readInt();
        this.dpid = in.readInt();
    }

    /**
     * Android's rebuild hook: createFromParcel delegates to the protected Parcel constructor, and
     * newArray only allocates an empty array of the given size.
     */
    public static final Creator<DataPoint> CREATOR = new Creator<DataPoint>() {
        @Override
        public DataPoint createFromParcel(Parcel source) {
            return new DataPoint(source);
        }

        @Override
        public DataPoint[] newArray(int size) {
            return new DataPoint[size];
        }
    };
}
