/*
 * Models the server's reply to an upload: a code, a message and a list of UrlFile entries, each
 * pairing a file's original name with its saved path. UploadFileOld parses its JSON reply into
 * this class and reads savePath from each entry. Both classes move by Parcel only.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UploadFileBean implements Parcelable {

    public int code;

    public String message;

    public ArrayList<UrlFile> data;

    public UploadFileBean() {}

    @Override
    public String toString() {
        return "UploadFileBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        // The list is written with writeTypedList and rebuilt through UrlFile.CREATOR. A null list
        // comes back null.
        dest.writeTypedList(this.data);
    }

    protected UploadFileBean(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.data = in.createTypedArrayList(UrlFile.CREATOR);
    }

    public static final Parcelable.Creator<UploadFileBean> CREATOR = new Parcelable.Creator<UploadFileBean>() {
        @Override
        public UploadFileBean createFromParcel(Parcel source) {
            return new UploadFileBean(source);
        }

        @Override
        public UploadFileBean[] newArray(int size) {
            return new UploadFileBean[size];
        }
    };

    /**
     * One uploaded file. UploadFileOld joins the savePath of each entry into the string it
     * returns.
     */
    public static class UrlFile implements Parcelable {

        /**
         * 文件的原名称
         */
        public String oldname;

        /**
         * 文件的保存路径
         */
        public String savePath;

        public UrlFile() {}


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // savePath is written before oldname, the reverse of the field order. The Parcel
            // constructor reads them in this same order, so the two must stay matched.
            dest.writeString(this.savePath);
            dest.writeString(this.oldname);
        }

        protected UrlFile(Parcel in) {
            this.savePath = in.readString();
            this.oldname = in.readString();
        }

        public static final Parcelable.Creator<UrlFile> CREATOR = new Parcelable.Creator<UrlFile>() {
            @Override
            public UrlFile createFromParcel(Parcel source) {
                return new UrlFile(source);
            }

            @Override
            public UrlFile[] newArray(int size) {
                return new UrlFile[size];
            }
        };
    }
}
