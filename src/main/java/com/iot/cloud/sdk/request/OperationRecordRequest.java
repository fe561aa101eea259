/*
 * Retrieves the user's operation records from the message-center path and returns the parsed
 * OperationRecordJson as is. After super is called with a null callback, mCallback is set to a
 * wrapper that passes success, even with a null result, and errors straight to the caller's
 * callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.OperationRecordJson;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * Operation record request
 */
public class OperationRecordRequest extends ApiRequest<OperationRecordJson> {

    public OperationRecordRequest(String requestBody, final ICallback<OperationRecordJson> callback) {
        super(requestBody, null);
        mCallback = new ICallback<OperationRecordJson>() {
            @Override
            public void onSuccess(OperationRecordJson result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<OperationRecordJson> getClassType() {
        return OperationRecordJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/message/center/user/oper/record";
    }
}
