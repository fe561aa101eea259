/*
 * Wraps one AppUpdateInfo in the field update.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.AppUpdateInfo;

public class AppUpdateInfoJson {
    public AppUpdateInfo update;
}
