/*
 * Asks the server to unbind a device and, when the reply's errno is 100, removes that same
 * CloudDevice from CommonCache before the response is returned. The caller's callback is handed
 * straight to the base class, so it sees the parsed Object unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.CommonCache;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class UnbindDeviceRequest extends ApiRequest<Object> {

    /**
     * The device to drop from CommonCache once the server confirms. requestBody is passed to super
     * separately and may be any value the caller chose.
     */
    private final CloudDevice device;

    public UnbindDeviceRequest(CloudDevice device, String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
        this.device = device;
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected Response<ResultJson<Object>> parseNetworkResponse(NetworkResponse response) {
        // On any other errno, or when the response, its result or res is null, the cache keeps the
        // device, so an unbind the server does not confirm leaves the cache as it was.
        Response<ResultJson<Object>> networkResponse = super.parseNetworkResponse(response);
        if (networkResponse != null) {
            ResultJson<Object> result = networkResponse.result;
            if (result != null
                    && result.res != null
                    && result.res.errno == 100) {
                CommonCache.removeDevice(device);
            }
        }
        return networkResponse;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/unbinddevice";
    }
}
