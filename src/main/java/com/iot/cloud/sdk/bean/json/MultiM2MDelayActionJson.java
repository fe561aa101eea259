/*
 * Turns a delay action read from JSON back into a MultiM2MDelayAction. getDelayAction builds the
 * object from cronTime and copies the zone, id and validity. It then has getActionList convert
 * every Trigger and Rule into one list through their toAction methods. The field mapping mirrors
 * CreateDelayActionData in reverse, with iotId going back to actionAccount.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.MultiM2MAction;
import com.iot.cloud.sdk.bean.MultiM2MDelayAction;

import java.util.ArrayList;
import java.util.List;

public class MultiM2MDelayActionJson {
    public int cronTime;//延时时间
    public String cronZone;//时区
    public int actionId;
    public int actionValid;
    public List<Trigger> triggerList;//选中的面板按键，需要延时触发的执行动作
    public List<Rule> ruleList;//选中的联动规则，需要延时触发的执行动作

    /**
     * 将json转换成实体对象
     */
    private List<MultiM2MAction> getActionList() {
        // Returns an empty list, never null, when both source lists are null or empty.
        List<MultiM2MAction> actionList = new ArrayList<MultiM2MAction>();
        if (this.triggerList != null && this.triggerList.size() > 0) {
            for (Trigger trigger : triggerList) {
                actionList.add(trigger.toAction());
            }
        }

        // Rules are appended after all triggers, so triggers T1 and T2 and rule R1 give [T1, T2,
        // R1].
        if (this.ruleList != null && this.ruleList.size() > 0) {
            for (Rule rule : ruleList) {
                actionList.add(rule.toAction());
            }
        }
        return actionList;
    }

    /**
     * 将json转换成实体对象
     */
    public MultiM2MDelayAction getDelayAction() {
        MultiM2MDelayAction action = new MultiM2MDelayAction(cronTime);
        action.cronZone = this.cronZone;//时区
        action.actionId = this.actionId;
        action.actionValid = this.actionValid;
        action.actionList = getActionList();
        return action;
    }

    public static class Trigger {
        public String actionName;
        public int productId;//产品id
        public String iotId;//设备iotId
        public String dpname;//功能点名字
        public String action;//操作参数
        public int actionValid;//可有可无

        /**
         * Tags the result TYPE_COMMAND, the type that CreateDelayActionData routes into
         * triggerList.
         */
        public MultiM2MAction toAction() {
            MultiM2MAction item = new MultiM2MAction(actionName);
            item.productId = productId;
            item.actionAccount = iotId;
            item.actionInfo = action;
            item.dpName = dpname;
            item.actionValid = actionValid;
            item.actionType = MultiM2MAction.TYPE_COMMAND;
            return item;
        }
    }

    public static class Rule {
        public String actionName;
        public int ruleId;
        public int ruleStatus;
        public int actionValid;//可有可无

        /**
         * Tags the result TYPE_RULE_SWITCH, the type that CreateDelayActionData routes into
         * ruleList.
         */
        public MultiM2MAction toAction() {
            MultiM2MAction item = new MultiM2MAction(actionName);
            item.ruleId = ruleId;
            item.ruleStatus = ruleStatus;
            item.actionValid = actionValid;
            item.actionType = MultiM2MAction.TYPE_RULE_SWITCH;
            return item;
        }
    }
}
