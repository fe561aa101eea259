/*
 * Fetches the multi-action rule list and removes from it the rule whose ruleId equals that of the
 * SceneRule given to the constructor, so the caller sees only the other rules. The removal happens
 * in parseNetworkResponse on the parsed data. The constructor's mCallback then passes result.list
 * on, or an empty list when the parsed result is null.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneCondToRule;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.bean.json.SceneCond2RuleListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class SceneCondToRuleRequest extends ApiRequest<SceneCond2RuleListJson> {

    private List<SceneCondToRule> condToRules = new ArrayList<>();

    /**
     * Must not be null once the list holds a non-null entry, since parsing reads its ruleId.
     */
    private final SceneRule sceneRule;

    public SceneCondToRuleRequest(String requestBody, final SceneRule sceneRule, final ICallback<List<SceneCondToRule>> callback) {
        // null goes to super because mCallback is installed separately right below.
        super(requestBody, null);
        mCallback = new ICallback<SceneCond2RuleListJson>() {
            @Override
            public void onSuccess(SceneCond2RuleListJson result) {
                if (result != null) {
                    // A non-null result with a null list passes null to the caller.
                    callback.onSuccess(result.list);
                } else {
                    callback.onSuccess(new ArrayList<SceneCondToRule>());
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
        this.sceneRule = sceneRule;
    }

    @Override
    protected Class<SceneCond2RuleListJson> getClassType() {
        return SceneCond2RuleListJson.class;
    }

    @Override
    protected Response<ResultJson<SceneCond2RuleListJson>> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<ResultJson<SceneCond2RuleListJson>> response = super.parseNetworkResponse(networkResponse);
        // With no data, the response is returned unchanged.
        SceneCond2RuleListJson data = getResponseData(response);
        if (data != null) {
            List<SceneCondToRule> condToRules = data.list;
            if (condToRules != null && condToRules.size() > 0) {
                SceneCondToRule findSelf = null;
                // Stops at the first match, so only one entry is removed, and a second entry with
                // the same ruleId stays in the list.
                for (SceneCondToRule condToRule : data.list) {
                    if (condToRule != null) {
                        if (condToRule.ruleId == sceneRule.ruleId) {
                            findSelf = condToRule;
                            break;
                        }
                    }
                }
                if (findSelf != null) {
                    // Edits data.list in place rather than copying it.
                    data.list.remove(findSelf);
                }
            } else {
                return response;
            }
        }
        return response;
    }


    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/family/multi/action/rule/list";
    }
}
