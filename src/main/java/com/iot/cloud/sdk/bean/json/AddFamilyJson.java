/*
 * Single-field holder for the int family id fId.
 */
package com.iot.cloud.sdk.bean.json;

public class AddFamilyJson {
    public int fId;
}
