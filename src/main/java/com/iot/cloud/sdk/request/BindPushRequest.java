/*
 * Sends a caller-built body to /notice/bind/jg and passes the callback to ApiRequest unchanged.
 * The result data is left as a plain Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class BindPushRequest extends ApiRequest<Object> {

    public BindPushRequest(String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/notice/bind/jg";
    }
}
