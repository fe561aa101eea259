/*
 * Pairs the path "/update/rule/name" with Object.class for the ApiRequest base; the constructor
 * forwards body and callback unchanged, and the callback takes a plain Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class UpdateRuleNameRequest extends ApiRequest<Object> {

    public UpdateRuleNameRequest(String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/update/rule/name";
    }
}
