/*
 * Builds and sends the requests that manage multi-device linkage rules: the rules themselves,
 * their conditions, actions, delayed actions and sub-rules, plus rule lists and execution records.
 * Every public method checks its arguments and returns null without sending anything if the check
 * fails. Otherwise it builds a JSON body headed by the current user, starts a request with
 * request(isSync) and returns it as a Cancelable. Some calls use a dedicated request class, while
 * others use CustomUrlRequest with an endpoint path appended to Urls.getUrlPrefix(). Several
 * success paths write server ids or new values back into the caller's rule, action, condition or
 * delay action objects, so later update and delete calls can read those ids from the same objects.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.request.CreateActionRequest;
import com.iot.cloud.sdk.request.CreateConditionRequest;
import com.iot.cloud.sdk.request.CreateDelayActionRequest;
import com.iot.cloud.sdk.request.CreateMultiM2MRuleRequest;
import com.iot.cloud.sdk.request.AddSubRuleActionRequest;
import com.iot.cloud.sdk.request.CustomUrlRequest;
import com.iot.cloud.sdk.request.DeleteSubRuleActionRequest;
import com.iot.cloud.sdk.request.MultiM2MCondRuleListRequest;
import com.iot.cloud.sdk.request.CommonMultiM2MRuleRequest;
import com.iot.cloud.sdk.request.MultiM2MRecordListRequest;
import com.iot.cloud.sdk.request.MultiM2MRuleListRequest;
import com.iot.cloud.sdk.request.UpdateRuleNameRequest;
import com.iot.cloud.sdk.request.ModifyRuleActionRequest;
import com.iot.cloud.sdk.request.ChangeRuleStatusRequest;
import com.iot.cloud.sdk.bean.ChangeMultiM2MRuleStatus;
import com.iot.cloud.sdk.bean.CreateSubRuleAction;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MultiM2MAction;
import com.iot.cloud.sdk.bean.MultiM2MCond2Rule;
import com.iot.cloud.sdk.bean.MultiM2MCondition;
import com.iot.cloud.sdk.bean.MultiM2MDelayAction;
import com.iot.cloud.sdk.bean.MultiM2MRecord;
import com.iot.cloud.sdk.bean.MultiM2MRule;
import com.iot.cloud.sdk.bean.SubRuleActionList;
import com.iot.cloud.sdk.bean.SubRuleConditionList;
import com.iot.cloud.sdk.bean.json.ChangeMultiM2MRuleCondoper;
import com.iot.cloud.sdk.bean.json.ChangeMultiM2MRuleStatusJson;
import com.iot.cloud.sdk.bean.json.CreateDelayActionData;
import com.iot.cloud.sdk.bean.json.CreateDelayActionJson;
import com.iot.cloud.sdk.bean.json.CreateMultiM2MActionJson;
import com.iot.cloud.sdk.bean.json.CreateMultiM2MCondJson;
import com.iot.cloud.sdk.bean.json.CreateMultiM2MRuleJson;
import com.iot.cloud.sdk.bean.json.GetMultiM2MRecordListJson;
import com.iot.cloud.sdk.bean.json.MultiM2MCond2RuleListJson;
import com.iot.cloud.sdk.bean.json.MultiM2MRuleListJson;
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
 * 多设备联动相关接口管理
 */
public class MultiLinkManagerImpl extends BaseApi implements MultiLinkManager {

    /**
     * isSync is kept by BaseApi and passed to every request(...) call below.
     */
    public MultiLinkManagerImpl(boolean isSync) {
        super(isSync);
    }

    @Override
    public Cancelable changeRuleConditionOperator(final MultiM2MRule rule,
                                                  final int condoper,
                                                  final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, condoper))
            return null;

        // The endpoint takes an array of rule entries under "rule"; a one-element array changes
        // only this rule's operator.
        ChangeMultiM2MRuleCondoper[] body = new ChangeMultiM2MRuleCondoper[1];
        body[0] = new ChangeMultiM2MRuleCondoper(rule.ruleId, condoper);

        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("rule", body)
                .toString();

        // The endpoint path is appended to the prefix fetched each time this method runs, and the
        // anonymous ISDKCallback sits between the request and the caller so that rule can be
        // updated first.
        ApiRequest<Object> request = new CustomUrlRequest(reqJson,
                Urls.getUrlPrefix() + "/m2m/v1/modify/multi/rule/cond/relation",
                new ISDKCallback() {
                    @Override
                    public void onSuccess() {

                        // The local rule is changed only after the server accepts the change and
                        // before the caller is notified, so the caller's onSuccess already sees
                        // the new condoper; on error the rule keeps its old value.
                        rule.condoper = condoper;
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        callback.onError(errorMessage);
                    }
                });

        // request(isSync) starts the call; the same object is then returned so the caller can
        // cancel it through Cancelable.
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable changeRuleStatus(final ChangeMultiM2MRuleStatus ruleStatus, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, ruleStatus))
            return null;

        // As with the operator change, the status change is sent as a one-element list under
        // "rule", built from the rule held inside ruleStatus.
        List<ChangeMultiM2MRuleStatusJson> body = new ArrayList<>();
        body.add(new ChangeMultiM2MRuleStatusJson(ruleStatus.rule.ruleId, ruleStatus.status));

        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("rule", body)
                .toString();

        ApiRequest<Object> request = new ChangeRuleStatusRequest(reqJson, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }

            @Override
            public void onSuccess(Object o) {
                // Copies the requested status onto the rule only on success, so the caller's local
                // rule reflects what the server accepted.
                ruleStatus.rule.status = ruleStatus.status;
                callback.onSuccess();
            }
        });
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable createAction(final MultiM2MRule rule,
                                   final MultiM2MAction action,
                                   final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, action))
            return null;

        // ruleId, actionName and actionType are sent for every action type; the switch below adds
        // the rest.
        RequestJson builder = RequestJson.create()
                .putDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .putData("actionName", action.actionName)
                .putData("actionType", action.actionType);

        // The fields added depend on actionType. A rule-switch action sends only actionInfo under
        // "action". A command action also sends productId, its target under "iotId" (taken from
        // actionAccount) and dpname. Any other type sends just the name and type already added.
        switch (action.actionType) {
            case MultiM2MAction.TYPE_RULE_SWITCH:
                builder.putData("action", action.actionInfo);
                break;
            case MultiM2MAction.TYPE_COMMAND:
                builder.putData("productId", action.productId);
                builder.putData("iotId", action.actionAccount);
                builder.putData("action", action.actionInfo);
                builder.putData("dpname", action.dpName);
                break;
        }

        String reqJson = builder.toString();

        ApiRequest<CreateMultiM2MActionJson> request = new CreateActionRequest(reqJson,
                new ICallback<CreateMultiM2MActionJson>() {
                    @Override
                    public void onSuccess(CreateMultiM2MActionJson createActionRes) {
                        // The server's actionId is written into the caller's action so that
                        // updateAction and deleteAction can send it later; a null response leaves
                        // the id as it was, yet the caller still gets onSuccess.
                        if (createActionRes != null) {
                            action.actionId = createActionRes.actionId;
                        }
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        callback.onError(errorMessage);
                    }
                });
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable createCondition(final MultiM2MRule rule,
                                      final MultiM2MCondition condition,
                                      final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, condition))
            return null;

        // ruleId and condName are common to both kinds of condition.
        RequestJson builder = RequestJson.create()
                .putDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .putData("condName", condition.condName);


        // condType 1 selects a device condition and sends productId, iotId, condInfo under
        // "condition" and dpname. Any other value is treated as a timed condition and sends only
        // cronZone, cronTime and cronCircle; for example, condType 2 sends no device fields at
        // all.
        if (condition.condType == 1) {
            builder.putData("productId", condition.productId);
            builder.putData("iotId", condition.iotId);
            builder.putData("condition", condition.condInfo);
            builder.putData("dpname", condition.dpName);
        } else {
            builder.putData("cronZone", condition.cronZone);
            builder.putData("cronTime", condition.cronTime);
            builder.putData("cronCircle", condition.cronCircle);
        }

        String reqJson = builder.toString();

        ApiRequest<CreateMultiM2MCondJson> request = new CreateConditionRequest(reqJson,
                new ICallback<CreateMultiM2MCondJson>() {
                    @Override
                    public void onSuccess(CreateMultiM2MCondJson createCondRes) {
                        // condId is stored on the condition for later updateCondition and
                        // deleteCondition calls; a null response leaves it unchanged.
                        if (createCondRes != null) {
                            condition.condId = createCondRes.condId;
                        }
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        callback.onError(errorMessage);
                    }
                });
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable createDelayAction(final MultiM2MRule rule,
                                        final MultiM2MDelayAction delayAction,
                                        final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, delayAction))
            return null;

        // CreateDelayActionData is built from delayAction and supplies the triggerList and
        // ruleList put into the body; updateDelayAction builds the same body plus actionId.
        CreateDelayActionData tmp = new CreateDelayActionData(delayAction);

        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .putData("cronZone", delayAction.cronZone)
                .putData("cronTime", delayAction.cronTime)
                .putData("triggerList", tmp.triggerList)
                .putData("ruleList", tmp.ruleList)
                .toString();

        ApiRequest<CreateDelayActionJson> request = new CreateDelayActionRequest(reqJson,
                new ICallback<CreateDelayActionJson>() {
                    @Override
                    public void onSuccess(CreateDelayActionJson s) {
                        // Keeps the new actionId on delayAction, which deleteDelayAction and
                        // updateDelayAction send back.
                        if (s != null) delayAction.actionId = s.actionId;
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        callback.onError(errorMessage);
                    }
                });
        request.request(isSync);

        return request;
    }


    @Override
    public Cancelable createRule(final MultiM2MRule rule,
                                 final RuleFrequencyFlag frequencyFlag,
                                 ICallback<MultiM2MRule> callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, frequencyFlag))
            return null;

        // Rule types 1, 2 and 4 always send RULE_NOT_JUDGE, whatever flag the caller passed; other
        // types send the caller's flag. For example, ruleType 2 with RULE_JUDGE is sent as
        // RULE_NOT_JUDGE, while ruleType 3 with RULE_JUDGE is sent unchanged.
        RuleFrequencyFlag tmpFrequencyFlag = frequencyFlag;
        switch (rule.ruleType) {
            case 1:
            case 2:
            case 4:
                tmpFrequencyFlag = RuleFrequencyFlag.RULE_NOT_JUDGE;
                break;
            default:
                break;
        }

        // The flag travels as its enum ordinal, so reordering the RuleFrequencyFlag constants
        // changes the number the server receives; dataSource is fixed at 1.
        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("ruleName", rule.ruleName)
                .putData("ruleType", rule.ruleType)
                .putData("condoper", rule.condoper)
                .putData("dataSource", 1)
                .putData("familyId", 0)                 //默认家庭为0
                .putData("frequencyFlag", tmpFrequencyFlag.ordinal())
                .toString();

        // The caller's callback and the rule object itself go straight to
        // CreateMultiM2MRuleRequest; no adapter in this method writes into rule.
        ApiRequest<CreateMultiM2MRuleJson> request = new CreateMultiM2MRuleRequest(rule, reqJson, callback);
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable createSubRule(int ruleId,
                                    int condoper,
                                    List<SubRuleConditionList> subRuleCond,
                                    List<SubRuleActionList> subRuleAction,
                                    RuleFrequencyFlag frequencyFlag,
                                    ICallback<String> callback) {
        // All six arguments, including the int ids, go through the same emptiness check; a failure
        // returns null and nothing is sent.
        if (CheckParamUtils.isParamEmpty(callback, ruleId, condoper, subRuleCond, subRuleAction, frequencyFlag))
            return null;

        // For sub-rules RULE_JUDGE is replaced by RULE_DEF_FLAG, and every other flag is sent as
        // given, again by ordinal.
        RuleFrequencyFlag tmpFrequencyFlag = frequencyFlag == RuleFrequencyFlag.RULE_JUDGE ?
                RuleFrequencyFlag.RULE_DEF_FLAG : frequencyFlag;

        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("ruleId", ruleId)
                .putData("condoper", condoper)
                .putData("subRuleCondList", subRuleCond)
                .putData("subRuleActionList", subRuleAction)
                .putData("frequencyFlag", tmpFrequencyFlag.ordinal())
                .toString();

        ApiRequest<CreateSubRuleAction> request = new AddSubRuleActionRequest(reqJson, callback);
        request.request(isSync);

        return request;
    }

    /**
     * Deletes rules by a list of ids through the generic URL request; being private, its only
     * caller here is deleteRule, which wraps a single id.
     */
    @Deprecated
    private Cancelable deleteRulesByIds(List<Integer> ruleIdList, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, ruleIdList))
            return null;

        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("ids", ruleIdList)
                .toString();

        // The callback goes straight to CustomUrlRequest, so no adapter touches local objects
        // after deletion.
        ApiRequest<Object> request = new CustomUrlRequest(reqJson,
                Urls.getUrlPrefix() + "/m2m/v1/del/multi/rule",
                callback);

        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable deleteAction(final MultiM2MRule rule,
                                   final MultiM2MAction action,
                                   final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, action))
            return null;

        // The action is identified by the actionId stored on it, which a successful createAction
        // fills in; the rule supplies only ruleId.
        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .putData("actionId", action.actionId)
                .toString();

        ApiRequest<Object> request = new CustomUrlRequest(reqJson,
                Urls.getUrlPrefix() + "/m2m/v1/del/multi/rule/action",
                callback);

        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable deleteCondition(final MultiM2MRule rule,
                                      final MultiM2MCondition condition,
                                      final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, condition))
            return null;

        // condId normally comes from a successful createCondition; the callback is passed straight
        // to the request, so no local object changes after deletion.
        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .putData("condId", condition.condId)
                .toString();

        ApiRequest<Object> request = new CustomUrlRequest(reqJson,
                Urls.getUrlPrefix() + "/m2m/v1/del/multi/rule/condition",
                callback);

        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable deleteDelayAction(MultiM2MRule rule,
                                        MultiM2MDelayAction delayAction,
                                        ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, delayAction))
            return null;

        // The delay action is addressed by the actionId that createDelayAction stored on it.
        String reqJson = RequestJson.createWithDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .putData("actionId", delayAction.actionId)
                .toString();

        ApiRequest<Object> request = new CustomUrlRequest(reqJson,
                Urls.getUrlPrefix() + "/m2m/v1/del/multi/rule/delay/action",
                callback);
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable deleteRule(int ruleId,
                                 final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, ruleId))
            return null;

        // The delete endpoint takes a list under "ids", so the single id is wrapped in a
        // one-element list; the returned Cancelable, or null, comes from deleteRulesByIds.
        List<Integer> ruleIdList = new ArrayList<>();
        ruleIdList.add(ruleId);

        return deleteRulesByIds(ruleIdList, callback);
    }

    @Override
    public Cancelable deleteSubRule(int ruleId, int actionId, ICallback<Object> callback) {
        if (CheckParamUtils.isParamEmpty(callback, ruleId, actionId))
            return null;

        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("ruleId", ruleId)
                .putData("actionId", actionId)
                .toString();

        // ruleId and actionId are sent as plain ints, and DeleteSubRuleActionRequest drives the
        // caller's ICallback<Object> directly.
        ApiRequest<Object> request = new DeleteSubRuleActionRequest(reqJson, callback);
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable executeManualRule(MultiM2MRule rule, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule))
            return null;

        // Only ruleId is sent, and the caller's callback is handed to the request unchanged, so
        // nothing is written back to rule.
        String reqJson = RequestJson.createWithDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .toString();

        ApiRequest<Object> request = new CustomUrlRequest(reqJson,
                Urls.getUrlPrefix() + "/m2m/v1/load/multi/manual/rule",
                callback);
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable getAction2RuleList(final MultiM2MRule rule,
                                         ICallback<List<MultiM2MCond2Rule>> callback) {
        // Only the callback is checked; rule is not checked and is handed to
        // MultiM2MCondRuleListRequest as is, while the body holds only the user.
        if (callback == null) return null;

        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .toString();

        ApiRequest<MultiM2MCond2RuleListJson> request = new MultiM2MCondRuleListRequest(reqJson, rule, callback);
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable getRuleList(ICallback<List<MultiM2MRule>> callback) {
        if (callback == null) return null;

        // Without ids the body carries only the user; the overload further down sends a ruleIds
        // list to CommonMultiM2MRuleRequest instead.
        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .toString();

        ApiRequest<MultiM2MRuleListJson> request = new MultiM2MRuleListRequest(reqJson, callback);
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable getRuleRecordList(int count,
                                        ICallback<List<MultiM2MRecord>> callback) {
        // Only the callback is checked; count is sent as given, together with dataSource 1.
        if (CheckParamUtils.isParamEmpty(callback, callback)) return null;

        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("count", count)
                .putData("dataSource", 1)
                .toString();

        ApiRequest<GetMultiM2MRecordListJson> request = new MultiM2MRecordListRequest(reqJson, callback);
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable updateAction(final MultiM2MRule rule,
                                   final MultiM2MAction action,
                                   final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, action))
            return null;

        // Update bodies repeat the create bodies with the stored actionId added, so an action must
        // carry the id from createAction before it is updated.
        RequestJson builder = RequestJson.create()
                .putDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .putData("actionId", action.actionId)

                .putData("actionName", action.actionName)
                .putData("actionType", action.actionType);

        // Same branches as in createAction: rule-switch sends only "action", command adds
        // productId, iotId taken from actionAccount, and dpname, and other types add nothing.
        switch (action.actionType) {
            case MultiM2MAction.TYPE_RULE_SWITCH:
                builder.putData("action", action.actionInfo);
                break;
            case MultiM2MAction.TYPE_COMMAND:
                builder.putData("productId", action.productId);
                builder.putData("iotId", action.actionAccount);
                builder.putData("action", action.actionInfo);
                builder.putData("dpname", action.dpName);
                break;
        }

        String reqJson = builder.toString();

        // Unlike createAction, the update passes the caller's callback directly, so no field of
        // action or rule changes on success.
        ApiRequest<Object> request = new CustomUrlRequest(reqJson,
                Urls.getUrlPrefix() + "/m2m/v1/modify/multi/rule/action",
                callback);

        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable updateCondition(final MultiM2MRule rule,
                                      final MultiM2MCondition condition,
                                      final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, condition))
            return null;

        RequestJson builder = RequestJson.create()
                .putDataUser(getUser())
                .putData("ruleId", rule.ruleId)
                .putData("condId", condition.condId)
                .putData("condName", condition.condName);

        // Same condType split as createCondition: 1 sends the device fields, and any other value
        // sends the three cron fields.
        if (condition.condType == 1) {
            builder.putData("productId", condition.productId);
            builder.putData("iotId", condition.iotId);
            builder.putData("condition", condition.condInfo);
            builder.putData("dpname", condition.dpName);
        } else {
            builder.putData("cronZone", condition.cronZone);
            builder.putData("cronTime", condition.cronTime);
            builder.putData("cronCircle", condition.cronCircle);
        }

        String reqJson = builder.toString();

        // As with updateAction, the callback is passed through unchanged and condition is not
        // modified locally.
        ApiRequest<Object> request = new CustomUrlRequest(reqJson,
                Urls.getUrlPrefix() + "/m2m/v1/modify/multi/rule/condition",
                callback);

        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable updateDelayAction(MultiM2MRule rule,
                                        MultiM2MDelayAction delayAction,
                                        ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, delayAction))
            return null;


        CreateDelayActionData tmp = new CreateDelayActionData(delayAction);

        // Same body as createDelayAction but with actionId added, so the delay action must already
        // hold the id assigned when it was created.
        String reqJson = RequestJson.createWithDataUser(getUser()).putData("ruleId", rule.ruleId)
                .putData("actionId", delayAction.actionId)
                .putData("cronZone", delayAction.cronZone)
                .putData("cronTime", delayAction.cronTime)
                .putData("triggerList", tmp.triggerList)
                .putData("ruleList", tmp.ruleList)
                .toString();

        ApiRequest<Object> request = new CustomUrlRequest(reqJson,
                Urls.getUrlPrefix() + "/m2m/v1/modify/multi/rule/delay/action",
                callback);
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable updateRuleName(final MultiM2MRule rule,
                                     final String ruleName,
                                     final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, ruleName))
            return null;

        // The rename endpoint takes an array of id/name pairs; its one entry carries this rule's
        // id and the new name.
        UpdateMM2MRuleNameReqJson[] rules = new UpdateMM2MRuleNameReqJson[1];
        rules[0] = new UpdateMM2MRuleNameReqJson();
        rules[0].id = rule.ruleId;
        rules[0].name = ruleName;

        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("rule", rules)
                .toString();

        ApiRequest<Object> request = new UpdateRuleNameRequest(reqJson,
                new ICallback<Object>() {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        callback.onError(errorMessage);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The new name is copied onto the rule only after success and before the
                        // caller is told, so a failed rename leaves rule.ruleName untouched.
                        rule.ruleName = ruleName;
                        callback.onSuccess();
                    }
                });
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable updateSubRule(int ruleId,
                                    int actionId,
                                    int condoper,
                                    List<SubRuleConditionList> subRuleCond,
                                    List<SubRuleActionList> subRuleAction,
                                    RuleFrequencyFlag frequencyFlag,
                                    ICallback<Object> callback) {
        if (CheckParamUtils.isParamEmpty(callback, ruleId, actionId, condoper, subRuleAction, subRuleCond, frequencyFlag))
            return null;

        // Same mapping as createSubRule: RULE_JUDGE becomes RULE_DEF_FLAG before the ordinal is
        // sent.
        RuleFrequencyFlag tmpFrequencyFlag = frequencyFlag == RuleFrequencyFlag.RULE_JUDGE ?
                RuleFrequencyFlag.RULE_DEF_FLAG : frequencyFlag;

        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("ruleId", ruleId)
                .putData("actionId", actionId)
                .putData("condoper", condoper)
                .putData("subRuleCondList", subRuleCond)
                .putData("subRuleActionList", subRuleAction)
                .putData("frequencyFlag", tmpFrequencyFlag.ordinal())
                .toString();

        // The raw callback is handed to ModifyRuleActionRequest; nothing local is updated, since
        // this method receives only ids and lists.
        ApiRequest<Object> request = new ModifyRuleActionRequest(reqJson, callback);
        request.request(isSync);

        return request;
    }

    @Override
    public Cancelable getRuleList(List<Integer> ruleIds, ICallback<List<MultiM2MRule>> callback) {
        // Returns null without sending when ruleIds fails the check; otherwise the ids go under
        // "ruleIds" and the list result comes back through CommonMultiM2MRuleRequest.
        if (CheckParamUtils.isParamEmpty(callback, ruleIds))
            return null;

        String reqJson = RequestJson.create()
                .putDataUser(getUser())
                .putData("ruleIds", ruleIds)
                .toString();

        ApiRequest<MultiM2MRuleListJson> request = new CommonMultiM2MRuleRequest(reqJson, callback);
        request.request(isSync);

        return request;
    }
}
