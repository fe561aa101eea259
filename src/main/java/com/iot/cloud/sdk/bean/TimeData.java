/*
 * Holds a year, month and day and formats them as text.
 */
package com.iot.cloud.sdk.bean;

import java.util.Locale;

/** A calendar day. */
public class TimeData {
    public int year;
    public int month;
    public int day;

    public TimeData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public String getYMDData() {
        // Zero-pads to a year-month-day form with US locale digits, so year 7, month 3, day 5
        // gives 0007-03-05.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    @Override
    public String toString() {
        return getYMDData();
    }
}
