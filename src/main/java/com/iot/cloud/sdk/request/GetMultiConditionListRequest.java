/*
 * Fetches multi-rule conditions from /m2m/v1/get/multi/condition/list. parseNetworkResponse first
 * lets ApiRequest parse the reply as AllConditionListJson, then calls parseCondition on each
 * OldMultiCondition in the list. The wrapper callback then unwraps the list for the caller,
 * substituting an empty list when the wrapper itself is null.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OldMultiCondition;
import com.iot.cloud.sdk.bean.json.AllConditionListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class GetMultiConditionListRequest extends ApiRequest<AllConditionListJson> {
    public GetMultiConditionListRequest(String requestBody, final ICallback<List<OldMultiCondition>> callback) {
        super(requestBody, null);
        // Assigned after super(requestBody, null). onError forwards unchanged, and onSuccess hands
        // over only the list field.
        mCallback = new ICallback<AllConditionListJson>() {
            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }

            @Override
            public void onSuccess(AllConditionListJson allConditionListJson) {
                if (allConditionListJson != null) {
                    callback.onSuccess(allConditionListJson.list);
                } else {
                    callback.onSuccess(new ArrayList<OldMultiCondition>());
                }
            }
        };
    }

    @Override
    protected Class<AllConditionListJson> getClassType() {
        return AllConditionListJson.class;
    }

    @Override
    protected Response<ResultJson<AllConditionListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<AllConditionListJson>> result = super.parseNetworkResponse(response);
        // Post-processing runs only when a parsed result with data exists. A missing result or
        // missing data is returned untouched.
        if (result != null && result.result != null && result.result.data != null) {
            parseConditions(result.result.data);
        }
        return result;
    }

    /**
     * Mutates the parsed conditions in place. A three-entry list gets three parseCondition calls,
     * and a null or empty list gets none. data itself must be non-null, which the check in
     * parseNetworkResponse ensures.
     */
    private void parseConditions(AllConditionListJson data) {
        List<OldMultiCondition> list = data.list;
        if (list == null || list.size() == 0) {
            // no need to parse;
            return;
        }

        for (int i = 0; i < data.list.size(); i++) {
            data.list.get(i).parseCondition();
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/condition/list";
    }
}
