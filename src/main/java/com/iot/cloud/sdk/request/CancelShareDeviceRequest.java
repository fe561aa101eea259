package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class CancelShareDeviceRequest extends ApiRequest<Object> {
    /**
     * The first argument is the host, named url here. The Object body from the share-cancel path
     * reaches the callback unchanged.
     */
    public CancelShareDeviceRequest(String url, ICallback<Object> callback) {
        super(url, callback);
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
