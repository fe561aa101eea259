package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.ThirdUserInfo;
import com.iot.cloud.sdk.callback.ICallback;

public class WeiboUserInfoRequest extends ApiRequest<ThirdUserInfo> {

    public WeiboUserInfoRequest(String requestBody, ICallback<ThirdUserInfo> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<ThirdUserInfo> getClassType() {
        return ThirdUserInfo.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/third/wb/userinfo";
    }
}
