/*
 * Carries a list of generic readings for an upload request, each one an int i, a text value v and
 * an int t. The whole request can cross Android component boundaries through a Parcel or be stored
 * with Java serialization. writeToParcel writes the list, and the Parcel constructor rebuilds it
 * through UploadDeviceNewDataRequest.CREATOR. Each element writes and reads its three fields in
 * the fixed order i, v, t.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class UploadDeviceNewDataRequestJson  implements Parcelable, Serializable  {

    public List<UploadDeviceNewDataRequest> data;


    public UploadDeviceNewDataRequestJson() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null data list is written as a marker and is read back as null, not as an empty list.
        dest.writeTypedList(this.data);
    }

    protected UploadDeviceNewDataRequestJson(Parcel in) {
        this.data = in.createTypedArrayList(UploadDeviceNewDataRequest.CREATOR);
    }

    public static final Creator<UploadDeviceNewDataRequestJson> CREATOR = new Creator<UploadDeviceNewDataRequestJson>() {
        @Override
        public UploadDeviceNewDataRequestJson createFromParcel(Parcel source) {
            return new UploadDeviceNewDataRequestJson(source);
        }

        @Override
        public UploadDeviceNewDataRequestJson[] newArray(int size) {
            return new UploadDeviceNewDataRequestJson[size];
        }
    };

    /**
     * The sample values are i 0, v "0" and t 1546703881. Both i and t are int, so t holds at most
     * 2147483647.
     */
    public static class UploadDeviceNewDataRequest implements Parcelable, Serializable  {
        /**
         * i : 0
         * v : 0
         * t : 1546703881
         */

        public int i;
        public String v;
        public int t;


        public UploadDeviceNewDataRequest() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The fields go out as i, v, t, and UploadDeviceNewDataRequest(Parcel) reads them in
            // exactly that order. Reordering either side shifts every later field.
            dest.writeInt(this.i);
            dest.writeString(this.v);
            dest.writeInt(this.t);
        }

        protected UploadDeviceNewDataRequest(Parcel in) {
            this.i = in.readInt();
            this.v = in.readString();
            this.t = in.readInt();
        }

        public static final Creator<UploadDeviceNewDataRequest> CREATOR = new Creator<UploadDeviceNewDataRequest>() {
            @Override
            public UploadDeviceNewDataRequest createFromParcel(Parcel source) {
                return new UploadDeviceNewDataRequest(source);
            }

            @Override
            public UploadDeviceNewDataRequest[] newArray(int size) {
                return new UploadDeviceNewDataRequest[size];
            }
        };
    }
}
