/*
 * Pairs the path "/create/condition" with CreateMultiM2MCondJson.class for the ApiRequest base, so
 * the class given by getClassType matches what the ICallback receives; body and callback pass
 * through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.CreateMultiM2MCondJson;
import com.iot.cloud.sdk.callback.ICallback;

public class CreateConditionRequest extends ApiRequest<CreateMultiM2MCondJson> {

    public CreateConditionRequest(String requestBody, ICallback<CreateMultiM2MCondJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<CreateMultiM2MCondJson> getClassType() {
        return CreateMultiM2MCondJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/create/condition";
    }
}
