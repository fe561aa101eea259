/*
 * Holds one condition of a sub-rule as a raw string, such as temp>20&temp<30, with its target
 * device, data-point name, validity and operator. Its parsed form is kept in mSymbolAndValueList
 * and dpKey. A condition is filled by setTriggerData from parts, by conversion from a
 * MultiM2MCondition, or by deserialization. parseSymbolAndValue turns the string into one
 * SymbolAndValue per comparison. setTriggerData runs the parser itself and conversion copies the
 * source's parsed list, while other paths must call the parser before the list reflects the
 * string.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.iot.cloud.sdk.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubRuleConditionList implements Parcelable, Serializable {
    private static final long serialVersionUID = 5227643519010232061L;

    public String conditionName;
    public int productId;
    public String iotId;
    public String condition;
    public String dpname;
    public int condValid;
    /**
     * 0 when there is no operator, 1 for & and 2 for |, as setTriggerData assigns it.
     */
    public int condoper;
    /**
     * Key of the last comparison parsed; an empty condition leaves it unchanged.
     */
    public String dpKey;
    @Expose
    public List<SymbolAndValue> mSymbolAndValueList;


    public SubRuleConditionList() {
    }

    /**
     * Copies every field by reference, including mSymbolAndValueList, so the result and the source
     * share one list; calling parseSymbolAndValue on the result clears and refills the list the
     * source also holds.
     */
    public static SubRuleConditionList conversion(MultiM2MCondition multiM2MCondition) {
        SubRuleConditionList subRuleConditionList = new SubRuleConditionList();
        subRuleConditionList.conditionName = multiM2MCondition.condName;
        subRuleConditionList.condition = multiM2MCondition.condInfo;
        subRuleConditionList.condoper = multiM2MCondition.condoper;
        subRuleConditionList.condValid = multiM2MCondition.condValid;
        subRuleConditionList.iotId = multiM2MCondition.iotId;
        subRuleConditionList.productId = multiM2MCondition.productId;
        subRuleConditionList.dpname = multiM2MCondition.dpName;
        subRuleConditionList.dpKey = multiM2MCondition.dpKey;
        subRuleConditionList.mSymbolAndValueList = multiM2MCondition.mSymbolAndValueList;
        return subRuleConditionList;
    }

    /**
     * Returns the live list, not a copy, so a later parse changes what the caller holds.
     */
    public List<SymbolAndValue> getSymbolAndValueList() {
        return mSymbolAndValueList;
    }

    /**
     * condition可能含有(大于号，小于号，等于号等)及(&或|)符号
     * 需要解析出condition里的key,symbol，value
     */
    public void parseSymbolAndValue() {
        // The list is cleared instead of replaced when it exists, so references taken earlier
        // through getSymbolAndValueList see the new entries.
        if (mSymbolAndValueList == null) {
            mSymbolAndValueList = new ArrayList<>();
        } else {
            mSymbolAndValueList.clear();
        }
        String complexCond = this.condition;
        String key;
        // A null or empty condition leaves the list empty and dpKey as it was.
        if (TextUtils.isEmpty(complexCond)) {
            return;
        }
        try {
            // A string is split on & if it has one, otherwise on |, and each part yields one
            // entry; a string holding both is split only on &, so the | stays inside a part.
            if (complexCond.contains("&")) {
                String[] complexCondArray = complexCond.split("&");
                for (String cond : complexCondArray) {
                    SymbolAndValue symbolAndValue = new SymbolAndValue();

                    // The symbol tests are independent ifs, so each match overwrites key, symbol
                    // and value and the last matching test decides. For temp>=30, > gives value
                    // =30, = gives key temp>, and >= finally sets key temp, symbol >= and value
                    // 30. For a!=3, = gives key a! until != sets key a.
                    if (cond.contains(">")) {
                        String[] temp = cond.split(">");
                        key = temp[0];
                        // Overwritten by every part, so after a compound condition it holds the
                        // key of the last part.
                        this.dpKey = key;
                        symbolAndValue.symbol = ">";
                        // A part ending in its symbol, such as temp>, splits into one element, so
                        // temp[1] throws ArrayIndexOutOfBoundsException and parsing stops with
                        // only the earlier parts in the list.
                        symbolAndValue.value = temp[1];
                    }
                    if (cond.contains("<")) {
                        String[] temp = cond.split("<");
                        key = temp[0];
                        this.dpKey = key;
                        symbolAndValue.symbol = "<";
                        symbolAndValue.value = temp[1];
                    }
                    if (cond.contains("=")) {
                        String[] temp = cond.split("=");
                        key = temp[0];
                        this.dpKey = key;
                        symbolAndValue.symbol = "=";
                        symbolAndValue.value = temp[1];
                    }
                    if (cond.contains(">=")) {
                        String[] temp = cond.split(">=");
                        key = temp[0];
                        this.dpKey = key;
                        symbolAndValue.symbol = ">=";
                        symbolAndValue.value = temp[1];
                    }
                    if (cond.contains("<=")) {
                        String[] temp = cond.split("<=");
                        key = temp[0];
                        this.dpKey = key;
                        symbolAndValue.symbol = "<=";
                        symbolAndValue.value = temp[1];
                    }
                    if (cond.contains("!=")) {
                        String[] temp = cond.split("!=");
                        key = temp[0];
                        this.dpKey = key;
                        symbolAndValue.symbol = "!=";
                        symbolAndValue.value = temp[1];
                    }
                    // A part matching no symbol is still added, with the SymbolAndValue's default
                    // fields.
                    mSymbolAndValueList.add(symbolAndValue);
                }
            } else if (complexCond.contains("|")) {
                // The | sign is a regex alternation character, so it is escaped for split, while &
                // needs no escape.
                String[] complexCondArray = complexCond.split("\\|");
                for (String cond : complexCondArray) {
                    SymbolAndValue symbolAndValue = new SymbolAndValue();

                    if (cond.contains(">")) {
                        String[] temp = cond.split(">");
                        key = temp[0];
                        this.dpKey = key;
                        symbolAndValue.symbol = ">";
                        symbolAndValue.value = temp[1];
                    }
                    if (cond.contains("<")) {
                        String[] temp = cond.split("<");
                        key = temp[0];
                        this.dpKey = key;
                        symbolAndValue.symbol = "<";
                        symbolAndValue.value = temp[1];
                    }
                    if (cond.contains("=")) {
                        String[] temp = cond.split("=");
                        key = temp[0];
                        this.dpKey = key;
                        symbolAndValue.symbol = "=";
                        symbolAndValue.value = temp[1];
                    }
                    // Here <= is tested before >=, the reverse of the & branch, which changes
                    // nothing for a part containing only one of them.
                    if (cond.contains("<=")) {
                        String[] temp = cond.split("<=");
                        key = temp[0];
                        this.dpKey = key;
                        symbolAndValue.symbol = "<=";
                        symbolAndValue.value = temp[1];
                    }
                    if (cond.contains(">=")) {
                        String[] temp = cond.split(">=");
                        key = temp[0];
                        this.dpKey = key;
                        symbolAndValue.symbol = ">=";
                        symbolAndValue.value = temp[1];
                    }
                    if (cond.contains("!=")) {
                        String[] temp = cond.split("!=");
                        key = temp[0];
                        this.dpKey = key;
                        symbolAndValue.symbol = "!=";
                        symbolAndValue.value = temp[1];
                    }
                    mSymbolAndValueList.add(symbolAndValue);
                }
            } else {
                // Without & or | the whole string is one comparison, so the list ends with one
                // entry, or none if a split throws.
                SymbolAndValue symbolAndValue = new SymbolAndValue();

                if (complexCond.contains(">")) {
                    String[] temp = complexCond.split(">");
                    key = temp[0];
                    this.dpKey = key;
                    symbolAndValue.symbol = ">";
                    symbolAndValue.value = temp[1];
                }
                if (complexCond.contains("<")) {
                    String[] temp = complexCond.split("<");
                    key = temp[0];
                    this.dpKey = key;
                    symbolAndValue.symbol = "<";
                    symbolAndValue.value = temp[1];
                }

                if (complexCond.contains("=")) {
                    String[] temp = complexCond.split("=");
                    key = temp[0];
                    this.dpKey = key;
                    symbolAndValue.symbol = "=";
                    symbolAndValue.value = temp[1];
                }

                if (complexCond.contains("<=")) {
                    String[] temp = complexCond.split("<=");
                    key = temp[0];
                    this.dpKey = key;
                    symbolAndValue.symbol = "<=";
                    symbolAndValue.value = temp[1];
                }

                if (complexCond.contains(">=")) {
                    String[] temp = complexCond.split(">=");
                    key = temp[0];
                    this.dpKey = key;
                    symbolAndValue.symbol = ">=";
                    symbolAndValue.value = temp[1];
                }

                if (complexCond.contains("!=")) {
                    String[] temp = complexCond.split("!=");
                    key = temp[0];
                    this.dpKey = key;
                    symbolAndValue.symbol = "!=";
                    symbolAndValue.value = temp[1];
                }
                mSymbolAndValueList.add(symbolAndValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取联动condition
     *
     * @param productId 产品id
     * @param iotId     设备iotId
     * @param dpName    操作DataPoint名称
     * @param key1      字段1，必填
     * @param symbol1   字段1操作符，必填
     * @param value1    字段1值，必填
     * @param operator  运算符，可为空，否则为 & 或 |
     * @param symbol2   字段2操作符，当operator不为空时必填
     * @param value2    字段2值，当operator不为空时必填
     */
    public void setTriggerData(int productId, String iotId, String dpName, String key1, String symbol1, String value1,
                               String operator, String symbol2, String value2) {
        // The device fields are stored before any check, so they stay set even when a later check
        // throws.
        this.dpname = dpName;
        this.iotId = iotId;
        this.productId = productId;
        // The required parts are checked in the order key1, value1, symbol1, and the first empty
        // one throws NullPointerException naming it.
        if (StringUtils.isEmpty(key1)) {
            throw new NullPointerException("key1 is null");
        }
        if (StringUtils.isEmpty(value1)) {
            throw new NullPointerException("value1 is null");
        }
        if (StringUtils.isEmpty(symbol1)) {
            throw new NullPointerException("symbol1 is null");
        }

        // With an operator, symbol2 and value2 are both required; there is no key2, because the
        // second comparison reuses key1.
        if (!StringUtils.isEmpty(operator) && (StringUtils.isEmpty(value2) || StringUtils.isEmpty(symbol2))) {
            throw new IllegalArgumentException("key2 or value2 or symbol2 is null");
        }
        // Only & and | are accepted, and any other non-empty operator throws before condition is
        // changed.
        if (!StringUtils.isEmpty(operator)
                && !"&".equals(operator)
                && !"|".equals(operator)
                ) {
            throw new IllegalArgumentException("operator must be & or |");
        }
        // Example: key1 temp, symbol1 >, value1 20, operator &, symbol2 <, value2 30 gives
        // condition temp>20&temp<30 and condoper 1.
        if (StringUtils.isEmpty(operator)) {
            this.condition = key1 + symbol1 + value1;
            this.condoper = 0;
        } else {
            this.condoper = operator.equals("&") ? 1 : 2;
            this.condition = key1 + symbol1 + value1 + operator + key1 + symbol2 + value2;
        }
        // For that example the parser yields two entries, > 20 and < 30, and dpKey temp; without
        // an operator it yields one entry.
        parseSymbolAndValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor; the parsed list is written too, so the
     * receiver need not parse again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.conditionName);
        dest.writeInt(this.productId);
        dest.writeString(this.iotId);
        dest.writeString(this.condition);
        dest.writeString(this.dpname);
        dest.writeInt(this.condValid);
        dest.writeInt(this.condoper);
        dest.writeString(this.dpKey);
        dest.writeTypedList(this.mSymbolAndValueList);
    }

    /**
     * Sets only the name; condition stays null, so parsing before it is set leaves an empty list.
     */
    public SubRuleConditionList(String conditionName) {
        this.conditionName = conditionName;
    }

    protected SubRuleConditionList(Parcel in) {
        this.conditionName = in.readString();
        this.productId = in.readInt();
        this.iotId = in.readString();
        this.condition = in.readString();
        this.dpname = in.readString();
        this.condValid = in.readInt();
        this.condoper = in.readInt();
        this.dpKey = in.readString();
        this.mSymbolAndValueList = in.createTypedArrayList(SymbolAndValue.CREATOR);
    }

    public static final Creator<SubRuleConditionList> CREATOR = new Creator<SubRuleConditionList>() {
        @Override
        public SubRuleConditionList createFromParcel(Parcel in) {
            return new SubRuleConditionList(in);
        }

        @Override
        public SubRuleConditionList[] newArray(int size) {
            return new SubRuleConditionList[size];
        }
    };
}
