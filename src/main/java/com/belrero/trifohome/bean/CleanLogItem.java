/*
 * Holds one log entry (an id, area, duration, numeric time and name) and passes it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor mirror each other field by
 * field, with log_time written as a long among the strings. Their sequences must match exactly.
 */
package com.belrero.trifohome.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CleanLogItem implements Parcelable {

    private String id,area,duration;

    private long log_time;

    private String log_name;

    /**
     * Static and not final, so one value is shared by all instances and any code can reassign it.
     */
    public static String sIntentkey = "Clean_Log_Item";

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getlog_time() {
        return log_time;
    }

    public void setlog_time(long log_time) {
        this.log_time = log_time;
    }

    public String getlog_name() {
        return log_name;
    }

    public void setlog_name(String log_name) {
        this.log_name = log_name;
    }

    /**
     * Defaults are empty strings and a zero time rather than nulls, so toString and parceling
     * always see defined values.
     */
    public CleanLogItem(){
       id = "";
       area = "";
       duration = "";
       log_time = 0;
       log_name = "";
    }

    @Override
    public String toString() {
        return "CleanLogItem{" +
                "id=" + id +
                ", area='" + area + '\'' +
                ", duration='" + duration + '\'' +
                ", log_time=" + log_time +
                ", log_name='" + log_name + '\'' +
                '}';
    }

    /**
     * Reads string, string, string, long, string. Because readLong and readString consume
     * different amounts of data, a misordered field corrupts every read after it.
     */
    protected CleanLogItem(Parcel in) {
        id = in.readString();
        area = in.readString();
        duration = in.readString();
        log_time = in.readLong();
        log_name = in.readString();
    }

    public static final Creator<CleanLogItem> CREATOR = new Creator<CleanLogItem>() {
        @Override
        public CleanLogItem createFromParcel(Parcel in) {
            return new CleanLogItem(in);
        }

        @Override
        public CleanLogItem[] newArray(int size) {
            return new CleanLogItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(area);
        dest.writeString(duration);
        // The long is written fourth, matching the position of readLong in the Parcel constructor.
        dest.writeLong(log_time);
        dest.writeString(log_name);
    }
}
