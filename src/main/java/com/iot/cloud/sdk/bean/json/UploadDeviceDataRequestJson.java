/*
 * Holds heart-rate and blood-pressure readings as lists of time and text-value pairs, in the shape
 * shown by the field comments, so one request can be handed between Android components through a
 * Parcel or stored with Java serialization. writeToParcel writes the heartrate list and then the
 * bloodpressure list. The Parcel constructor reads them back in that same order, rebuilding each
 * element through the nested type's CREATOR. Each nested reading writes its int time before its
 * String data and reads them back in that order too.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class UploadDeviceDataRequestJson  implements Parcelable, Serializable{

    /**
     * heartrate : [{"data":"36.4","time":1563851342}]
     * bloodpressure : [{"data":"36.4","time":1563851342}]
     */

    public List<Heartrate> heartrate;
    public List<Bloodpressure> bloodpressure;


    public UploadDeviceDataRequestJson() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The heartrate list must be written before bloodpressure because
        // UploadDeviceDataRequestJson(Parcel) reads them in this order. A null list is written as
        // a marker and comes back as null rather than as an empty list.
        dest.writeTypedList(this.heartrate);
        dest.writeTypedList(this.bloodpressure);
    }

    /**
     * This fixed value stands in for a version id that Java serialization would otherwise compute
     * from the class shape.
     */
    private static final long serialVersionUID = 817714955732004944L;
    public static final Parcelable.Creator<UploadDeviceDataRequestJson> CREATOR = new Parcelable.Creator<UploadDeviceDataRequestJson>() {
        @Override
        public UploadDeviceDataRequestJson createFromParcel(Parcel source) {
            return new UploadDeviceDataRequestJson(source);
        }

        @Override
        public UploadDeviceDataRequestJson[] newArray(int size) {
            return new UploadDeviceDataRequestJson[size];
        }
    };

    /**
     * A Parcel from another class or with a different field order would be misread here, since
     * nothing in the data marks which list is which.
     */
    protected UploadDeviceDataRequestJson(Parcel in) {
        this.heartrate = in.createTypedArrayList(Heartrate.CREATOR);
        this.bloodpressure = in.createTypedArrayList(Bloodpressure.CREATOR);
    }

    /**
     * time is an int, so it can hold values up to 2147483647, which the sample 1563851342 fits.
     * data stays text, such as "36.4", rather than a number.
     */
    public static class Heartrate implements Parcelable, Serializable  {
        /**
         * data : 36.4
         * time : 1563851342
         */

        public int time;
        public String data;


        public Heartrate() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes time before data, the same order Heartrate(Parcel) reads them back.
            dest.writeInt(this.time);
            dest.writeString(this.data);
        }

        public static final Parcelable.Creator<Heartrate> CREATOR = new Parcelable.Creator<Heartrate>() {
            @Override
            public Heartrate createFromParcel(Parcel source) {
                return new Heartrate(source);
            }

            @Override
            public Heartrate[] newArray(int size) {
                return new Heartrate[size];
            }
        };

        protected Heartrate(Parcel in) {
            this.time = in.readInt();
            this.data = in.readString();
        }
    }

    /**
     * Has the same fields and Parcel layout as Heartrate but is a separate type, so the two lists
     * cannot hold each other's elements.
     */
    public static class Bloodpressure implements Parcelable, Serializable  {
        /**
         * data : 36.4
         * time : 1563851342
         */

        public int time;
        public String data;

        public Bloodpressure() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes time before data, matching the read order in Bloodpressure(Parcel).
            dest.writeInt(this.time);
            dest.writeString(this.data);
        }

        public static final Parcelable.Creator<Bloodpressure> CREATOR = new Parcelable.Creator<Bloodpressure>() {
            @Override
            public Bloodpressure createFromParcel(Parcel source) {
                return new Bloodpressure(source);
            }

            @Override
            public Bloodpressure[] newArray(int size) {
                return new Bloodpressure[size];
            }
        };

        protected Bloodpressure(Parcel in) {
            this.time = in.readInt();
            this.data = in.readString();
        }
    }
}
