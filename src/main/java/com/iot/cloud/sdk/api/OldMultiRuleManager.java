/*
 * Declares the older multi-rule calls, which work in batches. Rules, conditions and actions are
 * added or modified as lists of objects and deleted as lists of int ids. Records are listed with a
 * count argument and looked up in detail by ids. Each method returns a Cancelable and reports
 * through its callback.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.OldMultiAction;
import com.iot.cloud.sdk.bean.OldMultiCondition;
import com.iot.cloud.sdk.bean.OldMultiRecord;
import com.iot.cloud.sdk.bean.OldMultiRecordInfo;
import com.iot.cloud.sdk.bean.OldMultiRule;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import java.util.List;

public interface OldMultiRuleManager {

    Cancelable addActions(List<OldMultiAction> action, ISDKCallback callback);

    Cancelable addConditions(List<OldMultiCondition> condition, ISDKCallback callback);

    Cancelable addRule(List<OldMultiRule> rule, ISDKCallback callback);

    Cancelable deleteActions(List<Integer> ids, ISDKCallback callback);

    Cancelable deleteConditions(List<Integer> ids, ISDKCallback callback);

    Cancelable deleteRule(List<Integer> ids, ISDKCallback callback);

    Cancelable getAllActions(ICallback<List<OldMultiAction>> callback);

    Cancelable getAllConditions(ICallback<List<OldMultiCondition>> callback);

    Cancelable getAllRules(ICallback<List<OldMultiRule>> callback);

    Cancelable getRecordDetails(List<Integer> ids, ICallback<OldMultiRecordInfo> callback);

    Cancelable getRecordList(int count, ICallback<List<OldMultiRecord>> callback);

    Cancelable modifyActions(List<OldMultiAction> action, ISDKCallback callback);

    Cancelable modifyConditions(List<OldMultiCondition> condition, ISDKCallback callback);

    Cancelable modifyRule(List<OldMultiRule> rule, ISDKCallback callback);

    /**
     * Status changes are batched too, as a list of OldMultiRule.Status values.
     */
    Cancelable modifyRuleStatus(List<OldMultiRule.Status> rule, ISDKCallback callback);
}
