/*
 * Fetches one device's info, parsed as CloudDevice, and stores that device in CommonCache when the
 * reply's errno is 100, before the response is returned. The caller's callback is handed straight
 * to the base class, so it receives the parsed device as is.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.CommonCache;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class DeviceInfoRequest extends ApiRequest<CloudDevice> {

    public DeviceInfoRequest(String requestBody, ICallback<CloudDevice> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<CloudDevice> getClassType() {
        return CloudDevice.class;
    }

    @Override
    protected Response<ResultJson<CloudDevice>> parseNetworkResponse(NetworkResponse response) {
        // The base class parses the body first, and the cache is touched only after that. The same
        // Response object is returned whether or not the cache was updated, and a null response,
        // result or res skips the cache.
        Response<ResultJson<CloudDevice>> networkResponse = super.parseNetworkResponse(response);
        if (networkResponse != null) {
            ResultJson<CloudDevice> result = networkResponse.result;
            if (result != null
                    && result.res != null
                    && result.res.errno == 100) {
                CommonCache.setCachedDevice(result.data);
            }
        }
        return networkResponse;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/singleinfo/subset";
    }
}
