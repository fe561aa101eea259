/*
 * Carries one DeviceInfo in the field singleinfo, which names its JSON key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.DeviceInfo;

public class DeviceInfoJson {
    public DeviceInfo singleinfo;
}
