/*
 * String codes for device faults: "0" to "11" in steps of one, then a jump to "100". As Strings,
 * they must be compared with equals.
 */
package com.belrero.trifohome.bean;

public interface DeviceErrorCode {
    String FAN_OVERLOAD = "0";
    String LEFT_WHEEL_OVERLOAD = "1";
    String RIGHT_WHEEL_OVERLOAD = "2";
    String SIDE_BRUSH_OVERLOAD = "3";
    String ROLLING_BRUSH_OVERLOAD = "4";
    String LEFT_BUMPER_STUCK = "5";
    String RIGHT_BUMPER_STUCK = "6";
    String BIN_UNINSTALLED = "7";
    String BIN_FULL = "8";
    String ROBOT_KIDNAP_CLIFF = "9";
    String BATTERY_LOW = "10";
    String ROBOT_STUCK_IMU = "11";
    String ROBOT_STUCK_OMNI_WHEEL = "100";
}
