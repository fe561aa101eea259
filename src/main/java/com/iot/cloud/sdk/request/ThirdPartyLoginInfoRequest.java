/*
 * Pairs the path "/third/party/login/info" with ThirdPartyInfo.class for the ApiRequest base, so
 * getClassType and the ICallback share one type; body and callback pass through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ThirdPartyInfo;
import com.iot.cloud.sdk.callback.ICallback;

public class ThirdPartyLoginInfoRequest extends ApiRequest<ThirdPartyInfo> {

    public ThirdPartyLoginInfoRequest(String requestBody, ICallback<ThirdPartyInfo> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<ThirdPartyInfo> getClassType() {
        return ThirdPartyInfo.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/third/party/login/info";
    }
}
