/*
 * Fetches multi-device M2M rule records and hands the parsed record list straight to the caller.
 * The base parsing is used unchanged, and errors are relayed as they arrive.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MultiM2MRecord;
import com.iot.cloud.sdk.bean.json.GetMultiM2MRecordListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.ArrayList;
import java.util.List;

public class MultiM2MRecordListRequest extends ApiRequest<GetMultiM2MRecordListJson> {

    public MultiM2MRecordListRequest(String requestBody, ICallback<List<MultiM2MRecord>> callback) {
        super(requestBody, new ICallback<GetMultiM2MRecordListJson>() {
            @Override
            public void onSuccess(GetMultiM2MRecordListJson result) {
                // A null body becomes a new empty list. A non-null body passes result.record as it
                // is, which can itself be null if the response has no record field.
                if (result != null) {
                    callback.onSuccess(result.record);
                } else {
                    callback.onSuccess(new ArrayList<MultiM2MRecord>());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    @Override
    protected Class<GetMultiM2MRecordListJson> getClassType() {
        return GetMultiM2MRecordListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/rule/record";
    }
}
