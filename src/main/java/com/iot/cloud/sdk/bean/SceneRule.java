/*
 * Holds one scene rule of a family: its ids, on/off status, rule type, condition operator,
 * conditions, actions, sub-rule actions and delayed actions. The private fields condition, action
 * and delayAction hold the raw nested forms of this data. formatResponseData must be called on a
 * filled instance before the public conditionList, actionList and delayActionList are read. It
 * moves the raw data into those lists, parses each condition and action, and sets the raw fields
 * to null. Instances cross processes through writeToParcel and the Parcel constructor, which
 * handle the same eighteen fields in the same order.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.json.SceneConditionJson;
import com.iot.cloud.sdk.bean.json.SceneDelayActionJson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SceneRule implements Parcelable, Serializable {
    private static final long serialVersionUID = -2836489759884240270L;
    public int familyId;
    public String familyName;
    public boolean isCurrent;
    public int ruleId;
    /**
     * 场景是否是开启状态，0：关闭；1：开启
     */
    public int status;
    private int valid;
    public String ruleName;
    public int condoper;
    public int ruleType;
    /**
     * Set to 1 by the public constructor and exposed only through getSource.
     */
    private int dataSource;
    public int frequencyFlag;
    public List<SceneCondition> conditionList;
    /**
     * Raw condition form; formatResponseData copies its condoper and condition list out, then sets
     * it to null.
     */
    private SceneConditionJson condition;
    private List<SceneAction> action;
    public List<SceneAction> actionList;
    public List<SubRuleAction> subRuleAction;
    /**
     * Raw delayed actions; formatResponseData converts each into a SceneDelayAction and nulls this
     * list, but only when the list is non-empty.
     */
    private List<SceneDelayActionJson> delayAction;
    public List<SceneDelayAction> delayActionList;

    /**
     * 创建场景，设置操作符
     * condoper:条件运算符 1：与 2：或<br>
     *
     * @param ruleName 场景名称
     * @param ruleType 场景类型
     */
    public SceneRule(String ruleName, int ruleType) {
        this.ruleName = ruleName;
        this.ruleType = ruleType;
        // Only trigger rules get a default operator; every other type keeps condoper at 0 until it
        // is set elsewhere.
        this.dataSource = 1;
        if (ruleType == RULE_TYPE_TRIGGER) {
            this.condoper = RULE_CONDITION_OPERATOR_AND;
        }
    }

    /**
     * Each raw field is moved only when present, so a public list set earlier survives when its
     * raw field is null, and the public lists are parsed either way. An empty delayAction is
     * neither converted nor nulled, which leaves delayActionList as it was.
     */
    public void formatResponseData() {
        if (condition != null) {
            // The operator travels inside the raw condition, so it replaces whatever the
            // constructor chose.
            this.condoper = condition.condoper;
            conditionList = condition.getCondList();
            condition = null;
        }
        if (conditionList != null && conditionList.size() > 0) {
            for (SceneCondition sceneCondition : conditionList) {
                sceneCondition.parseSymbolAndValue();
            }
        }
        if (action != null) {
            actionList = action;
            action = null;
        }
        if (actionList != null && actionList.size() > 0) {
            for (SceneAction sceneAction : actionList) {
                sceneAction.parseKeyAndValue();
            }
        }
        if (delayAction != null && delayAction.size() > 0) {
            // Sized to the source and assigned fresh, so it replaces any earlier delayActionList
            // instead of appending to it.
            delayActionList = new ArrayList<>(delayAction.size());
            for (SceneDelayActionJson delayActionJson : delayAction) {
                SceneDelayAction delayAction = delayActionJson.getDelayAction();
                delayActionList.add(delayAction);
            }
            this.delayAction = null;
        }
    }

    public static final int RULE_TYPE_MANUAL = 1;
    public static final int RULE_TYPE_TIMER = 2;
    public static final int RULE_TYPE_TRIGGER = 3;//条件触发
    public static final int RULE_TYPE_SCENE = 2;
    public static final int RULE_TYPE_CONDITION_ACTION = 1;
    public static final int RULE_STATUS_CLOSE = 0;//关闭
    public static final int RULE_STATUS_OPEN = 1;//开启
    /**
     * The same codes SubRuleConditionList.setTriggerData writes: 1 for &, 2 for |, and 0 when
     * there is no operator.
     */
    public static final int RULE_CONDITION_OPERATOR_AND = 1;
    public static final int RULE_CONDITION_OPERATOR_OR = 2;
    public static final int RULE_TYPE_DELAY = 4;//延时

    public int getSource() {
        return dataSource;
    }

    public static final Creator<SceneRule> CREATOR = new Creator<SceneRule>() {
        @Override
        public SceneRule createFromParcel(Parcel in) {
            return new SceneRule(in);
        }

        @Override
        public SceneRule[] newArray(int size) {
            return new SceneRule[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must stay identical to the Parcel constructor, so a new field has to be added at
     * the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.familyId);
        dest.writeString(this.familyName);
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
        // The raw delayed actions go through writeList and readList instead of the typed-list
        // calls used for the other lists.
        dest.writeList(this.delayAction);
        dest.writeTypedList(this.delayActionList);
    }

    protected SceneRule(Parcel in) {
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
        this.conditionList = in.createTypedArrayList(SceneCondition.CREATOR);
        this.condition = in.readParcelable(SceneConditionJson.class.getClassLoader());
        this.action = in.createTypedArrayList(SceneAction.CREATOR);
        this.actionList = in.createTypedArrayList(SceneAction.CREATOR);
        this.subRuleAction = in.createTypedArrayList(SubRuleAction.CREATOR);
        // A new list is created before readList fills it, so after unparceling delayAction is
        // never null, though it may be empty.
        this.delayAction = new ArrayList<>();
        in.readList(this.delayAction, SceneDelayActionJson.class.getClassLoader());
        this.delayActionList = in.createTypedArrayList(SceneDelayAction.CREATOR);
    }
}
