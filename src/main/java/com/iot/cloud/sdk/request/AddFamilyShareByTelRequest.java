/*
 * Sends a caller-built body to the /share/v1/family/tel/add endpoint. The callback goes straight
 * to ApiRequest, and getClassType makes the response data an AddFamilyShareJson.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.AddFamilyShareJson;
import com.iot.cloud.sdk.callback.ICallback;

public class AddFamilyShareByTelRequest extends ApiRequest<AddFamilyShareJson> {
    public AddFamilyShareByTelRequest(String requestBody, ICallback<AddFamilyShareJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<AddFamilyShareJson> getClassType() {
        return AddFamilyShareJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/share/v1/family/tel/add";
    }
}
