/*
 * Requests the multi-action linkage rule list and filters it against the rule passed in.
 * parseNetworkResponse drops the target rule from the response list and from the result. It keeps
 * every other rule whose source is 1 in matchedRules, and the success callback hands matchedRules
 * to the caller.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MultiM2MCond2Rule;
import com.iot.cloud.sdk.bean.MultiM2MRule;
import com.iot.cloud.sdk.bean.json.MultiM2MCond2RuleListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取多动作联动规则列表
 * */
public class MultiM2MCondRuleListRequest extends ApiRequest<MultiM2MCond2RuleListJson>{

    /**
     * Filled in server order and returned as is for a non-null result. It stays empty when the
     * list is null or empty.
     */
    private List<MultiM2MCond2Rule> matchedRules=new ArrayList<>();
    /**
     * Must be non-null whenever the response list has a non-null entry, because its ruleId is read
     * for each one.
     */
    private final MultiM2MRule targetRule;
    public MultiM2MCondRuleListRequest(String requestBody,MultiM2MRule rule, ICallback<List<MultiM2MCond2Rule>> callback) {
        // mCallback is set after super(...) because it reads matchedRules, which the super call's
        // arguments cannot reference.
        super(requestBody,null);
        mCallback=new ICallback<MultiM2MCond2RuleListJson>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }

            @Override
            public void onSuccess(MultiM2MCond2RuleListJson multiM2MCond2RuleListJson) {
                handleResponse(multiM2MCond2RuleListJson);
            }

            public void handleResponse(MultiM2MCond2RuleListJson result) {
                // A null result gives the caller a fresh empty list, not null.
                if (result!=null) {
                    callback.onSuccess(matchedRules);
                }else callback.onSuccess(new ArrayList<>());

            }
        };
        this.targetRule=rule;

    }

    @Override
    protected Class<MultiM2MCond2RuleListJson> getClassType() {
        return MultiM2MCond2RuleListJson.class;
    }

    @Override
    protected Response<ResultJson<MultiM2MCond2RuleListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<MultiM2MCond2RuleListJson> > parsed=super.parseNetworkResponse(response);
        MultiM2MCond2RuleListJson data=getResponseData(parsed);
        if (data!=null){
            List<MultiM2MCond2Rule> list=data.list;
            // A missing or empty list returns before the loop, so targetRule is never read.
            if (list==null||list.size()<=0) {
                return parsed;
            }
            MultiM2MCond2Rule removedRule=null;
            // Scans the whole list in server order and skips the rule whose ruleId equals targetRule's.
            // Every other rule with source 1 is collected.
            for(MultiM2MCond2Rule rule:data.list){
                if (rule!=null&&rule.ruleId==targetRule.ruleId) {
                    // If several rules share the target id, all of them are skipped and
                    // removedRule ends as the last one.
                    removedRule=rule;
                    continue;
                }
                if (rule!=null&&rule.getSource()== 1){
                    matchedRules.add(rule);
                }
            }
            // data.list also loses the target rule; matchedRules never holds it.
            if (removedRule!=null){
                // List.remove(Object) takes out the first element equal to removedRule, so only
                // one occurrence leaves data.list.
                data.list.remove(removedRule);
            }
        }
        return parsed;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/action/rule/list";
    }
}
