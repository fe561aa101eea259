/*
 * Creates a multi-device M2M rule from requestBody. On success it writes the server-assigned
 * ruleId back into the caller's MultiM2MRule and hands that same object to the caller's callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MultiM2MRule;
import com.iot.cloud.sdk.bean.json.CreateMultiM2MRuleJson;
import com.iot.cloud.sdk.callback.ICallback;

public class CreateMultiM2MRuleRequest extends ApiRequest<CreateMultiM2MRuleJson> {

    public CreateMultiM2MRuleRequest(final MultiM2MRule multiRule, String requestBody, final ICallback<MultiM2MRule> callback) {
        super(requestBody, new ICallback<CreateMultiM2MRuleJson>() {
            @Override
            public void onSuccess(CreateMultiM2MRuleJson result) {
                if (result != null) {
                    // Mutates the caller's instance instead of copying it, so the object passed in
                    // carries the new ruleId afterwards. A null reply skips this step and yields
                    // onSuccess(null).
                    multiRule.ruleId = result.ruleId;

                    callback.onSuccess(multiRule);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    @Override
    protected Class<CreateMultiM2MRuleJson> getClassType() {
        return CreateMultiM2MRuleJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/create/multi/rule";
    }
}
