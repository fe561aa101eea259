/*
 * Single-field holder for the int actionId of a delay action.
 */
package com.iot.cloud.sdk.bean.json;

public class CreateDelayActionJson {
    public int actionId;
}
