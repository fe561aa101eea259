/*
 * Adds an action to a sub-rule on the server and reduces the CreateSubRuleAction reply to its
 * actionId string for the caller.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.CreateSubRuleAction;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;

public class AddSubRuleActionRequest extends ApiRequest<CreateSubRuleAction> {

    public AddSubRuleActionRequest(String requestBody, final ICallback<String> callback) {
        super(requestBody, null);
        // The wrapper is set on the inherited mCallback after super(...) receives null. A null
        // parsed result reaches the caller as onSuccess(null), not as an error.
        super.mCallback = new ICallback<CreateSubRuleAction>() {
            @Override
            public void onSuccess(CreateSubRuleAction result) {
                callback.onSuccess(result == null ? null : result.actionId);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    @Override
    protected Class<CreateSubRuleAction> getClassType() {
        return CreateSubRuleAction.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/add/multi/rule/subrule/action";
    }
}
