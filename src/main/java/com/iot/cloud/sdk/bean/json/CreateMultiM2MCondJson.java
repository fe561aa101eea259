/*
 * Single-field holder for the int condId of a multi-link condition.
 */
package com.iot.cloud.sdk.bean.json;

public class CreateMultiM2MCondJson {
    public int condId;
}
