/*
 * Sends a timing setting to /device/set/timing. It adapts the result-carrying ICallback to
 * ISDKCallback, which signals only success or an ErrorMessage.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

public class SetTimingRequest extends ApiRequest<Object> {
    public SetTimingRequest(String requestBody, final ISDKCallback callback) {
        super(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The parsed Object is dropped, so the caller learns only that the call succeeded.
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        });
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/set/timing";
    }
}
