/*
 * Sends a caller-built body to /m2m/v1/add/multi/rule and passes the callback to ApiRequest
 * unchanged. Because getClassType returns Object.class, the result data stays untyped.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class AddMultiRuleRequest extends ApiRequest<Object> {
    public AddMultiRuleRequest(String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/add/multi/rule";
    }
}
