/*
 * Retrieves trigger records from the message-center path and hands the parsed TriggerRecordsJson
 * over unchanged. super gets a null callback, and mCallback is then set to a wrapper that sends
 * success, even with a null body, and errors to the caller's callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.TriggerRecordsJson;
import com.iot.cloud.sdk.callback.ICallback;

public class TriggerRecordRequest extends ApiRequest<TriggerRecordsJson> {

    public TriggerRecordRequest(String requestBody, final ICallback<TriggerRecordsJson> callback) {
        super(requestBody, null);
        mCallback = new ICallback<TriggerRecordsJson>() {
            @Override
            public void onSuccess(TriggerRecordsJson result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<TriggerRecordsJson> getClassType() {
        return TriggerRecordsJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/message/center/user/trigger/record";
    }
}
