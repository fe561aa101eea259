/*
 * Converts a delay action built in the UI into a request body that holds two lists: rule switch
 * actions and device command actions. The constructor walks the source actions once and sorts each
 * one into ruleList or triggerList by its actionType. The nested classes only carry the copied
 * fields.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.MultiM2MAction;
import com.iot.cloud.sdk.bean.MultiM2MDelayAction;

import java.util.ArrayList;
import java.util.List;

public class CreateDelayActionData {
    public List<RuleSwitchAction> ruleList;
    public List<TriggerAction> triggerList;

    public CreateDelayActionData(MultiM2MDelayAction delayAction) {//将界面中的DelayAction转换成paramt 中的DelayAction对象。
        // A null source, a null actionList or an empty list leaves both lists null rather than
        // empty.
        if (delayAction != null && delayAction.actionList != null && delayAction.actionList.size() > 0) {
            ruleList = new ArrayList<RuleSwitchAction>();
            triggerList = new ArrayList<TriggerAction>();
            // Order inside each list follows the source: [command A, rule B, command C] gives
            // triggerList [A, C] and ruleList [B]. An action of any other type goes into neither
            // list.
            for (MultiM2MAction action : delayAction.actionList) {
                if (action.actionType == MultiM2MAction.TYPE_RULE_SWITCH) {
                    RuleSwitchAction switchAction = new RuleSwitchAction();
                    switchAction.actionName = action.actionName;
                    switchAction.ruleId = action.ruleId;
                    switchAction.status = action.ruleStatus;
                    ruleList.add(switchAction);
                } else if (action.actionType == MultiM2MAction.TYPE_COMMAND) {
                    TriggerAction triggerAction = new TriggerAction();
                    triggerAction.actionName = action.actionName;
                    triggerAction.productId = action.productId;
                    // The action's actionAccount is sent as the device iotId.
                    triggerAction.iotId = action.actionAccount;
                    triggerAction.action = action.actionInfo;
                    triggerAction.dpname = action.dpName;
                    triggerList.add(triggerAction);
                }
            }
        }
    }

    public static class RuleSwitchAction {
        public String actionName;
        public int ruleId;
        public int status;

    }

    public static class TriggerAction {
        public String actionName;
        public int productId;//产品id
        public String iotId;//设备iotId
        public String dpname;//功能点名字
        public String action;//操作参数
    }
}
