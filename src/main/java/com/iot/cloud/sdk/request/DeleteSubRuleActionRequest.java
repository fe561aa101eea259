/*
 * Deletes an action from a sub-rule. The server's reply is ignored and the caller receives an
 * empty string on every success, so the value carries nothing beyond success itself.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;

public class DeleteSubRuleActionRequest extends ApiRequest<Object> {

    public DeleteSubRuleActionRequest(String requestBody, final ICallback<Object> callback) {
        super(requestBody, null);
        // Set on the inherited mCallback after super(...) gets null; errors pass through
        // unchanged.
        super.mCallback = new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess("");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/del/multi/rule/subrule/action";
    }
}
