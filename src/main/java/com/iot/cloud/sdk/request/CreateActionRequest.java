/*
 * Ties a request body and callback to the path /create/action through ApiRequest's hooks, with
 * CreateMultiM2MActionJson as the result type the callback is typed to receive.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.CreateMultiM2MActionJson;
import com.iot.cloud.sdk.callback.ICallback;

public class CreateActionRequest extends ApiRequest<CreateMultiM2MActionJson> {

    public CreateActionRequest(String requestBody, ICallback<CreateMultiM2MActionJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<CreateMultiM2MActionJson> getClassType() {
        return CreateMultiM2MActionJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/create/action";
    }
}
