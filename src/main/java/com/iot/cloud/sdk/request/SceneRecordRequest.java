/*
 * Fetches scene records and passes the caller only the record list from the parsed
 * GetSceneRecordListJson.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRecord;
import com.iot.cloud.sdk.bean.json.GetSceneRecordListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.ArrayList;
import java.util.List;

public class SceneRecordRequest extends ApiRequest<GetSceneRecordListJson> {

    public SceneRecordRequest(String requestBody, final ICallback<List<SceneRecord>> callback) {
        // The wrapper uses no instance state, so it goes straight to super. A null result becomes
        // an empty list, but a non-null result whose record is null passes null on.
        super(requestBody, new ICallback<GetSceneRecordListJson>() {
            @Override
            public void onSuccess(GetSceneRecordListJson result) {
                if (result != null) {
                    callback.onSuccess(result.record);
                } else {
                    callback.onSuccess(new ArrayList<SceneRecord>());
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<GetSceneRecordListJson> getClassType() {
        return GetSceneRecordListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/rule/fid/record";
    }
}
