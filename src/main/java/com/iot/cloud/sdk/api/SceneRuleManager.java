/*
 * Declares the scene-rule operations, mirroring the multi-link calls. Scene rules are created with
 * a RuleFrequencyFlag, listed, renamed, deleted, switched by status or run by hand. Their
 * conditions, actions and delay actions are created, updated and deleted with the owning SceneRule
 * passed alongside. Sub-rules are built from condition and action lists under a rule id and later
 * addressed by ruleId plus actionId. Each method returns a Cancelable and reports through its
 * callback.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.ChangeSceneRuleStatus;
import com.iot.cloud.sdk.bean.SceneAction;
import com.iot.cloud.sdk.bean.SceneCondToRule;
import com.iot.cloud.sdk.bean.SceneCondition;
import com.iot.cloud.sdk.bean.SceneDelayAction;
import com.iot.cloud.sdk.bean.SceneRecord;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.bean.SubRuleActionList;
import com.iot.cloud.sdk.bean.SubRuleConditionList;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.RuleFrequencyFlag;
import java.util.List;

public interface SceneRuleManager {

    Cancelable createSceneRule(SceneRule rule, RuleFrequencyFlag frequencyFlag, ICallback<SceneRule> callback);

    Cancelable deleteSceneRule(int ruleId, ISDKCallback callback);

    /**
     * condRelation is a plain int saying how the rule's conditions combine.
     */
    Cancelable changeSceneRuleConditionOperator(SceneRule rule, int condRelation, ISDKCallback callback);

    Cancelable changeSceneRuleStatus(ChangeSceneRuleStatus changeSceneRuleStatus, ISDKCallback callback);

    Cancelable createSceneCondition(SceneRule rule, SceneCondition cond, ISDKCallback callback);

    Cancelable deleteSceneCondition(SceneRule rule, SceneCondition cond, ISDKCallback callback);

    Cancelable updateSceneCondition(SceneRule rule, SceneCondition cond, ISDKCallback callback);

    Cancelable getSceneRuleList(ICallback<List<SceneRule>> callback);

    /**
     * The rule is passed as a whole SceneRule object, although the parameter is named ruleId.
     */
    Cancelable getActionToSceneRuleList(SceneRule ruleId, ICallback<List<SceneCondToRule>> callback);

    Cancelable createSceneAction(SceneRule rule, SceneAction action, ISDKCallback callback);

    Cancelable deleteSceneAction(SceneRule rule, SceneAction action, ISDKCallback callback);

    Cancelable updateSceneAction(SceneRule rule, SceneAction action, ISDKCallback callback);

    Cancelable executeManualSceneRule(SceneRule rule, ISDKCallback callback);

    Cancelable updateSceneRuleName(SceneRule rule, String ruleName, ISDKCallback callback);

    Cancelable createSceneDelayAction(SceneRule rule, SceneDelayAction delayAction, ISDKCallback callback);

    /**
     * Creates a sub-rule under rule ruleId, and the callback gets a String. The update and delete
     * calls below identify the sub-rule by ruleId and actionId.
     */
    Cancelable createSceneSubRule(int ruleId, int condoper, List<SubRuleConditionList> subRuleCondionList, List<SubRuleActionList> subRuleActionList, RuleFrequencyFlag subFrequencyFlag, ICallback<String> callback);

    Cancelable deleteSceneSubRule(int ruleId, int actionId, ICallback<Object> callback);

    Cancelable updateSceneSubRule(int ruleId, int actionId, int condoper, List<SubRuleConditionList> subRuleCondionList, List<SubRuleActionList> subRuleActionList, RuleFrequencyFlag subFrequencyFlag, ICallback<Object> callback);

    Cancelable updateSceneDelayAction(SceneRule rule, SceneDelayAction delayAction, ISDKCallback callback);

    Cancelable deleteSceneDelayAction(SceneRule rule, SceneDelayAction delayAction, ISDKCallback callback);

    Cancelable getSceneRuleRecordList(int count, ICallback<List<SceneRecord>> callback);

    /**
     * Overload that fetches only the scene rules whose ids are listed.
     */
    Cancelable getSceneRuleList(List<Integer> ruleIds, ICallback<List<SceneRule>> callback);
}
