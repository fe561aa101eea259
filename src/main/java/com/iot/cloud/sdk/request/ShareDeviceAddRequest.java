/*
 * Posts a share-device request and hands the caller's callback whatever the base parser yields as
 * a plain Object, with no conversion of the result.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * 添加共享设备
 */

public class ShareDeviceAddRequest extends ApiRequest<Object> {

    public ShareDeviceAddRequest(String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
    }

    @Override
    protected String getConfigUrl() {
        return "/share/device/add";
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

}
