/*
 * Pairs the path "/create/delay/action" with CreateDelayActionJson.class for the ApiRequest base,
 * so the class given by getClassType matches the type the ICallback receives; body and callback
 * pass through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.CreateDelayActionJson;
import com.iot.cloud.sdk.callback.ICallback;

public class CreateDelayActionRequest extends ApiRequest<CreateDelayActionJson> {

    public CreateDelayActionRequest(String requestBody, ICallback<CreateDelayActionJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<CreateDelayActionJson> getClassType() {
        return CreateDelayActionJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/create/delay/action";
    }
}
