/*
 * Single-field holder for the int actionId of a multi-link action.
 */
package com.iot.cloud.sdk.bean.json;

public class CreateMultiM2MActionJson {
    public int actionId;
}
