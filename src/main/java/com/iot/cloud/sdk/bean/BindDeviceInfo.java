package com.iot.cloud.sdk.bean;

/** Reply to a bind: the name the device is shown under. */
public class BindDeviceInfo {
    public String displayName;
}
