/*
 * Ties a request body and callback to the path /add/mesh/node through ApiRequest's hooks, with
 * AddMeshNodeJson as the result type the callback expects.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.AddMeshNodeJson;
import com.iot.cloud.sdk.callback.ICallback;

public class AddMeshNodeRequest extends ApiRequest<AddMeshNodeJson> {

    public AddMeshNodeRequest(String requestBody, ICallback<AddMeshNodeJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<AddMeshNodeJson> getClassType() {
        return AddMeshNodeJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/add/mesh/node";
    }
}
