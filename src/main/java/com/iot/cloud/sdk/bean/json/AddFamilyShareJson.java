/*
 * Single-field holder for the int tUserId of a family share.
 */
package com.iot.cloud.sdk.bean.json;

public class AddFamilyShareJson {
    public int tUserId;
}
