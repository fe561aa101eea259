/*
 * Sends the logout request and adapts the outcome for an ISDKCallback. The reply is parsed as a
 * plain Object, and the anonymous ICallback turns success into a no-argument onSuccess and
 * forwards errors as they are.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

/**
 * Logout request
 */
public class LogoutRequest extends ApiRequest<Object> {

    public LogoutRequest(String requestBody, final ISDKCallback callback) {
        super(requestBody, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object result) {
                // The parsed body is dropped here, because ISDKCallback.onSuccess takes no
                // argument.
                callback.onSuccess();
            }
        });
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/logout";
    }
}
