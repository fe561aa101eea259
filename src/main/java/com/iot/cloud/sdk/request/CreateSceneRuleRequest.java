/*
 * Creates a scene rule by posting requestBody to the same path CreateMultiM2MRuleRequest uses. It
 * then copies the returned ruleId into the caller's SceneRule and delivers that instance.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.bean.json.CreateSceneRuleJson;
import com.iot.cloud.sdk.callback.ICallback;

public class CreateSceneRuleRequest extends ApiRequest<CreateSceneRuleJson> {

    public CreateSceneRuleRequest(final SceneRule sceneRule, String requestBody, final ICallback<SceneRule> callback) {
        super(requestBody, null);
        // Assigned to the inherited mCallback after null is passed to super(...). A null reply is
        // reported as onSuccess(null) rather than onError, and the caller's SceneRule is left
        // without a ruleId.
        super.mCallback = new ICallback<CreateSceneRuleJson>() {
            @Override
            public void onSuccess(CreateSceneRuleJson result) {
                if (result != null) {
                    sceneRule.ruleId = result.ruleId;

                    callback.onSuccess(sceneRule);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    @Override
    protected Class<CreateSceneRuleJson> getClassType() {
        return CreateSceneRuleJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/create/multi/rule";
    }
}
