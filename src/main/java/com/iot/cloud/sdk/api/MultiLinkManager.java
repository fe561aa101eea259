/*
 * Declares the multi-link rule operations. Whole rules are created, listed, renamed, deleted,
 * switched by status or run by hand. Their conditions, actions, delay actions and sub-rules are
 * created, updated and deleted one at a time. Most per-part calls take the owning MultiM2MRule
 * together with the part, while deleteRule and the sub-rule calls work from int ids. Each method
 * returns a Cancelable and reports through its callback.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.ChangeMultiM2MRuleStatus;
import com.iot.cloud.sdk.bean.MultiM2MAction;
import com.iot.cloud.sdk.bean.MultiM2MCond2Rule;
import com.iot.cloud.sdk.bean.MultiM2MCondition;
import com.iot.cloud.sdk.bean.MultiM2MDelayAction;
import com.iot.cloud.sdk.bean.MultiM2MRecord;
import com.iot.cloud.sdk.bean.MultiM2MRule;
import com.iot.cloud.sdk.bean.SubRuleActionList;
import com.iot.cloud.sdk.bean.SubRuleConditionList;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.RuleFrequencyFlag;
import java.util.List;

public interface MultiLinkManager {

    /**
     * Sets how the rule's conditions combine; the choice is passed as the raw int condoper.
     */
    Cancelable changeRuleConditionOperator(MultiM2MRule rule, int condoper, ISDKCallback callback);

    Cancelable changeRuleStatus(ChangeMultiM2MRuleStatus ruleStatus, ISDKCallback callback);

    Cancelable createAction(MultiM2MRule rule, MultiM2MAction action, ISDKCallback callback);

    Cancelable createCondition(MultiM2MRule rule, MultiM2MCondition condition, ISDKCallback callback);

    Cancelable createDelayAction(MultiM2MRule rule, MultiM2MDelayAction delayAction, ISDKCallback callback);

    /**
     * Creation takes a RuleFrequencyFlag along with the rule and hands a MultiM2MRule back to the
     * callback.
     */
    Cancelable createRule(MultiM2MRule rule, RuleFrequencyFlag frequencyFlag, ICallback<MultiM2MRule> callback);

    /**
     * A sub-rule is built from lists of conditions and actions under an existing rule id, and its
     * result arrives as a String. updateSubRule and deleteSubRule then identify it by ruleId plus
     * actionId.
     */
    Cancelable createSubRule(int ruleId, int condoper, List<SubRuleConditionList> subRuleCond, List<SubRuleActionList> subRuleAction, RuleFrequencyFlag frequencyFlag, ICallback<String> callback);

    Cancelable deleteAction(MultiM2MRule rule, MultiM2MAction action, ISDKCallback callback);

    Cancelable deleteCondition(MultiM2MRule rule, MultiM2MCondition condition, ISDKCallback callback);

    Cancelable deleteDelayAction(MultiM2MRule rule, MultiM2MDelayAction delayAction, ISDKCallback callback);

    Cancelable deleteRule(int ruleId, ISDKCallback callback);

    Cancelable deleteSubRule(int ruleId, int actionId, ICallback<Object> callback);

    Cancelable executeManualRule(MultiM2MRule rule, ISDKCallback callback);

    Cancelable getAction2RuleList(MultiM2MRule rule, ICallback<List<MultiM2MCond2Rule>> callback);

    Cancelable getRuleList(ICallback<List<MultiM2MRule>> callback);

    Cancelable getRuleRecordList(int count, ICallback<List<MultiM2MRecord>> callback);

    Cancelable updateAction(MultiM2MRule rule, MultiM2MAction action, ISDKCallback callback);

    Cancelable updateCondition(MultiM2MRule rule, MultiM2MCondition condition, ISDKCallback callback);

    Cancelable updateDelayAction(MultiM2MRule rule, MultiM2MDelayAction delayAction, ISDKCallback callback);

    Cancelable updateRuleName(MultiM2MRule rule, String ruleName, ISDKCallback callback);

    Cancelable updateSubRule(int ruleId, int actionId, int condoper, List<SubRuleConditionList> subRuleCond, List<SubRuleActionList> subRuleAction, RuleFrequencyFlag frequencyFlag, ICallback<Object> callback);

    /**
     * Overload of getRuleList that asks only for the rules whose ids are in ruleIds.
     */
    Cancelable getRuleList(List<Integer> ruleIds, ICallback<List<MultiM2MRule>> callback);
}
