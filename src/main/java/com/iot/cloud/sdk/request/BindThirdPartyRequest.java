/*
 * Ties a request body and callback to the path /bind/third/party through ApiRequest's hooks, with
 * ThirdPartyUserBind as the result type the callback expects.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ThirdPartyUserBind;
import com.iot.cloud.sdk.callback.ICallback;

public class BindThirdPartyRequest extends ApiRequest<ThirdPartyUserBind> {

    public BindThirdPartyRequest(String requestBody, ICallback<ThirdPartyUserBind> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<ThirdPartyUserBind> getClassType() {
        return ThirdPartyUserBind.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/bind/third/party";
    }
}
