/*
 * Single-field holder for a sub device's subsetId, kept as a String.
 */
package com.iot.cloud.sdk.bean.json;

public class AddSubDeviceJson {
    public String subsetId;
}
