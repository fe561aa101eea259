/*
 * Fetches scene rules from the multi-rule list path and hands the caller a filtered list.
 * parseNetworkResponse copies matching rules from the parsed list into the sceneRules field and
 * calls formatResponseData on each kept rule. The callback is assigned after the super call so it
 * can read that field, and it delivers the field when data is present.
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

/**
 * 场景列表
 */

public class UserSceneRuleListRequest extends ApiRequest<SceneRuleRuleListJson> {

    public UserSceneRuleListRequest(String requestBody, final ICallback<List<SceneRule>> callback) {
        super(requestBody, null);
        mCallback = new ICallback<SceneRuleRuleListJson>() {
            @Override
            public void onSuccess(SceneRuleRuleListJson dataJson) {
                // Non-null data delivers the list built during parsing, ignoring dataJson's own
                // list; null data gives a fresh empty list.
                if (dataJson != null) {
                    callback.onSuccess(sceneRules);
                } else {
                    callback.onSuccess(new ArrayList<SceneRule>());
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
        return "/m2m/v1/get/multi/rule/list";
    }

    @Override
    protected Class<SceneRuleRuleListJson> getClassType() {
        return SceneRuleRuleListJson.class;
    }

    @Override
    protected Response<ResultJson<SceneRuleRuleListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<SceneRuleRuleListJson>> result = super.parseNetworkResponse(response);
        // getResponseData supplies the data object; a null one, or a null list, leaves sceneRules
        // empty.
        SceneRuleRuleListJson resultJson = getResponseData(result);
        if (resultJson != null && resultJson.list != null) {
            // 只保留来源为 2 的规则
            for (SceneRule rule : resultJson.list) {
                if (rule != null && rule.getSource() == 2) {
                    sceneRules.add(rule);
                    rule.formatResponseData();
                }
            }
        }
        return result;
    }

    /**
     * Starts empty, so a response whose rules are all filtered out still reaches the caller as an
     * empty list.
     */
    private List<SceneRule> sceneRules = new ArrayList<>();
}
