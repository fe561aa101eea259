package com.iot.cloud.sdk.common;

import com.iot.cloud.sdk.api.DynamicConfig;
import com.iot.cloud.sdk.api.IotCloudSDK;

/** Base URLs of the API and file hosts, from the SDK's dynamic host configuration. */
public class Urls {

    public static String getDynamicBaseUrl() {
        DynamicConfig config = IotCloudSDK.getDynamicHostConfig();
        return config != null ? config.getApiUrl() : null;
    }

    public static String getUrlPrefix() {
        return getDynamicBaseUrl();
    }

    public static String getDynamicBaseFileUrl() {
        DynamicConfig config = IotCloudSDK.getDynamicHostConfig();
        return config != null ? config.getFileUrl() : null;
    }
}
