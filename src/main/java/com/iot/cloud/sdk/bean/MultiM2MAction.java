package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 执行动作bean
 */
public class MultiM2MAction implements Parcelable, Serializable {
    private static final long serialVersionUID = 6699499981387621633L;
    public int actionId; // 执行动作ID
    public int actionType; // 动作类型
    public String actionName; // 执行动作名称
    public int productId; // 产品ID
    public String dpName; // 属性名称
    public String actionAccount; // 执行动作设备名称
    public String actionInfo; // 执行动作数据
    public int ruleId; // 联动规则Id
    public int actionValid;
    public int ruleStatus; // 联动状态 打开 关闭
    public KeyAndValue keyAndValue; // 动作属性名称和值

    /**
     * 场景动作类型,时延
     */
    public static final int TYPE_DELAY = 5;

    /**
     * 场景动作类型,联动规则开关
     */
    public static final int TYPE_RULE_SWITCH = 4;

    /**
     * 场景动作类型,命令
     */
    public static final int TYPE_COMMAND = 8;

    /**
     * Only the name is set here. The type, device and data fields stay at 0 or null until
     * setCommandData or setSwitchData is called.
     */
    public MultiM2MAction(String actionName) {
        this.actionName = actionName;
    }

    /**
     * 获取动作名称
     *
     * @return 动作名称
     */
    public String getDPName() {
        return this.dpName;
    }

    public String getDeviceId() {
        return this.actionAccount;
    }

    public KeyAndValue getKeyAndValue() {
        return keyAndValue;
    }
    /**
     * 获取原始的动作数据
     *
     * @return 动作数据
     */
    public String getOriKeyValue() {
        return this.actionInfo;
    }

    /**
     * 获取product id
     *
     * @return product id
     */
    public int getProductId() {
        return this.productId;
    }

    /**
     * 获取联动id
     *
     * @return 联动id
     */
    public int getRuleId() {
        return this.ruleId;
    }

    /**
     * 获取联动状态
     *
     * @return 联动状态，如打开或关闭
     */
    public int getRuleStatus() {
        return this.ruleStatus;
    }

    /**
     * 解析属性数据
     */
    public void parseKeyAndValue() {
        // Only TYPE_COMMAND actions are parsed. An empty or null actionInfo, or any other type,
        // leaves keyAndValue as it was.
        if (!TextUtils.isEmpty(actionInfo)) {
            if (actionType == TYPE_COMMAND) {
                try {
                    // For example, "power=1" gives key "power" and value "1", and "power=" gives
                    // an empty value. With no "=", split returns a single element. Index 1 then
                    // throws, the exception is caught and printed, and keyAndValue is left
                    // unchanged. If the value itself contains "=", only the text before the second
                    // "=" is kept.
                    String[] actionInfoSplit = actionInfo.split("=", -1);
                    KeyAndValue keyAndValue = new KeyAndValue();
                    keyAndValue.key = actionInfoSplit[0];
                    keyAndValue.value = actionInfoSplit[1];
                    this.keyAndValue = keyAndValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置动作名称
     *
     * @param actionName 动作名称
     */
    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * 设置Commond Action数据
     *
     * @param productId     产品ID
     * @param deviceName    设备
     * @param key           属性名
     * @param value         属性值
     * @param dpName 属性名称
     */
    public void setCommandData(int productId, String deviceName, String key, String value, String dpName) {
        this.actionType = TYPE_COMMAND;
        this.productId = productId;
        this.actionAccount = deviceName;
        // The "key=value" form here is what parseKeyAndValue splits on "=" just below.
        this.actionInfo = key + "=" + value;
        this.dpName = dpName;
        // Parsing right away keeps keyAndValue in step with the actionInfo just built.
        parseKeyAndValue();
    }

    /**
     * 设置即时联动开关
     *
     * @param ruleId     联动id
     * @param ruleStatus 联动状态，如打开或关闭
     */
    public void setSwitchData(int ruleId, int ruleStatus) {
        this.actionType = TYPE_RULE_SWITCH;
        this.ruleId = ruleId;
        this.ruleStatus = ruleStatus;
        // For example, ruleId 12 with status 1 gives "12=1". This is not parsed, so keyAndValue
        // keeps whatever it held before.
        this.actionInfo = ruleId + "=" + ruleStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actionId);
        dest.writeInt(actionType);
        dest.writeString(actionName);
        dest.writeInt(productId);
        dest.writeString(dpName);
        dest.writeString(actionAccount);
        dest.writeString(actionInfo);
        dest.writeInt(ruleId);
        dest.writeInt(actionValid);
        dest.writeInt(ruleStatus);
        // writeParcelable also accepts a null keyAndValue. The Parcel constructor reads it back
        // with the KeyAndValue class loader, as the last field.
        dest.writeParcelable(keyAndValue, flags);
    }

    /**
     * The read order must match writeToParcel field for field.
     */
    protected MultiM2MAction(Parcel in) {
        actionId = in.readInt();
        actionType = in.readInt();
        actionName = in.readString();
        productId = in.readInt();
        dpName = in.readString();
        actionAccount = in.readString();
        actionInfo = in.readString();
        ruleId = in.readInt();
        actionValid = in.readInt();
        ruleStatus = in.readInt();
        keyAndValue = in.readParcelable(com.iot.cloud.sdk.bean.KeyAndValue.class.getClassLoader());
    }

    public static final Creator<com.iot.cloud.sdk.bean.MultiM2MAction> CREATOR = new Creator<com.iot.cloud.sdk.bean.MultiM2MAction>() {
        @Override
        public com.iot.cloud.sdk.bean.MultiM2MAction createFromParcel(Parcel in) {
            return new com.iot.cloud.sdk.bean.MultiM2MAction(in);
        }

        @Override
        public com.iot.cloud.sdk.bean.MultiM2MAction[] newArray(int size) {
            return new com.iot.cloud.sdk.bean.MultiM2MAction[size];
        }
    };
}
