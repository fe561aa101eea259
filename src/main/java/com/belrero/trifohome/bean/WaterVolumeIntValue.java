/*
 * Four ascending int levels, CLOSE 0 through HIGH 3, implicitly public static final.
 */
package com.belrero.trifohome.bean;

public interface WaterVolumeIntValue {
    int WATER_VOLUME_INT_CLOSE = 0;
    int WATER_VOLUME_INT_LOW = 1;
    int WATER_VOLUME_INT_MIDDLE = 2;
    int WATER_VOLUME_INT_HIGH = 3;
}
