/*
 * Describes one data point: an id, a list of comparison symbols, a name, a key and a list of
 * KeyValue options. Each KeyValue pairs an int id with a string value. The outer class and the
 * nested KeyValue are both Parcelable and Serializable. The outer writeToParcel hands valueList to
 * writeTypedList, which calls each KeyValue's own writeToParcel. The outer Parcel constructor
 * reads that list back through KeyValue.CREATOR, so the nested type's write and read order sits in
 * the middle of the outer parcel.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 设备数据点
 */
public class RuleDataPoint implements Parcelable, Serializable {
    private static final long serialVersionUID = -304668788462381591L;
    /**
     * 数据点id
     */
    public int id;
    /**
     * Sent with writeStringList and read with createStringArrayList. By Android Parcel convention
     * a null list comes back as null, not as an empty list.
     */
    public List<String> symbol;
    public String name;

    /**
     * Sent with writeTypedList and rebuilt through KeyValue.CREATOR. A null list stays null after
     * the round trip.
     */
    public List<KeyValue> valueList;

    public String key;

    @Override
    public String toString() {
        return "RuleDataPoint{" +
                "id=" + id +
                ", symbol=" + symbol +
                ", name='" + name + '\'' +
                ", valueList=" + valueList +
                ", key='" + key + '\'' +
                '}';
    }

    /**
     * One option of a data point, an int id with its string value. Used as the element type of
     * valueList.
     */
    public static class KeyValue implements Parcelable, Serializable {
        private static final long serialVersionUID = 1657106121784956525L;
        public int id;

        public String value;

        @Override
        public String toString() {
            return "KeyValue{" +
                    "id=" + id +
                    ", value='" + value + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The id comes before the value. The protected KeyValue(Parcel) constructor reads them
            // in the same order.
            dest.writeInt(this.id);
            dest.writeString(this.value);
        }

        public KeyValue() {
        }

        protected KeyValue(Parcel in) {
            this.id = in.readInt();
            this.value = in.readString();
        }

        public static final Parcelable.Creator<KeyValue> CREATOR = new Parcelable.Creator<KeyValue>() {
            @Override
            public KeyValue createFromParcel(Parcel source) {
                return new KeyValue(source);
            }

            @Override
            public KeyValue[] newArray(int size) {
                return new KeyValue[size];
            }
        };
    }

    public RuleDataPoint() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, symbol, name, valueList, key. The Parcel constructor reads them back in
        // this order, so a new field must be added at the same place on both sides.
        dest.writeInt(this.id);
        dest.writeStringList(this.symbol);
        dest.writeString(this.name);
        dest.writeTypedList(this.valueList);
        dest.writeString(this.key);
    }

    protected RuleDataPoint(Parcel in) {
        this.id = in.readInt();
        this.symbol = in.createStringArrayList();
        this.name = in.readString();
        this.valueList = in.createTypedArrayList(KeyValue.CREATOR);
        this.key = in.readString();
    }

    public static final Parcelable.Creator<RuleDataPoint> CREATOR = new Parcelable.Creator<RuleDataPoint>() {
        @Override
        public RuleDataPoint createFromParcel(Parcel source) {
            return new RuleDataPoint(source);
        }

        @Override
        public RuleDataPoint[] newArray(int size) {
            return new RuleDataPoint[size];
        }
    };
}
