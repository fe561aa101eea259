/*
 * Retrieves notice records from the message-center path and passes the parsed NoticeRecordJson on
 * unchanged. super receives null for the callback, and mCallback is then set to a wrapper that
 * forwards both success, including a null result, and errors to the caller's callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.NoticeRecordJson;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * Notice record request
 */
public class NoticeRecordRequest extends ApiRequest<NoticeRecordJson> {

    public NoticeRecordRequest(String requestBody, final ICallback<NoticeRecordJson> callback) {
        super(requestBody, null);
        mCallback = new ICallback<NoticeRecordJson>() {

            @Override
            public void onSuccess(NoticeRecordJson result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<NoticeRecordJson> getClassType() {
        return NoticeRecordJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/message/center/user/notice/record";
    }
}
