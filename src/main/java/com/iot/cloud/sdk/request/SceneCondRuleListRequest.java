/*
 * Requests the multi-action rule list and keeps the rules with source 2 that come before the
 * target rule. parseNetworkResponse scans the list in server order and collects matches into
 * matchedRules until it reaches the rule whose ruleId equals targetRule's, then takes that rule
 * back out. The success callback hands matchedRules to the caller.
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

public class SceneCondRuleListRequest extends ApiRequest<SceneCond2RuleListJson> {
    private List<SceneCondToRule> matchedRules =new ArrayList<>();
    /**
     * Read for each non-null entry until a match is found, so it must be non-null when the list
     * has entries.
     */
    private final SceneRule targetRule;
    public SceneCondRuleListRequest(String requestBody,SceneRule targetRule, ICallback<List<SceneCondToRule>> callback) {
        // mCallback is set after super(...) because it reads matchedRules, which the super call
        // cannot reference.
        super(requestBody,null);
        mCallback=new ICallback<SceneCond2RuleListJson>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }

            @Override
            public void onSuccess(SceneCond2RuleListJson sceneCond2RuleListJson) {
                handleResponse(sceneCond2RuleListJson);

            }

            public void handleResponse(SceneCond2RuleListJson result) {
                // A null result gives the caller a fresh empty list, not null.
                if (result!=null) {
                    callback.onSuccess(matchedRules);
                }else {
                    callback.onSuccess(new ArrayList<>());
                }

            }

        };
        this.targetRule=targetRule;
    }

    @Override
    protected Class<SceneCond2RuleListJson> getClassType() {
        return SceneCond2RuleListJson.class;
    }

    @Override
    protected Response<ResultJson<SceneCond2RuleListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<SceneCond2RuleListJson> > parsed=super.parseNetworkResponse(response);
        SceneCond2RuleListJson data=getResponseData(parsed);
        if (data!=null){
            List<SceneCondToRule> list=data.list;
            if (list==null||list.size()<=0) {
                return parsed;
            }
            SceneCondToRule removedRule=null;
            // Example: [A source 2, B source 1, T target source 2, C source 2] adds A, adds T and
            // stops at T, so C is never checked and the result is [A]. Without a match, every
            // source 2 rule is kept.
            for(SceneCondToRule rule:data.list){
                if (rule!=null&&rule.getSource()==2){
                    matchedRules.add(rule);
                }
                // The source test runs first, so the target itself may already be in matchedRules
                // and is taken out below.
                if (rule!=null&&rule.ruleId==targetRule.ruleId) {
                    removedRule=rule;
                    break;
                }
            }
            // Unlike the multi-action request, data.list itself is left unchanged.
            if (removedRule!=null&& matchedRules.contains(removedRule)){
                matchedRules.remove(removedRule);
            }
        }
        return parsed;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/action/rule/list";
    }
}
