/*
 * Carries a list of DeviceShareUserInfo entries in the field info, its key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.DeviceShareUserInfo;
import java.util.ArrayList;

public class DeviceShareUserInfoJson {
    public ArrayList<DeviceShareUserInfo> info;
}
