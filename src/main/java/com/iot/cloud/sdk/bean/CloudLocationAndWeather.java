/*
 * Pairs a CloudLocation with a CloudWeather and parcels both as nested Parcelables. Each is tagged
 * with its class name so that its own CREATOR can rebuild it.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CloudLocationAndWeather implements Parcelable, Serializable{


    private static final long serialVersionUID = 6440229099207655557L;

    public CloudLocation location;
    public CloudWeather weather;

    @Override
    public String toString() {
        return "CloudLocationAndWeather{" +
                "location=" + location +
                ", weather=" + weather +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the contents, or a null marker when the
        // field is null, so either field may be null.
        dest.writeParcelable(this.location, flags);
        dest.writeParcelable(this.weather, flags);
    }

    protected CloudLocationAndWeather(Parcel in) {
        // Each read passes that field class's loader so Parcel can resolve the written class name.
        // The two reads must stay in the same order as the two writes.
        this.location = in.readParcelable(CloudLocation.class.getClassLoader());
        this.weather = in.readParcelable(CloudWeather.class.getClassLoader());
    }

    public static final Parcelable.Creator<CloudLocationAndWeather> CREATOR = new Parcelable.Creator<CloudLocationAndWeather>() {
        @Override
        public CloudLocationAndWeather createFromParcel(Parcel source) {
            return new CloudLocationAndWeather(source);
        }

        @Override
        public CloudLocationAndWeather[] newArray(int size) {
            return new CloudLocationAndWeather[size];
        }
    };
}
