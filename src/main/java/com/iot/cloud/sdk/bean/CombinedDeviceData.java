/*
 * Holds one tt value and a list of string key/value pairs. It can be copied through a Parcel or
 * Java serialization and compared by value. The nested KeyAndValue is parcelled element by element
 * through its own CREATOR, which the outer Parcel constructor passes to createTypedArrayList.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CombinedDeviceData implements Parcelable, Serializable {
    private static final long serialVersionUID = 9135032402044918057L;
    public String tt;
    public List<KeyAndValue> dpv;

    /**
     * Null-safe on both fields: two nulls match, and one null against a value does not. The dpv
     * lists are compared with List.equals. KeyAndValue does not override equals, so elements match
     * only when they are the same instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CombinedDeviceData that = (CombinedDeviceData) o;

        if (tt != null ? !tt.equals(that.tt) : that.tt != null) return false;
        return dpv != null ? dpv.equals(that.dpv) : that.dpv == null;

    }

    /**
     * Uses the usual 31-multiplier combination, treating a null field as 0. For example, when both
     * fields are null the result is 31 * 0 + 0 = 0.
     */
    @Override
    public int hashCode() {
        int result = tt != null ? tt.hashCode() : 0;
        result = 31 * result + (dpv != null ? dpv.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tt);
        dest.writeTypedList(this.dpv);
    }

    public CombinedDeviceData() {
    }

    /**
     * Mirrors writeToParcel: tt first, then the typed list rebuilt through KeyAndValue.CREATOR.
     */
    protected CombinedDeviceData(Parcel in) {
        this.tt = in.readString();
        this.dpv = in.createTypedArrayList(KeyAndValue.CREATOR);
    }

    public static final Creator<CombinedDeviceData> CREATOR = new Creator<CombinedDeviceData>() {
        @Override
        public CombinedDeviceData createFromParcel(Parcel source) {
            return new CombinedDeviceData(source);
        }

        @Override
        public CombinedDeviceData[] newArray(int size) {
            return new CombinedDeviceData[size];
        }
    };

    /**
     * A single string pair; writeToParcel and the Parcel constructor both use the order k then v.
     */
    public static class KeyAndValue implements Parcelable, Serializable {
        private static final long serialVersionUID = 2409764863777364396L;
        public String k;
        public String v;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.k);
            dest.writeString(this.v);
        }

        public KeyAndValue() {
        }

        protected KeyAndValue(Parcel in) {
            this.k = in.readString();
            this.v = in.readString();
        }

        public static final Creator<KeyAndValue> CREATOR = new Creator<KeyAndValue>() {
            @Override
            public KeyAndValue createFromParcel(Parcel source) {
                return new KeyAndValue(source);
            }

            @Override
            public KeyAndValue[] newArray(int size) {
                return new KeyAndValue[size];
            }
        };
    }
}
