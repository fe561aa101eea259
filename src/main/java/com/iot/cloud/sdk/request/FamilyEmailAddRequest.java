/*
 * Posts a request body to the family email-share path and passes the parsed AddFamilyShareJson
 * straight to the caller's callback, with no extra handling of the response.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.AddFamilyShareJson;
import com.iot.cloud.sdk.callback.ICallback;

public class FamilyEmailAddRequest extends ApiRequest<AddFamilyShareJson> {

    public FamilyEmailAddRequest(String requestBody, ICallback<AddFamilyShareJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<AddFamilyShareJson> getClassType() {
        return AddFamilyShareJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/share/v1/family/email/add";
    }
}
