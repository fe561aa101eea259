package com.iot.cloud.sdk.bean.json;

import com.google.gson.reflect.TypeToken;
import com.iot.cloud.sdk.bean.DeviceOnlineInfo;
import com.iot.cloud.sdk.util.GsonUtils;
import java.util.List;

/** The online/offline notice: a JSON array of device states. */
public class DeviceOnlineJsonData {

    public static List<DeviceOnlineInfo> format(String data) {
        return GsonUtils.getGson().fromJson(data, new TypeToken<List<DeviceOnlineInfo>>() {
        }.getType());
    }
}
