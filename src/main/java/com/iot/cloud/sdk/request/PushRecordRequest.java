/*
 * Retrieves push message records from the message-center path and forwards the parsed
 * PushMessageJson unchanged. The constructor gives super a null callback and then assigns
 * mCallback a wrapper that passes success, including a null body, and errors to the caller.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.PushMessageJson;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * Push record request
 */
public class PushRecordRequest extends ApiRequest<PushMessageJson> {

    public PushRecordRequest(String requestBody, final ICallback<PushMessageJson> callback) {
        super(requestBody, null);
        mCallback = new ICallback<PushMessageJson>() {
            @Override
            public void onSuccess(PushMessageJson result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<PushMessageJson> getClassType() {
        return PushMessageJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/message/center/user/push/record";
    }
}
