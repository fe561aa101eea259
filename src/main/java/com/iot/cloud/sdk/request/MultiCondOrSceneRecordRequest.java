/*
 * Fetches multi-condition or scene records and hands the parsed MultiCondOrSceneJson, null or not,
 * to the caller's callback. The constructor passes null to super and then sets mCallback to a
 * wrapper that forwards onSuccess and onError without changing them.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.MultiCondOrSceneJson;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * Multi condition or scene records request
 */
public class MultiCondOrSceneRecordRequest extends ApiRequest<MultiCondOrSceneJson> {

    public MultiCondOrSceneRecordRequest(String requestBody, final ICallback<MultiCondOrSceneJson> callback) {
        super(requestBody, null);
        mCallback = new ICallback<MultiCondOrSceneJson>() {
            @Override
            public void onSuccess(MultiCondOrSceneJson result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    /**
     * Names the type the base class parses the reply body into.
     */
    @Override
    protected Class<MultiCondOrSceneJson> getClassType() {
        return MultiCondOrSceneJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/message/center/user/multirule/record";
    }
}
