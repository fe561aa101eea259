package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class CancelShareDeviceRequest extends ApiRequest<Object> {
    /**
     * The first argument is the request body. The Object body from the share-cancel path
     * reaches the callback unchanged.
     */
    public CancelShareDeviceRequest(String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/share/device/cancel";
    }
}
