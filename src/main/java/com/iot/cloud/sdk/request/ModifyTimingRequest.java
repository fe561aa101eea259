/*
 * Sends a timer change and adapts the outcome for an ISDKCallback. The reply is parsed as a plain
 * Object, success becomes a no-argument onSuccess that discards that Object, and errors are
 * forwarded unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

/**
 * modify timing request
 */
public class ModifyTimingRequest extends ApiRequest<Object> {

    public ModifyTimingRequest(String requestBody, final ISDKCallback callback) {
        // The wrapper can be passed straight into super because it captures only the callback
        // parameter and reads no field of this object.
        super(requestBody, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object result) {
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
        return "/device/modify/timing";
    }
}
