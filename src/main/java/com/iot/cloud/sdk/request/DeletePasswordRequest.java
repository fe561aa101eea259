/*
 * Posts requestBody to the password-deletion path and adapts the generic ICallback to a
 * no-argument ISDKCallback. The parsed Object reply is dropped, so callers learn only whether the
 * call succeeded; the ErrorMessage is passed through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

public class DeletePasswordRequest extends ApiRequest<Object> {

    public DeletePasswordRequest(String requestBody, final ISDKCallback callback) {
        super(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/verify/delpwd";
    }
}
