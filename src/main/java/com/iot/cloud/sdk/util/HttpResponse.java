/*
 * Holds a parsed HTTP reply: a Res with a numeric errno and a message, and a raw data string.
 * isSuccess treats errno 100 as success. Both classes implement Parcelable and write their fields
 * in a fixed order that their Parcel constructors read back in the same order. Any new field must
 * therefore be added to both sides at the same position.
 */
package com.iot.cloud.sdk.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <pre>
 *     desc   : http返回的对象
 * </pre>
 */
@Deprecated
public class HttpResponse implements Parcelable {


    /**
     * res : {"errno":100,"errmsg":"登录成功 "}
     * data : {"userId":"1","userToken":"1111"}
     */

    public Res res;
    public String data;

    public HttpResponse() {
        // Starts with a Res so isSuccess works on a freshly built response.
        this.res = new Res();
    }

    public boolean isSuccess(){
        // Any other code, including the default 0, counts as failure.
        return res.errno == 100;
    }

    public static class Res implements Parcelable {
        /**
         * errno : 100
         * errmsg : 登录成功
         */

        public int errno;
        public String errmsg;

        public Res() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // errno is written first, then errmsg; Res(Parcel) reads them in this order.
            dest.writeInt(this.errno);
            dest.writeString(this.errmsg);
        }

        protected Res(Parcel in) {
            this.errno = in.readInt();
            this.errmsg = in.readString();
        }

        /**
         * CREATOR lets Parcel rebuild Res objects and arrays, as Parcelable requires.
         */
        public static final Creator<Res> CREATOR = new Creator<Res>() {
            @Override
            public Res createFromParcel(Parcel source) {
                return new Res(source);
            }

            @Override
            public Res[] newArray(int size) {
                return new Res[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Res is written as a nested Parcelable and read back with its own class loader in
        // HttpResponse(Parcel).
        dest.writeParcelable(this.res, flags);
        dest.writeString(this.data);
    }

    protected HttpResponse(Parcel in) {
        this.res = in.readParcelable(Res.class.getClassLoader());
        this.data = in.readString();
    }

    public static final Creator<HttpResponse> CREATOR = new Creator<HttpResponse>() {
        @Override
        public HttpResponse createFromParcel(Parcel source) {
            return new HttpResponse(source);
        }

        @Override
        public HttpResponse[] newArray(int size) {
            return new HttpResponse[size];
        }
    };
}
