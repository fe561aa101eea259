/*
 * Sends a change to a rule's sub-action and reports only whether it went through. The reply is
 * parsed as a plain Object, errors reach the caller as they are, and success is reported with a
 * constant empty string instead of the parsed body.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;

public class ModifyRuleActionRequest extends ApiRequest<Object> {

    public ModifyRuleActionRequest(String requestBody, final ICallback<Object> callback) {
        super(requestBody, null);
        mCallback = new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object result) {
                callback.onSuccess("");
            }
        };
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/modify/multi/rule/subrule/action";
    }
}
