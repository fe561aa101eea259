/*
 * Uploads custom data through ApiStringRequest rather than ApiRequest and reports only the
 * outcome. Errors pass to the caller unchanged, and success is reported with a constant empty
 * string instead of the parsed Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiStringRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * upload custom data request
 */
public class UploadDataRequest extends ApiStringRequest<Object> {

    public UploadDataRequest(String requestBody, final ICallback<Object> callback) {
        // super gets null and mCallback is assigned right after, so the wrapper below is the
        // callback this request holds.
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
        return "/open/v2/new/api/upload/data";
    }
}
