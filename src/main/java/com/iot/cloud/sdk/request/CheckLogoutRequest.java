/*
 * Ties a request body and callback to the path /personuser/logout/check through ApiRequest's
 * hooks, with UserLogoutJson and its int status as the result type.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.UserLogoutJson;
import com.iot.cloud.sdk.callback.ICallback;

public class CheckLogoutRequest extends ApiRequest<UserLogoutJson> {

    public CheckLogoutRequest(String requestBody, ICallback<UserLogoutJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<UserLogoutJson> getClassType() {
        return UserLogoutJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/logout/check";
    }
}
