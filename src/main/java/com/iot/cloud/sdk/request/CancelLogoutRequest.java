/*
 * Sends a cancel-logout call to the /personuser/cancel/logout path and reports the outcome through
 * an ISDKCallback that carries no result.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

public class CancelLogoutRequest extends ApiRequest<Object> {

    public CancelLogoutRequest(String requestBody, final ISDKCallback callback) {
        // Adapts the SDK callback to ICallback<Object>. Errors are passed on unchanged, and on
        // success the parsed Object is dropped. callback must be non-null when either method
        // fires.
        super(requestBody, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }

            @Override
            public void onSuccess(Object object) {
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
        return "/personuser/cancel/logout";
    }
}
