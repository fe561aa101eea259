/*
 * Carries one DeviceOtaBinInfo in the field otaUpdateVersionInfo, its JSON key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.DeviceOtaBinInfo;

public class DeviceOtaBinJson {
    public DeviceOtaBinInfo otaUpdateVersionInfo;
}
