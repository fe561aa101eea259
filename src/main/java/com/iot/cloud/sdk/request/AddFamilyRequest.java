/*
 * Sends a request body to the family-creation path and hands the parsed AddFamilyJson to the
 * caller's callback; getClassType tells the base class which type to parse the reply into, and
 * getConfigUrl supplies the path.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.AddFamilyJson;
import com.iot.cloud.sdk.callback.ICallback;

public class AddFamilyRequest extends ApiRequest<AddFamilyJson> {

    private transient volatile String familyName;

    public AddFamilyRequest(String requestBody, final ICallback<AddFamilyJson> callback) {
        super(requestBody, null);
        // The constructor passes null to super and then sets mCallback to this wrapper, which
        // forwards onSuccess and onError to the given callback without changing them.
        mCallback = new ICallback<AddFamilyJson>() {

            @Override
            public void onSuccess(AddFamilyJson result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    @Override
    protected Class<AddFamilyJson> getClassType() {
        return AddFamilyJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/family/create";
    }
}
