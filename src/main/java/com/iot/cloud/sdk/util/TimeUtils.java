package com.iot.cloud.sdk.util;

import java.util.TimeZone;

public class TimeUtils {

    /** The device's UTC offset in hours, e.g. 8.0 or -3.5. */
    public static float getTimeZone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000f;
    }
}
