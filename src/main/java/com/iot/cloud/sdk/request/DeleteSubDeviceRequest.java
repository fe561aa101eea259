/*
 * Deletes a sub-device on the server. When the reply's errno is 100, it also removes that device
 * from CommonCache; the caller's callback goes straight to the base class.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.CommonCache;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class DeleteSubDeviceRequest extends ApiRequest<Object> {

    private final CloudDevice device;

    public DeleteSubDeviceRequest(CloudDevice device, String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
        this.device = device;
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    /**
     * Volley calls this before the response is delivered, so the cache is already updated when the
     * callback fires. Each null check keeps a missing response, result or res from throwing.
     */
    @Override
    protected Response<ResultJson<Object>> parseNetworkResponse(NetworkResponse response) {
        final Response<ResultJson<Object>> parsed = super.parseNetworkResponse(response);
        if (parsed != null
                && parsed.result != null
                && parsed.result.res != null
                && parsed.result.res.errno == 100) {
            CommonCache.removeDevice(device);
        }
        return parsed;
    }

    @Override
    protected String getConfigUrl(){
        return "/device/del/subdevice";
    }
}
