/*
 * Implements the rule-engine client: each public method turns SceneRule, SceneCondition,
 * SceneAction or sub-rule arguments into a JSON body with RequestJson, starts a request object
 * with it, and returns that request as a Cancelable. Every body begins with the current user from
 * getUser(). Each request is started with request(isSync), using the mode chosen in the
 * constructor. Several methods wrap the caller's callback so that values confirmed by the server
 * (condId, actionId, status, ruleName, condoper) are written back into the passed bean before
 * success is forwarded. Conditions and actions must be created first, because update and delete
 * send the ids that creation stores.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.request.AddSubRuleActionRequest;
import com.iot.cloud.sdk.request.ChangeRuleStatusRequest;
import com.iot.cloud.sdk.request.CommonSceneRuleRequest;
import com.iot.cloud.sdk.request.CreateActionRequest;
import com.iot.cloud.sdk.request.CreateConditionRequest;
import com.iot.cloud.sdk.request.CreateDelayActionRequest;
import com.iot.cloud.sdk.request.CreateSceneRuleRequest;
import com.iot.cloud.sdk.request.CustomUrlRequest;
import com.iot.cloud.sdk.request.DeleteSubRuleActionRequest;
import com.iot.cloud.sdk.request.ModifyRuleActionRequest;
import com.iot.cloud.sdk.request.SceneCondRuleListRequest;
import com.iot.cloud.sdk.request.SceneRecordListRequest;
import com.iot.cloud.sdk.request.UserSceneRuleListRequest;
import com.iot.cloud.sdk.request.UpdateRuleNameRequest;
import com.iot.cloud.sdk.bean.ChangeSceneRuleStatus;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneAction;
import com.iot.cloud.sdk.bean.SceneCondToRule;
import com.iot.cloud.sdk.bean.SceneCondition;
import com.iot.cloud.sdk.bean.SceneDelayAction;
import com.iot.cloud.sdk.bean.SceneRecord;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.bean.SubRuleActionList;
import com.iot.cloud.sdk.bean.SubRuleConditionList;
import com.iot.cloud.sdk.bean.json.ChangeMultiM2MRuleCondoper;
import com.iot.cloud.sdk.bean.json.ChangeMultiM2MRuleStatusJson;
import com.iot.cloud.sdk.bean.json.CreateDelayActionJson;
import com.iot.cloud.sdk.bean.json.CreateMultiM2MActionJson;
import com.iot.cloud.sdk.bean.json.CreateMultiM2MCondJson;
import com.iot.cloud.sdk.bean.json.CreateSceneDelayActionData;
import com.iot.cloud.sdk.bean.json.UpdateMM2MRuleNameReqJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.RuleFrequencyFlag;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.util.CheckParamUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 规则引擎SDK实现类
 */
public class SceneRuleImpl extends BaseApi implements SceneRuleManager {
    /**
     * The flag goes to BaseApi, and every method here reads it back as isSync when it calls
     * request(...).
     */
    public SceneRuleImpl(boolean sync) {
        super(sync);
    }

    /**
     * 向当前用户下创建规则
     *
     * @param rule        创建的规则
     * @param callback    创建结果回调
     * @param frequencyFlag 规则频率标志
     * @return 返回Cancelable用于取消请求。
     */
    @Override
    public Cancelable createSceneRule(final SceneRule rule, RuleFrequencyFlag frequencyFlag, ICallback<SceneRule> callback) {
        // On a failed check the method sends nothing and returns null, so callers must allow for a
        // null Cancelable.
        if (CheckParamUtils.isParamEmpty(callback, rule)) return null;

        // Worked case: a rule whose ruleType is not RULE_TYPE_TRIGGER, passed with RULE_JUDGE, is
        // sent with RULE_DEF_FLAG. A trigger rule keeps RULE_JUDGE, and flags other than
        // RULE_JUDGE pass through unchanged.
        if (rule.ruleType != SceneRule.RULE_TYPE_TRIGGER
                && frequencyFlag == RuleFrequencyFlag.RULE_JUDGE) {    //类型3以外的规则不使用RULE_JUDGE，改为默认标志
            frequencyFlag = RuleFrequencyFlag.RULE_DEF_FLAG;
        }
        // This check runs after the one above, so a delay rule ends up with RULE_NOT_JUDGE
        // whatever flag came in, including one the previous step had just replaced.
        if (rule.ruleType == SceneRule.RULE_TYPE_DELAY){    //类型4的规则固定为RULE_NOT_JUDGE
            frequencyFlag = RuleFrequencyFlag.RULE_NOT_JUDGE;
        }

        // frequencyFlag is sent as its enum ordinal, so reordering the RuleFrequencyFlag constants
        // would change the number the server receives. dataSource is fixed at 2 here and in
        // getSceneRuleRecordList.
        String json = RequestJson.create().putDataUser(getUser())
                .putData("ruleName", rule.ruleName)
                .putData("ruleType", rule.ruleType)
                .putData("condoper", rule.condoper)
                .putData("dataSource", 2)
                .putData("familyId",rule.familyId)
                .putData("frequencyFlag", frequencyFlag.ordinal())
                .toString();

        // Unlike the CustomUrlRequest calls, this request object receives the rule bean as well as
        // the body, and the caller's callback is typed with SceneRule.
        CreateSceneRuleRequest createRequest = new CreateSceneRuleRequest(rule, json, callback);
        createRequest.request(isSync);
        return createRequest;
    }

    /**
     * 删除规则
     *
     * @param ruleId
     */
    @Override
    public Cancelable deleteSceneRule(int ruleId, ISDKCallback callback) {
        // Wraps the single id in a one-element list and reuses the list-based delete, so the
        // server always gets an "ids" array.
        if (CheckParamUtils.isParamEmpty(callback, ruleId)) return null;
        List<Integer> rules = new ArrayList<>();
        rules.add(ruleId);
        return deleteRules(rules, callback);
    }

    /**
     * 删除规则
     *
     * @param ruleIds
     * @deprecated
     */
    @Deprecated
    private Cancelable deleteRules(List<Integer> ruleIds, ISDKCallback callback) {
        // Only deleteSceneRule calls this private method, so ruleIds holds exactly one id in
        // practice.
        if (CheckParamUtils.isParamEmpty(callback, ruleIds)) return null;

        String json = RequestJson.create().putDataUser(getUser())
                .putData("ids", ruleIds)
                .toString();

        // The endpoint is the configured prefix plus a fixed path. The caller's callback is passed
        // straight through, so no local object changes on success.
        CustomUrlRequest deleteRuleRequest = new CustomUrlRequest(json, Urls.getUrlPrefix() + "/m2m/v1/del/multi/rule", callback);
        deleteRuleRequest.request(isSync);
        return deleteRuleRequest;
    }

    /**
     * 设置规则条件的组合方式
     *
     * @param rule
     * @param condRelation 当前规则对应的条件组合方式
     * @param callback
     * @return
     */
    @Override
    public Cancelable changeSceneRuleConditionOperator(final SceneRule rule, final int condRelation, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, condRelation)) return null;

        // The "rule" field takes an array. This call fills it with a single entry that pairs this
        // rule's id with the new relation.
        final ChangeMultiM2MRuleCondoper[] jsonDatas = {
                new ChangeMultiM2MRuleCondoper(rule.ruleId, condRelation)
        };

        String json = RequestJson.create().putDataUser(getUser())
                .putData("rule", jsonDatas)
                .toString();

        // The callback is wrapped so the bean is updated only after the server accepts the change.
        CustomUrlRequest requestChange = new CustomUrlRequest(json, Urls.getUrlPrefix() + "/m2m/v1/modify/multi/rule/cond/relation", new ISDKCallback() {
            @Override
            public void onSuccess() {
                // On error rule.condoper keeps its old value, so the bean stays in step with what
                // the server last confirmed.
                rule.condoper = condRelation;
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });

        requestChange.request(isSync);
        return requestChange;
    }

    /**
     * 更改规则状态
     *
     * @param changeSceneRuleStatus
     * @param callback
     * @return
     */
    @Override
    public Cancelable changeSceneRuleStatus(final ChangeSceneRuleStatus changeSceneRuleStatus, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, changeSceneRuleStatus)) return null;

        // The server takes a list of rule/status pairs; this call always sends one pair, built
        // from changeSceneRuleStatus.rule and its status.
        List<ChangeMultiM2MRuleStatusJson> jsonData = new ArrayList<>();
        ChangeMultiM2MRuleStatusJson changeM2MRuleStatusJson = new ChangeMultiM2MRuleStatusJson(
                changeSceneRuleStatus.rule.ruleId,
                changeSceneRuleStatus.status);
        jsonData.add(changeM2MRuleStatusJson);

        String json = RequestJson.create().putDataUser(getUser())
                .putData("rule", jsonData)
                .toString();

        ChangeRuleStatusRequest request = new ChangeRuleStatusRequest(json, new ICallback<Object>() {
            @Override
            public void onSuccess(Object nil) {
                // The new status is copied into the rule bean only on success; onError leaves
                // rule.status untouched.
                changeSceneRuleStatus.rule.status = changeSceneRuleStatus.status;
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });

        request.request(isSync);
        return request;

    }

    /**
     * 为规则添加条件
     *
     * @param rule
     * @param cond
     * @param callback 创建结果回调，如果创建成功且回调成功，这里的SceneCondition带有id属性。
     * @return
     */
    @Override
    public Cancelable createSceneCondition(SceneRule rule, final SceneCondition cond, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, cond)) return null;

        // Name and rule id are common to both condition kinds; the branch below adds the fields
        // that depend on condType.
        RequestJson reqJson = RequestJson.create().putDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .putData("condName", cond.condName);

        // condType 1 sends device fields (productId, iotId, condition info, dpname). Any other
        // value, for example 2, takes the else path and sends only the cron zone, time and cycle.
        if (cond.condType == 1) {

            reqJson.putData("productId", cond.productId);
            reqJson.putData("iotId", cond.iotId);
            reqJson.putData("condition", cond.condInfo);
            reqJson.putData("dpname", cond.dpName);
        } else {

            reqJson.putData("cronZone", cond.cronZone);
            reqJson.putData("cronTime", cond.cronTime);
            reqJson.putData("cronCircle", cond.cronCircle);
        }
        String json = reqJson.toString();

        CreateConditionRequest requestCreate = new CreateConditionRequest(json, new ICallback<CreateMultiM2MCondJson>() {
            @Override
            public void onSuccess(CreateMultiM2MCondJson json) {
                // The new id is stored only when the response body is present. Success is still
                // reported when it is null, in which case cond.condId keeps its previous value.
                if (json != null) {
                    cond.condId = json.condId;
                }
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        requestCreate.request(isSync);
        return requestCreate;
    }

    /**
     * 删除规则条件
     *
     * @param rule
     * @param cond
     * @param callback
     * @return
     */
    @Override
    public Cancelable deleteSceneCondition(SceneRule rule, SceneCondition cond, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, cond)) return null;

        // Needs cond.condId, which createSceneCondition fills in on success; a condition that was
        // never created on the server has no valid id here.
        String json = RequestJson.create().putDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .putData("condId", cond.condId)
                .toString();

        CustomUrlRequest requestDelete = new CustomUrlRequest(json, Urls.getUrlPrefix() + "/m2m/v1/del/multi/rule/condition", callback);
        requestDelete.request(isSync);
        return requestDelete;
    }

    /**
     * 修改规则条件
     *
     * @param rule
     * @param cond
     * @param callback
     * @return
     */
    @Override
    public Cancelable updateSceneCondition(SceneRule rule, SceneCondition cond, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, cond)) return null;

        // Same condType split as createSceneCondition, plus condId to identify which condition to
        // replace.
        RequestJson reqJson = RequestJson.create().putDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .putData("condId", cond.condId)
                .putData("condName", cond.condName);

        if (cond.condType == 1) {

            reqJson.putData("productId", cond.productId);
            reqJson.putData("iotId", cond.iotId);
            reqJson.putData("condition", cond.condInfo);
            reqJson.putData("dpname", cond.dpName);
        } else {

            reqJson.putData("cronZone", cond.cronZone);
            reqJson.putData("cronTime", cond.cronTime);
            reqJson.putData("cronCircle", cond.cronCircle);
        }
        String json = reqJson.toString();

        CustomUrlRequest requestUpdate = new CustomUrlRequest(json, Urls.getUrlPrefix() + "/m2m/v1/modify/multi/rule/condition", callback);
        requestUpdate.request(isSync);
        return requestUpdate;
    }

    /**
     * 获取当前用户的规则列表
     *
     * @param callback 规则列表获取结果回调
     * @return
     */
    @Override
    public Cancelable getSceneRuleList(ICallback<List<SceneRule>> callback) {
        // Checks only the callback with a plain null test; the body carries nothing but the user.
        if (null == callback) return null;
        String json = RequestJson.create().putDataUser(getUser()).toString();
        UserSceneRuleListRequest request = new UserSceneRuleListRequest(json, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 获取规则关联动作的信息
     *
     * @param ruleId   对应的规则
     * @param callback 获取规则关联动作的信息的回调。
     * @return
     */
    @Override
    public Cancelable getActionToSceneRuleList(SceneRule ruleId, ICallback<List<SceneCondToRule>> callback) {
        // Despite its name, ruleId is a SceneRule. It is not put into the body; it goes to the
        // request object alongside the user-only JSON and is not checked for null here.
        if (null == callback) return null;

        String json = RequestJson.create().putDataUser(getUser()).toString();
        SceneCondRuleListRequest request = new SceneCondRuleListRequest(json, ruleId, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 为规则创建动作
     *
     * @param rule
     * @param action
     * @param callback 创建结果回调，如果创建成功且回调成功，这里的SceneAction带有id属性。
     * @return
     */
    @Override
    public Cancelable createSceneAction(SceneRule rule, final SceneAction action, final ISDKCallback callback) {

        if (CheckParamUtils.isParamEmpty(callback, rule, action)) return null;

        RequestJson requestJson = RequestJson.create().putDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .putData("actionName", action.actionName)
                .putData("actionType", action.actionType);
        // TYPE_RULE_SWITCH sends only the action info. TYPE_COMMAND also sends device fields, with
        // iotId taken from actionAccount. Any other actionType sends just the name and type.
        if (action.actionType == SceneAction.TYPE_RULE_SWITCH) {
            requestJson.putData("action", action.actionInfo);
        } else if (action.actionType == SceneAction.TYPE_COMMAND) {
            requestJson.putData("productId", action.productId);
            requestJson.putData("iotId", action.actionAccount);
            requestJson.putData("action", action.actionInfo);
            requestJson.putData("dpname", action.dpName);
        }
        String json = requestJson.toString();

        // Wrapped so that the server-assigned id reaches the action bean before the caller hears
        // of success.
        CreateActionRequest requestCreate = new CreateActionRequest( json, new ICallback<CreateMultiM2MActionJson>() {
            @Override
            public void onSuccess(CreateMultiM2MActionJson json) {
                // As with conditions, a null response still counts as success and leaves
                // action.actionId unchanged.
                if (json != null) {
                    action.actionId = json.actionId;
                }
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        requestCreate.request(isSync);
        return requestCreate;
    }

    /**
     * 删除规则动作
     *
     * @param rule
     * @param action
     * @param callback
     * @return
     */
    @Override
    public Cancelable deleteSceneAction(SceneRule rule, SceneAction action, ISDKCallback callback) {

        if (CheckParamUtils.isParamEmpty(callback, rule, action)) return null;

        // Relies on action.actionId set by createSceneAction; the rule id is sent alongside it.
        String json = RequestJson.create().putDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .putData("actionId", action.actionId)
                .toString();

        CustomUrlRequest requestDelete = new CustomUrlRequest(json, Urls.getUrlPrefix() + "/m2m/v1/del/multi/rule/action", callback);
        requestDelete.request(isSync);
        return requestDelete;
    }

    /**
     * 修改规则动作
     *
     * @param rule
     * @param action
     * @param callback
     * @return
     */
    @Override
    public Cancelable updateSceneAction(SceneRule rule, SceneAction action, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, action)) return null;

        // Mirrors createSceneAction's actionType branches, adding actionId so the server knows
        // which action to overwrite.
        RequestJson requestJson = RequestJson.create().putDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .putData("actionId", action.actionId)
                .putData("actionName", action.actionName)
                .putData("actionType", action.actionType);
        if (action.actionType == SceneAction.TYPE_RULE_SWITCH) {
            requestJson.putData("action", action.actionInfo);
        } else if (action.actionType == SceneAction.TYPE_COMMAND) {
            requestJson.putData("productId", action.productId);
            requestJson.putData("iotId", action.actionAccount);
            requestJson.putData("action", action.actionInfo);
            requestJson.putData("dpname", action.dpName);
        }
        String json = requestJson.toString();

        CustomUrlRequest requestUpdate = new CustomUrlRequest(json, Urls.getUrlPrefix() + "/m2m/v1/modify/multi/rule/action", callback);
        requestUpdate.request(isSync);
        return requestUpdate;
    }

    /**
     * 手动执行规则
     *
     * @param rule     对应的规则
     * @param callback 调用结果的回调
     * @return
     */
    @Override
    public Cancelable executeManualSceneRule(final SceneRule rule, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule)) return null;

        // Starts the body with createWithDataUser instead of create().putDataUser; only ruleId is
        // added.
        String json = RequestJson.createWithDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .toString();

        CustomUrlRequest requestManual = new CustomUrlRequest(json, Urls.getUrlPrefix() + "/m2m/v1/load/multi/manual/rule", callback);
        requestManual.request(isSync);
        return requestManual;
    }

    /**
     * 修改规则名称
     *
     * @param ruleName 规则名称
     * @param callback 结果的回调
     * @return
     */
    @Override
    public Cancelable updateSceneRuleName(final SceneRule rule, final String ruleName, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, ruleName)) return null;

        // A one-element array because the "rule" field takes a list; id and name are filled in
        // after construction.
        UpdateMM2MRuleNameReqJson[] updateJsonData = {
                new UpdateMM2MRuleNameReqJson()
        };
        updateJsonData[0].id = rule.ruleId;
        updateJsonData[0].name = ruleName;
        String json = RequestJson.create().putDataUser(getUser())
                .putData("rule", updateJsonData)
                .toString();

        UpdateRuleNameRequest request = new UpdateRuleNameRequest(json, new ICallback<Object>() {
            @Override
            public void onSuccess(Object nil) {
                // The local rule name changes only once the server confirms; on error the bean
                // keeps the old name.
                rule.ruleName = ruleName;
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });

        request.request(isSync);
        return request;
    }

    /**
     * 创建延时动作
     *
     * @param rule        规则
     * @param delayAction 延迟动作
     * @param callback    回调，若回调成功，delayAction的actionId则为有效值。
     * @return
     */
    @Override
    public Cancelable createSceneDelayAction(SceneRule rule, final SceneDelayAction delayAction, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, delayAction)) return null;

        // Builds a separate SceneDelayAction holding the same actionId, actionList, actionValid,
        // cronZone and cronTime (cronTime is passed to the constructor and then assigned again).
        // CreateSceneDelayActionData is built from this copy, and its triggerList and ruleList go
        // into the body.
        SceneDelayAction updateDelayAction = new SceneDelayAction(delayAction.cronTime);
        updateDelayAction.actionId = delayAction.actionId;
        updateDelayAction.actionList = delayAction.actionList;
        updateDelayAction.actionValid = delayAction.actionValid;
        updateDelayAction.cronZone = delayAction.cronZone;
        updateDelayAction.cronTime = delayAction.cronTime;
        CreateSceneDelayActionData data = new CreateSceneDelayActionData(updateDelayAction);

        // cronZone and cronTime are read from the copy; they hold the same values as delayAction.
        String json = RequestJson.create().putDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .putData("cronZone", updateDelayAction.cronZone)
                .putData("cronTime", updateDelayAction.cronTime)
                .putData("triggerList", data.triggerList)
                .putData("ruleList", data.ruleList)
                .toString();

        CreateDelayActionRequest createRequest = new CreateDelayActionRequest( json, new ICallback<CreateDelayActionJson>() {
            @Override
            public void onSuccess(CreateDelayActionJson json) {
                // On success with a body, the server's actionId is written into the caller's
                // delayAction, which updateSceneDelayAction and deleteSceneDelayAction later send.
                if (json != null) {
                    delayAction.actionId = json.actionId;
                }
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        createRequest.request(isSync);
        return createRequest;
    }

    /**
     * 创建子规则
     *
     * @param ruleId        规则ID
     * @param condoper      条件之间关系
     * @param subRuleCondionList     子规则条件列表
     * @param subRuleActionList      子规则结果列表
     * @param subFrequencyFlag  子规则频率标志
     * @param callback      回调
     */
    @Override
    public Cancelable createSceneSubRule(int ruleId, int condoper, List<SubRuleConditionList> subRuleCondionList,
                                List<SubRuleActionList> subRuleActionList, RuleFrequencyFlag subFrequencyFlag, ICallback<String> callback) {

        if (CheckParamUtils.isParamEmpty(callback, ruleId, condoper, subRuleCondionList, subRuleActionList, subFrequencyFlag)) return null;

        // Sub-rules never send RULE_JUDGE. Example: RULE_JUDGE in gives RULE_DEF_FLAG out; any
        // other flag is sent as given.
        if (subFrequencyFlag == RuleFrequencyFlag.RULE_JUDGE) {    //子规则不使用RULE_JUDGE，改为默认标志
            subFrequencyFlag = RuleFrequencyFlag.RULE_DEF_FLAG;
        }

        // Condition and action lists are put in as they are. The flag is sent as an ordinal, so
        // its wire value depends on enum order.
        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("ruleId", ruleId)
                .putData("condoper", condoper)
                .putData("subRuleCondList", subRuleCondionList)
                .putData("subRuleActionList", subRuleActionList)
                .putData("frequencyFlag", subFrequencyFlag.ordinal())
                .toString();
        // The callback is handed over unwrapped and receives the request's String result; nothing
        // local is updated.
        AddSubRuleActionRequest request = new AddSubRuleActionRequest(json, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 删除子规则
     *
     * @param ruleId        规则ID
     * @param actionId      动作ID
     * @param callback      回调
     */
    @Override
    public Cancelable deleteSceneSubRule(int ruleId, int actionId, ICallback<Object> callback) {
        if (CheckParamUtils.isParamEmpty(callback, ruleId, actionId)) return null;

        // A sub-rule is addressed by its parent ruleId plus the actionId it was stored under.
        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("ruleId", ruleId)
                .putData("actionId", actionId)
                .toString();
        DeleteSubRuleActionRequest request = new DeleteSubRuleActionRequest(json, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 修改子规则动作
     *
     * @param ruleId        规则ID
     * @param actionId      动作ID
     * @param condoper      条件之间关系
     * @param subRuleActionList      子规则结果列表
     * @param subRuleCondionList     子规则条件列表
     * @param subFrequencyFlag  子规则频率标志
     * @param callback          回调，返回结果
     * @return
     */
    @Override
    public Cancelable updateSceneSubRule(int ruleId, int actionId, int condoper, List<SubRuleConditionList> subRuleCondionList,
                                List<SubRuleActionList> subRuleActionList, RuleFrequencyFlag subFrequencyFlag, ICallback<Object> callback) {

        // The same checks as createSceneSubRule, plus actionId; the order of arguments in the
        // check makes no difference to the outcome.
        if (CheckParamUtils.isParamEmpty(callback, ruleId, actionId, condoper, subRuleActionList, subRuleCondionList, subFrequencyFlag)) return null;

        // Same RULE_JUDGE to RULE_DEF_FLAG substitution as when creating, so an update cannot set
        // RULE_JUDGE either.
        if (subFrequencyFlag == RuleFrequencyFlag.RULE_JUDGE) {    //子规则不使用RULE_JUDGE，改为默认标志
            subFrequencyFlag = RuleFrequencyFlag.RULE_DEF_FLAG;
        }

        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("ruleId", ruleId)
                .putData("actionId", actionId)
                .putData("condoper", condoper)
                .putData("subRuleCondList", subRuleCondionList)
                .putData("subRuleActionList", subRuleActionList)
                .putData("frequencyFlag", subFrequencyFlag.ordinal())
                .toString();
        // The body differs from the create body only by actionId; the caller's callback receives
        // the result directly.
        ModifyRuleActionRequest request = new ModifyRuleActionRequest(json, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 修改延时动作
     *
     * @param rule        规则
     * @param delayAction 延迟动作
     * @param callback    回调
     * @return
     */
    @Override
    public Cancelable updateSceneDelayAction(SceneRule rule, SceneDelayAction delayAction, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, delayAction)) return null;

        // The same copy is built as in createSceneDelayAction, only so that triggerList and
        // ruleList can be derived through CreateSceneDelayActionData.
        SceneDelayAction updateDelayAction = new SceneDelayAction(delayAction.cronTime);
        updateDelayAction.actionId = delayAction.actionId;
        updateDelayAction.actionList = delayAction.actionList;
        updateDelayAction.actionValid = delayAction.actionValid;
        updateDelayAction.cronZone = delayAction.cronZone;
        updateDelayAction.cronTime = delayAction.cronTime;
        CreateSceneDelayActionData data = new CreateSceneDelayActionData(updateDelayAction);

        // Unlike the create path, cronZone and cronTime come straight from delayAction; they equal
        // the copy's values. actionId must be the one set by createSceneDelayAction.
        String json = RequestJson.createWithDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .putData("actionId", delayAction.actionId)
                .putData("cronZone", delayAction.cronZone)
                .putData("cronTime", delayAction.cronTime)
                .putData("triggerList", data.triggerList)
                .putData("ruleList", data.ruleList)
                .toString();
        // The callback is passed through, so the local delayAction is not touched on success.
        CustomUrlRequest updateRequest = new CustomUrlRequest(json, Urls.getUrlPrefix() + "/m2m/v1/modify/multi/rule/delay/action", callback);
        updateRequest.request(isSync);
        return updateRequest;
    }

    /**
     * 删除延时动作
     *
     * @param rule        规则
     * @param delayAction 延时动作
     * @param callback    回调
     * @return
     */
    @Override
    public Cancelable deleteSceneDelayAction(SceneRule rule, SceneDelayAction delayAction, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, delayAction)) return null;

        // Only the rule id and the delay action's id are sent; the cron data is not needed to
        // delete.
        String json = RequestJson.createWithDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .putData("actionId", delayAction.actionId)
                .toString();
        CustomUrlRequest deleteRequest = new CustomUrlRequest(json, Urls.getUrlPrefix() + "/m2m/v1/del/multi/rule/delay/action", callback);
        deleteRequest.request(isSync);
        return deleteRequest;
    }

    /**
     * 获取规则日志信息
     *
     * @param count
     * @param callback
     * @return
     */
    @Override
    public Cancelable getSceneRuleRecordList(int count, final ICallback<List<SceneRecord>> callback) {
        // callback is passed twice, so only the callback is checked; count is sent as given.
        if (CheckParamUtils.isParamEmpty(callback, callback)) return null;

        // The body uses the same fixed dataSource value as createSceneRule.
        String json = RequestJson.create().putDataUser(getUser())
                .putData("count", count)
                .putData("dataSource", 2).toString();
        SceneRecordListRequest request = new SceneRecordListRequest(json, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 查询规则列表
     *
     * @param ruleIds  ruleId列表
     * @param callback 接口调用的回调
     * @return
     */
    @Override
    public Cancelable getSceneRuleList(List<Integer> ruleIds, ICallback<List<SceneRule>> callback) {
        // Unlike the no-argument overload, which lists all of the user's rules, this one sends the
        // given ids as "ruleIds" and uses a different request class.
        if (CheckParamUtils.isParamEmpty(callback, ruleIds)) return null;

        String json = RequestJson.create().putDataUser(getUser())
                .putData("ruleIds", ruleIds)
                .toString();
        // The caller's callback receives the parsed list directly; no local state is kept.
        CommonSceneRuleRequest request = new CommonSceneRuleRequest(json, callback);
        request.request(isSync);
        return request;
    }

}
