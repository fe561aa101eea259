/*
 * Wraps DeviceBindInfo entries in an ArrayList field named macList.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.DeviceBindInfo;
import java.util.ArrayList;

public class DeviceBindInfoJson {
    public ArrayList<DeviceBindInfo> macList;
}
