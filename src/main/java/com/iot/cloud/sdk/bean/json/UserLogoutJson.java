/*
 * Carries one int status, which stays at Java's default 0 if unset.
 */
package com.iot.cloud.sdk.bean.json;

public class UserLogoutJson {
    public int status;
}
