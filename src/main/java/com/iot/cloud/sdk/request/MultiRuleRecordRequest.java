/*
 * Posts the request body to the multi-rule record path and unwraps the parsed AllRecordListJson
 * into its record list for the caller. The constructor wraps the caller's callback in an adapter
 * stored in mCallback, which passes errors straight through.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OldMultiRecord;
import com.iot.cloud.sdk.bean.json.AllRecordListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询报警记录
 */

public class MultiRuleRecordRequest extends ApiRequest<AllRecordListJson> {

    public MultiRuleRecordRequest(String requestBody, final ICallback<List<OldMultiRecord>> callback) {
        super(requestBody, null);
        mCallback = new ICallback<AllRecordListJson>() {
            @Override
            public void onSuccess(AllRecordListJson dataJson) {
                // A null data object becomes an empty list, so callers get a list object rather
                // than null here; record itself is passed on as is and may still be null.
                if (dataJson != null) {
                    callback.onSuccess(dataJson.record);
                } else {
                    callback.onSuccess(new ArrayList<OldMultiRecord>());
                }
            }


            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/rule/record";
    }

    @Override
    protected Class<AllRecordListJson> getClassType() {
        return AllRecordListJson.class;
    }

}
