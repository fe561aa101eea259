/*
 * Models one scene task, whose actionType chooses its meaning. TYPE_COMMAND is a device command.
 * TYPE_RULE_SWITCH enables or disables a rule. TYPE_DELAY is also defined. setCommandData and
 * setSwitchData set the type, fill the related fields and encode a two-part string in actionInfo.
 * For commands, parseKeyAndValue then splits that string into a KeyAndValue. The object can be
 * sent as a Parcelable, with keyAndValue nested as its own Parcelable, or serialized as a whole.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 场景任务
 */
public class SceneAction implements Parcelable, Serializable {
    private static final long serialVersionUID = 6699499981387621633L;

    /**
     * 场景任务类型-控制类型
     */
    public final static int TYPE_COMMAND = 8;
    /**
     * 场景任务类型-延时
     */
    public final static int TYPE_DELAY = 5;
    /**
     * 场景任务类型-启用或停用规则
     */
    public final static int TYPE_RULE_SWITCH = 4;

    public int actionId;
    public String actionName;
    /**
     * The encoded payload. For a command it is "key=value", such as "switch_1=1". For a rule
     * switch it is "ruleId=ruleStatus", so enabling rule 12 gives "12=1".
     */
    public String actionInfo;

    public int actionType;
    public int productId;
    public String dpName;
    public String actionAccount;

    public int ruleId;
    public int actionValid;
    public int ruleStatus;

    /**
     * Set only by parseKeyAndValue or by reading a parcel. It stays null on an action that has not
     * been built as a command.
     */
    public KeyAndValue keyAndValue;

    /**
     * Only the name is set here. actionType stays 0 until setCommandData or setSwitchData is
     * called.
     */
    public SceneAction(String name) {
        this.actionName = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the order the fields are declared in. The Parcel
        // constructor mirrors this write order, so the two must change together.
        dest.writeInt(this.actionId);
        dest.writeInt(this.actionType);
        dest.writeString(this.actionName);
        dest.writeInt(this.productId);
        dest.writeString(this.dpName);
        dest.writeString(this.actionAccount);
        dest.writeString(this.actionInfo);
        dest.writeInt(this.ruleId);
        dest.writeInt(this.actionValid);
        dest.writeInt(this.ruleStatus);
        dest.writeParcelable(this.keyAndValue, flags);
    }

    protected SceneAction(Parcel in) {
        this.actionId = in.readInt();
        this.actionType = in.readInt();
        this.actionName = in.readString();
        this.productId = in.readInt();
        this.dpName = in.readString();
        this.actionAccount = in.readString();
        this.actionInfo = in.readString();
        this.ruleId = in.readInt();
        this.actionValid = in.readInt();
        this.ruleStatus = in.readInt();
        // The loader of KeyAndValue lets readParcelable find that type's Creator when the parcel
        // is unpacked.
        this.keyAndValue = in.readParcelable(KeyAndValue.class.getClassLoader());
    }

    public static final Parcelable.Creator<SceneAction> CREATOR = new Parcelable.Creator<SceneAction>() {
        public SceneAction createFromParcel(Parcel source) {
            return new SceneAction(source);
        }

        public SceneAction[] newArray(int size) {
            return new SceneAction[size];
        }
    };

    public int getProductId() {
        return productId;
    }

    /**
     * @param productId  设备产品ID
     * @param deviceId   设备地址
     * @param keyAction  指令名称，如 switch_1，
     * @param valueField 指令类型，分别对应布尔型,枚举型和数值型指令数值
     * @param dpName     数据点描述，一般为：产品名称_设备id_指令名称。
     */
    public void setCommandData(int productId, String deviceId, String keyAction, String valueField, String dpName) {
        // The type has to be set before the parse call below, because parseKeyAndValue acts only
        // on TYPE_COMMAND.
        this.actionType = TYPE_COMMAND;
        this.productId = productId;
        this.actionAccount = deviceId;
        // For example, keyAction "switch_1" and valueField "1" give "switch_1=1", and the parse
        // then sets key "switch_1" and value "1".
        this.actionInfo = keyAction + "=" + valueField;
        this.dpName = dpName;
        parseKeyAndValue();
    }

    public String getDPName() {
        return dpName;
    }

    public String getDeviceId() {
        return actionAccount;
    }

    public int getRuleId() {
        return ruleId;
    }

    /**
     * 必须是TYPE_COMMAND 才可以调用
     */
    public String getOriKeyValue() {
        return actionInfo;
    }

    public int getRuleStatus() {
        return ruleStatus;
    }

    /**
     * @param ruleId     执行的规则ID
     * @param ruleStatus 执行的规则状态，1启用，2禁用
     */
    public void setSwitchData(int ruleId, int ruleStatus) {
        this.actionType = TYPE_RULE_SWITCH;
        this.ruleId = ruleId;
        this.ruleStatus = ruleStatus;
        // keyAndValue is not parsed here, so any value it holds from an earlier command call stays
        // in place.
        this.actionInfo = ruleId + "=" + ruleStatus;
    }

    public void setActionName(String name) {
        this.actionName = name;
    }

    public KeyAndValue getKeyAndValue() {
        return keyAndValue;
    }

    /**
     * Does nothing unless actionInfo is non-empty and the type is TYPE_COMMAND. The split is on
     * every "=", so "a=b=c" gives value "b". Trailing empty parts are kept, so "switch_1="
     * gives an empty value.
     */
    public void parseKeyAndValue() {
        if (!TextUtils.isEmpty(this.actionInfo)) {
            if (actionType == TYPE_COMMAND) {
                try {
                    String keyValue[] = actionInfo.split("=", -1);
                    KeyAndValue keyAndValue = new KeyAndValue();
                    keyAndValue.key = keyValue[0];
                    // If actionInfo has no "=", the split gives one element, and reading index 1
                    // throws. The catch swallows it and leaves the earlier keyAndValue in place.
                    keyAndValue.value = keyValue[1];
                    this.keyAndValue = keyAndValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
