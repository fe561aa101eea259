/*
 * Fetches scene trigger records from the multi-rule record path and hands the caller the record
 * list of the parsed GetSceneRecordListJson. It shares its path with MultiRuleRecordRequest but
 * parses into a different JSON type and element type.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRecord;
import com.iot.cloud.sdk.bean.json.GetSceneRecordListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景-获取触发记录
 */

public class SceneRecordListRequest extends ApiRequest<GetSceneRecordListJson> {

    public SceneRecordListRequest(String requestBody, final ICallback<List<SceneRecord>> callback) {
        super(requestBody, new ICallback<GetSceneRecordListJson>() {
            @Override
            public void onSuccess(GetSceneRecordListJson dataJson) {
                // A null data object becomes an empty list; a present one passes record through as
                // is, which may itself be null.
                if (dataJson != null) {
                    callback.onSuccess(dataJson.record);
                } else {
                    callback.onSuccess(new ArrayList<SceneRecord>());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/rule/record";
    }

    @Override
    protected Class<GetSceneRecordListJson> getClassType() {
        return GetSceneRecordListJson.class;
    }

}
