/*
 * Pairs the path "/personuser/password/modify" with User.class for the ApiRequest base, matching
 * the type its ICallback receives; body and callback pass through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.User;
import com.iot.cloud.sdk.callback.ICallback;

public class ModifyPwdRequest extends ApiRequest<User> {

    public ModifyPwdRequest(String requestBody, ICallback<User> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<User> getClassType() {
        return User.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/password/modify";
    }
}
