/*
 * Fetches the rule list and delivers only the rules whose getSource() is 2, each run through
 * formatResponseData. parseNetworkResponse appends the matches to sceneRules. The constructor's
 * mCallback passes that field, not the parsed list, to the caller.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.bean.json.SceneRuleRuleListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class SceneRuleListRequest extends ApiRequest<SceneRuleRuleListJson> {

    /**
     * Only ever appended to, never cleared. It starts empty, so a response with no matching rules
     * delivers an empty list.
     */
    private List<SceneRule> sceneRules = new ArrayList<>();

    public SceneRuleListRequest(String requestBody, final ICallback<List<SceneRule>> callback) {
        // null goes to super because the wrapper reads sceneRules, which cannot be referenced
        // before super returns.
        super(requestBody, null);
        mCallback = new ICallback<SceneRuleRuleListJson>() {
            @Override
            public void onSuccess(SceneRuleRuleListJson result) {
                if (result != null) {
                    callback.onSuccess(sceneRules);
                } else {
                    // A null parsed result yields a fresh empty list instead of sceneRules.
                    callback.onSuccess(new ArrayList<SceneRule>());
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<SceneRuleRuleListJson> getClassType() {
        return SceneRuleRuleListJson.class;
    }

    @Override
    protected Response<ResultJson<SceneRuleRuleListJson>> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<ResultJson<SceneRuleRuleListJson>> response = super.parseNetworkResponse(networkResponse);
        SceneRuleRuleListJson listData = getResponseData(response);
        if (listData != null) {
            List<SceneRule> rules = listData.list;
            if (rules != null) {
                for (SceneRule rule : rules) {
                    //将rule数据格式化
                    if (rule != null && rule.getSource() == 2) {
                        // The rule is added before formatting, but it is the same object, so the
                        // list ends up holding the formatted rule.
                        sceneRules.add(rule);
                        rule.formatResponseData();
                    }
                }
            }
        }
        return response;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/rule/fid/list";
    }
}
