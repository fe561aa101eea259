/*
 * Sends the caller-built request body to the multi-rule condition endpoint and passes the untyped
 * parsed result straight to the caller's callback through ApiRequest.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class AddRuleConditionRequest extends ApiRequest<Object> {

    public AddRuleConditionRequest(String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/add/multi/rule/condition";
    }
}
