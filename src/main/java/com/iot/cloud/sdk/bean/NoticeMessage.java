/*
 * Carries a notice message with its content, creation time and title, and passes it between
 * Android components as a Parcelable or through Java serialization. Only those three fields are
 * parcelled, and the parcel constructor reads them in the order writeToParcel writes them.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NoticeMessage implements Parcelable, Serializable {

    private static final long serialVersionUID = -8982977012852133084L;

    public String content;
    public long createTime;
    public String title;

    /**
     * The four deprecated fields are neither parcelled nor printed by toString(), so after a
     * parcel round trip they are null.
     */
    @Deprecated
    public String confvalue;
    @Deprecated
    public String curvalue;
    @Deprecated
    public String dpKey;
    @Deprecated
    public String mac;

    public void format() {

    }

    @Override
    public String toString() {
        return "NoticeMessage{" +
                "content='" + content + '\'' +
                ", createTime=" + createTime +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeLong(this.createTime);
        dest.writeString(this.title);
    }

    /**
     * The only constructor declared here; it reads content, time and title in the same order they
     * were written.
     */
    protected NoticeMessage(Parcel in) {
        this.content = in.readString();
        this.createTime = in.readLong();
        this.title = in.readString();
    }

    public static final Creator<NoticeMessage> CREATOR = new Creator<NoticeMessage>() {
        @Override
        public NoticeMessage createFromParcel(Parcel source) {
            return new NoticeMessage(source);
        }

        @Override
        public NoticeMessage[] newArray(int size) {
            return new NoticeMessage[size];
        }
    };
}
