/*
 * Sends a caller-built body to /share/device/email/add and passes the callback to ApiRequest
 * unchanged. Because getClassType returns Object.class, the result data stays untyped.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class AddShareEmailRequest extends ApiRequest<Object> {
    public AddShareEmailRequest(String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/share/device/email/add";
    }
}
