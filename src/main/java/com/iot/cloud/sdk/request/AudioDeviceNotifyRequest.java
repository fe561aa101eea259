/*
 * Posts the request body to the audio device notification endpoint and relays the outcome to the
 * caller. The response is parsed only as a plain Object, and a successful reply is turned into a
 * fixed marker string.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;

public class AudioDeviceNotifyRequest extends ApiRequest<Object> {
    public AudioDeviceNotifyRequest(String requestBody, ICallback<Object> callback) {
        super(requestBody, null);
        // The wrapper is assigned after the super call and replaces the null callback passed to
        // it. It drops the parsed body and reports "suc" on success, so callers learn only that
        // the call succeeded.
        this.mCallback = new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }

            @Override
            public void onSuccess(Object result) {
                callback.onSuccess("suc");
            }

        };
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/notify/audio/device";
    }
}
