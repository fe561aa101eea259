/*
 * Holds the dynamically configured API url, file url, dispatch host and API port. The one-argument
 * constructor reads them once from SharedPreferences. The five-argument constructor takes them as
 * given and does not write them back. isConfigValid reports whether all three strings are
 * non-empty and the port is positive.
 */
package com.iot.cloud.sdk.api;

import android.content.Context;

import com.iot.cloud.sdk.util.SharedPreferencesUtils;
import com.iot.cloud.sdk.util.StringUtils;

/**
 *  动态域名管理类
 *
 */
public class DynamicConfig {
    private Context context;
    private String apiUrl;
    private String fileUrl;
    private String dispatchHost;
    private int apiPort;

    public DynamicConfig(Context context) {
        this.context = context;
        loadDynamicConfig();
    }

    private void loadDynamicConfig() {
        // Values are read only at construction, so later changes to the stored preferences are not
        // seen by an existing instance.
        apiUrl = SharedPreferencesUtils.getString(context, "dynamic_api_url");
        fileUrl = SharedPreferencesUtils.getString(context, "dynamic_file_url");
        dispatchHost = SharedPreferencesUtils.getString(context, "dynamic_dispatch_host");
        apiPort = SharedPreferencesUtils.getInt(context, "dynamic_api_port");
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getDispatchHost() {
        return dispatchHost = dispatchHost;
    }

    public int getApiPort() {
        return apiPort;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * Any empty string, or a port of zero or below, makes the whole configuration invalid.
     */
    public boolean isConfigValid() {
        return !StringUtils.isEmpty(apiUrl) && !StringUtils.isEmpty(dispatchHost) && !StringUtils.isEmpty(fileUrl) && apiPort > 0;
    }

    public DynamicConfig(Context context, String apiUrl, String fileUrl, String dispatchHost, int apiPort) {
        this.context = context;
        this.apiUrl = apiUrl;
        this.fileUrl = fileUrl;
        this.dispatchHost = dispatchHost;
        this.apiPort = apiPort;
    }
}
