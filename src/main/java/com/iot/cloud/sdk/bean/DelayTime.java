/*
 * Holds one delayed action for a device: when it fires, which data point value it sets, its weekly
 * repeat bitmask, and whether it is on. Instances travel between Android components through
 * Parcel, are Java-serializable and cloneable, and count as equal only by id. writeToParcel and
 * the Parcel constructor must handle fields in the same order, so a new field has to go at the
 * same position in both.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 延时时间信息
 */

public class DelayTime implements Parcelable, Serializable, Cloneable {

    /**
     * Possible values of status. Nothing in this class assigns status, so a new instance holds
     * STATUS_CLOSE (0) until a caller sets it.
     */
    public static final int STATUS_CLOSE = 0;
    public static final int STATUS_OPEN = 1;

    private static final long serialVersionUID = 6753154072328456719L;

    //时区
    public float zone;
    //延时计时器 id
    public int id;
    public String iotId;
    //延时到达的时间 单位秒
    public int time;
    //重复周期,按位表示星期
    public int circle;
    /**
     * 延时结束时需要设置的数据
     * 数据模型ID
     */
    public int dpId;
    public String dpKey;
    public String dpValue;
    /**
     * 倒计时间隔 0 代表正序计时 延时时间到后触发, 其它为到触发时间剩余时间时触发
     */
    public int timeInterval;
    public int status;


    /**
     * Splits circle into its set bits from 1 up to 64, one list entry per bit, in ascending order;
     * any bit above 64 is ignored. Example: circle 5 gives [1, 4], and circle 128, as set by the
     * four-argument constructor, gives an empty list.
     */
    public List<Integer> getWeek() {
        List<Integer> list = new ArrayList<>();
        if ((this.circle & 1) == 1) {
            list.add(1);
        }
        if ((this.circle & 2) == 2) {
            list.add(2);
        }
        if ((this.circle & 4) == 4) {
            list.add(4);
        }
        if ((this.circle & 8) == 8) {
            list.add(8);
        }
        if ((this.circle & 16) == 16) {
            list.add(16);
        }
        if ((this.circle & 32) == 32) {
            list.add(32);
        }
        if ((this.circle & 64) == 64) {
            list.add(64);
        }
        return list;
    }

    /**
     * Equality uses only id, so two timers with different content but the same id match in sets
     * and maps; hashCode returns id to agree with this, and the two methods must change together.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DelayTime delayTime = (DelayTime) o;

        return id == delayTime.id;

    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "DelayTime{" +
                "id=" + id +
                ", iotId='" + iotId + '\'' +
                ", zone=" + zone +
                ", time=" + time +
                ", circle=" + circle +
                ", dpId=" + dpId +
                ", dpKey='" + dpKey + '\'' +
                ", dpValue='" + dpValue + '\'' +
                ", timeInterval=" + timeInterval +
                ", status=" + status +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the format that DelayTime(Parcel) reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.iotId);
        dest.writeFloat(this.zone);
        dest.writeInt(this.time);
        dest.writeInt(this.circle);
        dest.writeInt(this.dpId);
        dest.writeString(this.dpKey);
        dest.writeString(this.dpValue);
        dest.writeInt(this.timeInterval);
        dest.writeInt(this.status);
    }


    /**
     * Builds a timer from a fire time in seconds and a countdown interval; id, iotId, dpId and
     * status keep their defaults of 0 or null.
     */
    public DelayTime(int time, int timeInterval, String dpKey, String dpValue) {
        try {
            // The device's current offset from UTC, in hours.
            this.zone = Timer.deviceZoneHours();
        } catch (Exception e) {
            this.zone = 8f;
        }
        this.time = time;
        // 128 sets none of the bits that getWeek checks, so getWeek on such a timer returns an
        // empty list.
        this.circle = 128;
        this.timeInterval = timeInterval;
        this.dpKey = dpKey;
        this.dpValue = dpValue;
    }


    public DelayTime() {
    }

    /**
     * Shallow copy from Object.clone: the String fields are shared with the original and the
     * primitive fields are copied.
     */
    @Override
    public DelayTime clone() throws CloneNotSupportedException {
        return (DelayTime) super.clone();
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    protected DelayTime(Parcel in) {
        this.id = in.readInt();
        this.iotId = in.readString();
        this.zone = in.readFloat();
        this.time = in.readInt();
        this.circle = in.readInt();
        this.dpId = in.readInt();
        this.dpKey = in.readString();
        this.dpValue = in.readString();
        this.timeInterval = in.readInt();
        this.status = in.readInt();
    }

    public static final Creator<DelayTime> CREATOR = new Creator<DelayTime>() {
        @Override
        public DelayTime createFromParcel(Parcel source) {
            return new DelayTime(source);
        }

        @Override
        public DelayTime[] newArray(int size) {
            return new DelayTime[size];
        }
    };
}
