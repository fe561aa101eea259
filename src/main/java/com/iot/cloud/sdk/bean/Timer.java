/*
 * Describes one timer for a device: which data point gets which value, at what time, on which
 * repeat days, in which zone and whether the timer is on. Repeat days are packed as bits in circle
 * and unpacked by getWeek. The four-argument constructor takes the zone from the device clock
 * through deviceZoneHours. Equality and hashing use only the id.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 描述 : 定时信息
 */
public class Timer implements Parcelable, Serializable, Cloneable {

    private static final long serialVersionUID = -8838082805618980726L;

    /**
     * 任务的唯一标识
     */
    public int id;

    /**
     * iot 设备 id
     */
    public String iotId;

    /**
     * 时区
     */
    public float zone;

    /**
     * 时间
     */
    public int time;

    /**
     * 循环标识
     */
    public int circle;

    /**
     * 数据点 id
     */
    public int dpId;

    /**
     * 数据点描述
     */
    public String dpKey;

    /**
     * 数据点值
     */
    public String dpValue;

    /**
     * 定时器开关状态<br>
     * 0 关闭<br>
     * 1 开启<br>
     */
    public int status;

    /**
     * 定时器开关状态 开
     */
    public static final int STATUS_OPEN = 1;
    /**
     * 定时器开关状态 关
     */
    public static final int STATUS_CLOSE = 0;

    public Timer() {}

    /**
     * Two timers are equal when their ids match, whatever their other fields hold. Timers that
     * still carry the default id 0 all compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Timer timer = (Timer) o;
        return id == timer.id;
    }

    /**
     * 获取选中周几索引
     * @return 周几索引
     */
    public List<Integer> getWeek() {

        // Each of the seven low bits of circle that is set adds its mask value, not a position.
        // For example, circle 0x05 gives [0x01, 0x04], and 0 gives an empty list. Bits above 0x40
        // are ignored.
        List<Integer> week = new ArrayList<>();
        if ((circle & 0x01) == 0x01) {
            week.add(0x01);
        }
        if ((circle & 0x02) == 0x02) {
            week.add(0x02);
        }
        if ((circle & 0x04) == 0x04) {
            week.add(0x04);
        }
        if ((circle & 0x08) == 0x08) {
            week.add(0x08);
        }
        if ((circle & 0x10) == 0x10) {
            week.add(0x10);
        }
        if ((circle & 0x20) == 0x20) {
            week.add(0x20);
        }
        if ((circle & 0x40) == 0x40) {
            week.add(0x40);
        }
        return  week;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only the id.
        return id;
    }

    @Override
    public String toString() {
        return "Timer{" +
                "id=" + id +
                ", iotId='" + iotId + '\'' +
                ", zone=" + zone +
                ", time=" + time +
                ", circle=" + circle +
                ", dpId=" + dpId +
                ", dpKey='" + dpKey + '\'' +
                ", dpValue='" + dpValue + '\'' +
                ", status=" + status +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine fields are written in this order, and the Parcel constructor reads them back in
        // exactly the same order.
        dest.writeInt(this.id);
        dest.writeString(this.iotId);
        dest.writeFloat(this.zone);
        dest.writeInt(this.time);
        dest.writeInt(this.circle);
        dest.writeInt(this.dpId);
        dest.writeString(this.dpKey);
        dest.writeString(this.dpValue);
        dest.writeInt(this.status);
    }

    /**
     * The device's current offset from UTC, in hours with two decimals. Timer and DelayTime both
     * take their zone from it.
     */
    static float deviceZoneHours() {
        // The millisecond offset, including any daylight saving in force now, is divided by
        // 3600000 and rounded to two decimals. Locale.US fixes '.' as the decimal separator so
        // parseFloat accepts the text. For example, 19800000 ms gives 5.5, which is formatted as
        // "5.50" and parsed back as 5.5.
        return Float.parseFloat(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US))
                .format(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000f));
    }

    public Timer(int time, int circle, String dpKey, String dpValue) {
        try {
            zone = deviceZoneHours();
        } catch (Exception e) {
            // If the zone cannot be read, 8.0 hours is used instead.
            zone = 8.0f;
        }
        this.time = time;
        this.circle = circle;
        this.dpKey = dpKey;
        this.dpValue = dpValue;
    }

    @Override
    public Timer clone() throws CloneNotSupportedException {
        return (Timer) super.clone();
    }

    protected Timer(Parcel in) {
        this.id = in.readInt();
        this.iotId = in.readString();
        this.zone = in.readFloat();
        this.time = in.readInt();
        this.circle = in.readInt();
        this.dpId = in.readInt();
        this.dpKey = in.readString();
        this.dpValue = in.readString();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<Timer> CREATOR = new Parcelable.Creator<Timer>() {
        @Override
        public Timer createFromParcel(Parcel source) {
            return new Timer(source);
        }

        @Override
        public Timer[] newArray(int size) {
            return new Timer[size];
        }
    };
}
