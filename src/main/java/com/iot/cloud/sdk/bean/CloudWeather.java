/*
 * Carries three weather readings as strings and copies them through a Parcel or Java
 * serialization. The constructor reads them in the same order writeToParcel writes them.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CloudWeather implements Parcelable, Serializable {
    private static final long serialVersionUID = 9054668898864565733L;
    public String pm25;
    public String skycon;
    public String temperature;

    @Override
    public String toString() {
        return "CloudWeather{" +
                "pm25='" + pm25 + '\'' +
                ", skycon='" + skycon + '\'' +
                ", temperature='" + temperature + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order pm25, skycon, temperature must stay in step with the Parcel constructor below;
        // adding a field means adding it at the same position in both.
        dest.writeString(this.pm25);
        dest.writeString(this.skycon);
        dest.writeString(this.temperature);
    }

    public CloudWeather() {
    }

    protected CloudWeather(Parcel in) {
        this.pm25 = in.readString();
        this.skycon = in.readString();
        this.temperature = in.readString();
    }

    public static final Creator<CloudWeather> CREATOR = new Creator<CloudWeather>() {
        @Override
        public CloudWeather createFromParcel(Parcel source) {
            return new CloudWeather(source);
        }

        @Override
        public CloudWeather[] newArray(int size) {
            return new CloudWeather[size];
        }
    };
}
