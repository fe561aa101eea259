package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class ChangeRuleStatusRequest extends ApiRequest<Object> {

    /**
     * requestBody goes to ApiRequest unchanged, and the response is read as a plain Object.
     */
    public ChangeRuleStatusRequest(String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/modify/multi/rule/status";
    }
}
