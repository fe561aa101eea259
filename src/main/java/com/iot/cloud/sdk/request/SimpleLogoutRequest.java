/*
 * Calls /personuser/logout/simple and, on success, runs IotCloudSDK.innerLogout before notifying
 * the ISDKCallback. The response body is ignored, and errors are forwarded unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

public class SimpleLogoutRequest extends ApiRequest<Object> {
    public SimpleLogoutRequest(String requestBody, final ISDKCallback callback) {
        super(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Runs only on the success path and before the caller's onSuccess, so the caller
                // is told after it has finished. An error skips it entirely.
                IotCloudSDK.innerLogout();
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        });
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/logout/simple";
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }
}
