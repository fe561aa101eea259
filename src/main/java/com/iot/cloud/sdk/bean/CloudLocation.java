/*
 * Holds a city, country, operator and province as four strings and moves them across Android
 * parcels or through Java serialization. toString prints all four for logging.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CloudLocation implements Parcelable, Serializable {

    private static final long serialVersionUID = 1869208950513601747L;

    public String city;
    public String country;
    public String operator;
    public String province;

    /**
     * Leaves all four fields null until they are assigned.
     */
    public CloudLocation() {
    }

    @Override
    public String toString() {
        return "CloudLocation{" +
                "city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", operator='" + operator + '\'' +
                ", province='" + province + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order city, country, operator, province is the parcel layout and must match the
        // Parcel constructor. Any field may be null, and Parcel carries it as a null string.
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeString(this.operator);
        dest.writeString(this.province);
    }

    protected CloudLocation(Parcel in) {
        this.city = in.readString();
        this.country = in.readString();
        this.operator = in.readString();
        this.province = in.readString();
    }

    /**
     * Parcel.readParcelable, as used by CloudLocationAndWeather, finds this creator to rebuild an
     * instance from the layout above.
     */
    public static final Parcelable.Creator<CloudLocation> CREATOR = new Parcelable.Creator<CloudLocation>() {
        @Override
        public CloudLocation createFromParcel(Parcel source) {
            return new CloudLocation(source);
        }

        @Override
        public CloudLocation[] newArray(int size) {
            return new CloudLocation[size];
        }
    };
}
