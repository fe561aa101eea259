/*
 * Fetches the multi-rule list from /m2m/v1/get/multi/rule/list. parseNetworkResponse lets
 * ApiRequest parse an AllRuleListJson, then calls parseCondition on every OldMultiRule in it. The
 * wrapper callback then gives the caller only the list, or an empty ArrayList when the wrapper is
 * null.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OldMultiRule;
import com.iot.cloud.sdk.bean.json.AllRuleListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class GetMultiRuleListRequest extends ApiRequest<AllRuleListJson> {
    public GetMultiRuleListRequest(String requestBody, final ICallback<List<OldMultiRule>> callback) {
        super(requestBody, null);
        // Assigned after super(requestBody, null). Errors are forwarded unchanged, and success
        // unwraps the list field, which may itself be null.
        mCallback = new ICallback<AllRuleListJson>() {
            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }

            @Override
            public void onSuccess(AllRuleListJson ruleListJson) {
                if (ruleListJson != null) {
                    callback.onSuccess(ruleListJson.list);
                } else {
                    callback.onSuccess(new ArrayList<OldMultiRule>());
                }
            }
        };
    }

    @Override
    protected Class<AllRuleListJson> getClassType() {
        return AllRuleListJson.class;
    }

    @Override
    protected Response<ResultJson<AllRuleListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<AllRuleListJson>> result = super.parseNetworkResponse(response);
        // Rules are post-processed only when a parsed result carrying data exists. Otherwise the
        // parse result is returned as is.
        if (result != null && result.result != null && result.result.data != null) {
            parseRules(result.result.data);
        }
        return result;
    }

    private void parseRules(AllRuleListJson data) {
        // Stops early on null data, then again on a null or empty list. A list of two rules gets
        // parseCondition called twice, each rule changed in place inside the parsed result.
        if (data == null) {
            return;
        }
        List<OldMultiRule> list = data.list;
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
        return "/m2m/v1/get/multi/rule/list";
    }
}
