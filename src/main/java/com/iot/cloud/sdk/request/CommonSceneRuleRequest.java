/*
 * Requests common rules from the multi-rule endpoint and keeps only the scene rules whose source
 * is 2. parseNetworkResponse fills the rules field with those entries. onSuccess ignores the
 * parsed JSON and delivers that field, so its content depends on parsing having run first.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.bean.json.SceneRuleListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 获取 source 为 2 的通用 rule
 */
public class CommonSceneRuleRequest extends ApiRequest<SceneRuleListJson> {

    /**
     * Holds the accepted source-2 rules. It is only ever appended to, and the caller receives this
     * same instance.
     */
    private List<SceneRule> rules = new ArrayList<>();

    public CommonSceneRuleRequest(String requestBody, ICallback<List<SceneRule>> callback) {
        super(requestBody, null);
        mCallback = new ICallback<SceneRuleListJson>() {
            @Override
            public void onSuccess(SceneRuleListJson result) {
                // A non-null body gives the filtered list, possibly empty. A null body gives a new
                // empty list, so null never reaches the caller.
                if (result != null) {
                    callback.onSuccess(rules);
                } else {
                    callback.onSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    @Override
    protected Class<SceneRuleListJson> getClassType() {
        return SceneRuleListJson.class;
    }

    @Override
    protected Response<ResultJson<SceneRuleListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<SceneRuleListJson>> result = super.parseNetworkResponse(response);
        SceneRuleListJson json = getResponseData(result);
        if (json != null && json.list != null) {
            for (SceneRule rule : json.list) {
                // The same URL is used by CommonMultiM2MRuleRequest, which keeps source 1. Here
                // only non-null rules with source 2 survive, and each is formatted right after
                // being added.
                if (rule != null && rule.getSource() == 2) {
                    rules.add(rule);
                    rule.formatResponseData();
                }

            }
        }
        return result;
    }


    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/common/rule";
    }

}
