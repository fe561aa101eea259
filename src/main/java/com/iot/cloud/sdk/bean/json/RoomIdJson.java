/*
 * Carries one int rId, which stays at Java's default 0 if unset.
 */
package com.iot.cloud.sdk.bean.json;

public class RoomIdJson {
    public int rId;
}
