/*
 * Carries one int groupId, which stays at Java's default 0 if unset.
 */
package com.iot.cloud.sdk.bean.json;

public class GroupIdJson {
    public int groupId;
}
