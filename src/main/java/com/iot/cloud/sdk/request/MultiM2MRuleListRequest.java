/*
 * Fetches the multi-device M2M rule list and gives the caller only the rules with source 1.
 * parseNetworkResponse filters and formats them into the rules field. onSuccess ignores the parsed
 * object and delivers that field, so the caller sees only what parsing collected.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MultiM2MRule;
import com.iot.cloud.sdk.bean.json.MultiM2MRuleListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class MultiM2MRuleListRequest extends ApiRequest<MultiM2MRuleListJson> {

    /**
     * Accumulates the accepted rules. It is never cleared, and the caller receives this same list
     * object.
     */
    List<MultiM2MRule> rules = new ArrayList<>();

    public MultiM2MRuleListRequest(String requestBody, ICallback<List<MultiM2MRule>> callback){
        super(requestBody, null);
        mCallback = new ICallback<MultiM2MRuleListJson>() {
            @Override
            public void onSuccess(MultiM2MRuleListJson result) {
                // A non-null body yields the filtered list, empty if no rule has source 1. A null
                // body yields a new empty list, so null never reaches the caller.
                if (result != null) {
                    callback.onSuccess(rules);
                } else {
                    callback.onSuccess(new ArrayList<MultiM2MRule>());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    @Override
    protected Class<MultiM2MRuleListJson> getClassType() {
        return MultiM2MRuleListJson.class;
    }


    @Override
    protected Response<ResultJson<MultiM2MRuleListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<MultiM2MRuleListJson>> result =  super.parseNetworkResponse(response);
        MultiM2MRuleListJson json = getResponseData(result);
        if (json != null && json.list != null) {
            for (MultiM2MRule rule : json.list) {
                // Keeps the same filter as CommonMultiM2MRuleRequest, dropping null entries and
                // every source other than 1. Each kept rule is formatted in place after being
                // added.
                if (rule != null && rule.getSource() == 1) {
                    rules.add(rule);
                    rule.formatResponseData();
                }

            }
        }
        return result;
    }

    @Override
    protected String getConfigUrl() {
        // This list endpoint differs from the common-rule URL in CommonMultiM2MRuleRequest, though
        // both apply the same source-1 filter.
        return "/m2m/v1/get/multi/rule/list";
    }
}
