/*
 * Renames a device on the server and, when the reply's errno is 100, applies the new name to the
 * caller's CloudDevice and caches it. The constructor keeps device and displayName so that
 * parseNetworkResponse can use them once the reply arrives; the caller builds requestBody
 * separately.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.CommonCache;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class ModifyDeviceNameRequest extends ApiRequest<Object> {

    private final CloudDevice device;
    private final String displayName;

    public ModifyDeviceNameRequest(CloudDevice device, String displayName, String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
        this.device = device;
        this.displayName = displayName;
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected Response<ResultJson<Object>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<Object>> networkResponse = super.parseNetworkResponse(response);
        if (networkResponse != null) {
            ResultJson<Object> result = networkResponse.result;
            if (result != null
                    && result.res != null
                    && result.res.errno == 100) {
                // This writes to the same CloudDevice instance the caller passed in. That object
                // carries the new name only after errno 100 is seen, and on any other errno it
                // keeps the old name.
                device.displayName = displayName;
                CommonCache.setCachedDevice(device);
            }
        }
        return networkResponse;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/modifyinfo";
    }
}
