/*
 * Sends an OTA download notice and reports only the outcome. The reply is parsed as a plain
 * Object, errors pass to the caller unchanged, and success is reported with a constant empty
 * string in place of the parsed body.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;

public class OtaDownloadNoticeRequest extends ApiRequest<Object> {

    public OtaDownloadNoticeRequest(String requestBody, final ICallback<Object> callback) {
        super(requestBody, null);
        mCallback = new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object result) {
                callback.onSuccess("");
            }
        };
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/ota/download/notice";
    }
}
