/*
 * Ties a request body and callback to the path /add/mesh/network through ApiRequest's hooks, with
 * AddMeshNetworkJson as the result type that the callback is typed to.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.AddMeshNetworkJson;
import com.iot.cloud.sdk.callback.ICallback;

public class AddMeshNetworkRequest extends ApiRequest<AddMeshNetworkJson> {

    public AddMeshNetworkRequest(String requestBody, ICallback<AddMeshNetworkJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<AddMeshNetworkJson> getClassType() {
        return AddMeshNetworkJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/add/mesh/network";
    }
}
