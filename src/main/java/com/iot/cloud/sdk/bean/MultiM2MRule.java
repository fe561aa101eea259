/*
 * Holds one multi-device linkage rule: its family, id, status, name, condition operator and type,
 * plus condition, immediate-action and delayed-action lists. A rule built locally starts from the
 * two-argument constructor. A rule read from a server response arrives with the raw condition,
 * action and delayAction fields filled, and must go through formatResponseData() before its public
 * lists are usable. The object moves between Android components as a Parcelable, where the parcel
 * constructor reads fields back in exactly the order writeToParcel wrote them, or through Java
 * serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.json.MultiM2MConditionJson;
import com.iot.cloud.sdk.bean.json.MultiM2MDelayActionJson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多对多规则类
 */
public class MultiM2MRule implements Parcelable, Serializable {

    public static final int RULE_CONDITION_OPERATOR_AND = 1;//且
    public static final int RULE_CONDITION_OPERATOR_OR = 2;//或

    public static final int RULE_TYPE_MANUAL = 1;//手动
    public static final int RULE_TYPE_SCENE = 2;//场景
    /**
     * These share their values (1 and 2) with the manual/scene pair above, so a ruleType value
     * alone does not tell which pair it belongs to.
     */
    public static final int RULE_TYPE_CONDITION_ACTION = 1;//条件动作
    public static final int RULE_TYPE_TIMER = 2;//定时
    public static final int RULE_TYPE_TRIGGER = 3;//触发
    public static final int RULE_TYPE_DELAY = 4;//延时

    public static final int RULE_STATUS_CLOSE = 0;//规则关闭，不可用
    public static final int RULE_STATUS_OPEN = 1;//规则开启

    private static final long serialVersionUID = -2836489759884240270L;

    public int familyId;//家庭ID
    public String familyName;//家庭名称
    public boolean isCurrent;//当前默认家庭
    public int ruleId;//规则id
    public int status;//规则状态，0:禁用, 1:启用

    /**
     * Has no accessor here; it is only carried through the parcel.
     */
    private int valid;

    //SDK自设定
    /**
     * 规则描述
     */
    public String ruleName;

    //SDK自设定
    /**
     * 条件逻辑运算符，触发规则创建时默认为1(且)
     */
    public int condoper;

    //SDK自设定
    /**
     * 规则类型 条件动作：1、场景：2或者3（3自动触发，2手动触发 定时:2 手动：1）
     */
    public int ruleType;

    //创建规则时自动填1
    private int dataSource;//来源

    public int frequencyFlag;

    /**
     * 条件列表
     */
    public List<MultiM2MCondition> conditionList;

    /**
     * Raw condition object as parsed from the server; formatResponseData() moves its operator and
     * list into condoper and conditionList and then sets it to null.
     */
    private MultiM2MConditionJson condition;//条件实体

    /**
     * 即时动作列表
     */
    //服务器返回json数组名
    private List<MultiM2MAction> action;
    /**
     * Set either by the caller or, for server data, by formatResponseData() taking over the raw
     * action list.
     */
    public List<MultiM2MAction> actionList;//即时动作列表

    /**
     * 延时任务列表
     */
    public List<SubRuleAction> subRuleAction;//延时动作列表
    /**
     * Raw delayed-action entries from the server; formatResponseData() turns each one into a
     * MultiM2MDelayAction in delayActionList.
     */
    private List<MultiM2MDelayActionJson> delayAction;
    public List<MultiM2MDelayAction> delayActionList;

    /**
     * 创建规则实例，需要初始化基本规则属性：
     * 规则名ruleName
     * 规则类型：条件联动规则RULE_TYPE_CONDITION_ACTION 或 触发规则RULE_TYPE_TRIGGER
     * 如果是触发类型，rule.condoper会被设置为RULE_CONDITION_OPERATOR_AND
     *
     * @param ruleName 自定义的规则名称
     * @param ruleType 规则的类型
     */
    public MultiM2MRule(String ruleName, int ruleType) {
        this.ruleName = ruleName;
        this.ruleType = ruleType;
        // Every locally created rule gets source 1, which getSource() reports.
        this.dataSource = 1;
        // Only trigger rules get a default operator; for other types condoper stays 0 until set.
        if(ruleType == RULE_TYPE_TRIGGER){
            this.condoper = RULE_CONDITION_OPERATOR_AND;
        }
    }

    /**
     * Turns server-shaped fields into the public lists. The condition object supplies condoper and
     * conditionList, each condition and action is parsed in place, and delayAction is mapped entry
     * by entry into a new delayActionList. Raw fields are nulled after use, so a second call skips
     * those copies but still re-runs the per-item parse on the lists.
     */
    public void formatResponseData() {
        if (condition != null) {
            condoper = condition.condoper;
            conditionList = condition.getCondList();
            condition = null;
        }
        if(conditionList != null && conditionList.size() > 0) {
            for (MultiM2MCondition cond : conditionList) {
                cond.parseSymbolAndValue();
            }
        }

        if (action != null) {
            actionList = action;
            action = null;
        }
        if (actionList != null && actionList.size() > 0) {
            for (MultiM2MAction act : actionList) {
                act.parseKeyAndValue();
            }
        }

        // An empty delayAction list is left as it is and delayActionList is not touched; a list
        // read back from a parcel is never null, so this size check is what skips that case.
        if (delayAction != null && delayAction.size() > 0) {
            // Sized up front; for example, three raw entries give a list of capacity three holding
            // three converted actions.
            delayActionList = new ArrayList<>(delayAction.size());
            for (MultiM2MDelayActionJson delayActionJson : delayAction) {
                delayActionList.add(delayActionJson.getDelayAction());
            }
            delayAction = null;
        }

    }

    public int getSource() {
        return dataSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the parcel constructor exactly; adding or reordering a write
        // without the matching read shifts every later value.
        dest.writeInt(this.familyId);
        dest.writeString(this.familyName);
        // The boolean travels as a byte, 1 for true and 0 for false.
        dest.writeByte(this.isCurrent ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ruleId);
        dest.writeInt(this.status);
        dest.writeInt(this.valid);
        dest.writeString(this.ruleName);
        dest.writeInt(this.condoper);
        dest.writeInt(this.ruleType);
        dest.writeInt(this.dataSource);
        dest.writeInt(this.frequencyFlag);
        dest.writeTypedList(this.conditionList);
        dest.writeParcelable(this.condition, flags);
        dest.writeTypedList(this.action);
        dest.writeTypedList(this.actionList);
        dest.writeTypedList(this.subRuleAction);
        // Written as a generic list, unlike the typed lists around it, so the reading side passes
        // the class loader of MultiM2MDelayActionJson.
        dest.writeList(this.delayAction);
        dest.writeTypedList(this.delayActionList);
    }

    protected MultiM2MRule(Parcel in) {
        this.familyId = in.readInt();
        this.familyName = in.readString();
        this.isCurrent = in.readByte() != 0;
        this.ruleId = in.readInt();
        this.status = in.readInt();
        this.valid = in.readInt();
        this.ruleName = in.readString();
        this.condoper = in.readInt();
        this.ruleType = in.readInt();
        this.dataSource = in.readInt();
        this.frequencyFlag = in.readInt();
        this.conditionList = in.createTypedArrayList(MultiM2MCondition.CREATOR);
        this.condition = in.readParcelable(MultiM2MConditionJson.class.getClassLoader());
        this.action = in.createTypedArrayList(MultiM2MAction.CREATOR);
        this.actionList = in.createTypedArrayList(MultiM2MAction.CREATOR);
        this.subRuleAction = in.createTypedArrayList(SubRuleAction.CREATOR);
        // readList appends into an existing list, so one is created first; if the written list was
        // null it comes back empty rather than null.
        this.delayAction = new ArrayList<>();
        in.readList(this.delayAction, MultiM2MDelayActionJson.class.getClassLoader());
        this.delayActionList = in.createTypedArrayList(MultiM2MDelayAction.CREATOR);
    }

    public static final Creator<MultiM2MRule> CREATOR = new Creator<MultiM2MRule>() {
        @Override
        public MultiM2MRule createFromParcel(Parcel source) {
            return new MultiM2MRule(source);
        }

        @Override
        public MultiM2MRule[] newArray(int size) {
            return new MultiM2MRule[size];
        }
    };
}
