/*
 * Pairs the path "/personuser/info" with UserInfoJson.class for the ApiRequest base, so
 * getClassType and the ICallback share one type; body and callback pass through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.UserInfoJson;
import com.iot.cloud.sdk.callback.ICallback;

public class UserInfoRequest extends ApiRequest<UserInfoJson> {

    public UserInfoRequest(String requestBody, ICallback<UserInfoJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<UserInfoJson> getClassType() {
        return UserInfoJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/info";
    }
}
