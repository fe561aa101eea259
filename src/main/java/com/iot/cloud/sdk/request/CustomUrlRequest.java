/*
 * Sends requestBody to a caller-chosen path and reports only success or failure. Any parsed reply,
 * typed as plain Object, is discarded before the ISDKCallback is told.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

public class CustomUrlRequest extends ApiRequest<Object> {

    private volatile String configUrl;

    public CustomUrlRequest(String requestBody, String configUrl, final ISDKCallback callback) {
        super(requestBody, configUrl, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        // Kept here because getConfigUrl() returns this field; the same path is also given to the
        // three-argument super constructor.
        this.configUrl = configUrl;
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return configUrl;
    }
}
