/*
 * Models one linkage condition, typed by condType, and keeps its comparison in the string
 * condInfo. setTriggerData validates its arguments, builds condInfo such as "temp>20&temp<30",
 * sets condoper and then calls parseSymbolAndValue, which splits condInfo into SymbolAndValue
 * entries and records the compared key in dpKey. setTimerData instead fills cronTime, cronCircle
 * and cronZone, and getRepeatWeek and isRepeatAllDay read the cronCircle bit mask back. The object
 * travels through Parcels and Java serialization, and the Parcel carries the parsed list but not
 * isConversion.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iot.cloud.sdk.util.StringUtils;
import com.iot.cloud.sdk.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultiM2MCondition
        implements Parcelable, Serializable {
    private static final long serialVersionUID = 4008472218699254808L;

    public int condId;                // 条件ID
    public String condName;            // 条件名称
    public int productId;
    public String iotId;
    /**
     * Holds one of the TYPE_ constants, and setTriggerData and setTimerData each overwrite it.
     */
    public int condType;            // 条件类型
    /**
     * Holds 0 for a single comparison, 1 for "&" and 2 for "|", as set by setTriggerData, and
     * getOperator maps only 1 to "&".
     */
    public int condoper;            // 条件操作
    public String dpName;            // 属性名称
    /**
     * Holds a key, operator and value, optionally followed by a logical sign and a second
     * comparison on the same key, and parseSymbolAndValue derives dpKey and mSymbolAndValueList
     * from it.
     */
    public String condInfo;            // 条件数据
    /**
     * Starts as "8.0", is replaced by setTimerData, and is overwritten by the Parcel constructor
     * with the parceled value.
     */
    public String cronZone = "8.0";        // 时区
    public int cronTime;            // 时间
    /**
     * Bit mask read by getRepeatWeek and isRepeatAllDay, and only the seven low bits, 0x01 through
     * 0x40, become list entries.
     */
    public int cronCircle;            // 周期
    public int condValid;            // 条件是否有效
    /**
     * No setter in this class assigns it: parseSymbolAndValue overwrites it with the text before
     * the operator of each term, so it ends up holding the key of the last term parsed.
     */
    public String dpKey;            //触发属性的key

    /**
     * 联动条件类型,条件触发
     */
    public static final int TYPE_TRIGGER = 1;
    /**
     * 联动条件类型,定时触发
     */
    public static final int TYPE_TIMER = 2;
    /**
     * 联动条件类型,延时触发
     */
    public static final int TYPE_DELAY = 3;
    /**
     * Holds 0 or 0xff, chosen by the two-argument constructor. It is not written to the Parcel, so
     * an instance rebuilt from one has 0.
     */
    private int isConversion = 0;

    /**
     * Filled by parseSymbolAndValue in the order the terms appear in condInfo, and null until the
     * first parse unless it was restored from a Parcel.
     */
    public List<SymbolAndValue> mSymbolAndValueList;

    public MultiM2MCondition(String condName) {
        this.condName = condName;
    }

    /**
     * The flag is stored as 0xff when true and 0 when false, and getIsConversion returns that int,
     * not a boolean.
     */
    public MultiM2MCondition(String condName, boolean isConversion) {
        this.condName = condName;
        if (isConversion) {
            this.isConversion = 0xff;
        } else {
            this.isConversion = 0;
        }
    }

    /**
     * 获取时区
     *
     * @return 时区
     */
    public String cronZone() {
        return this.cronZone;
    }

    /**
     * 获取联动条件时间
     *
     * @return 条件时间
     */
    public int getCronTime() {
        return this.cronTime;
    }

    /**
     * 获取触发条件属性的key.
     *
     * @return DPKey
     */
    public String getDPKey() {
        return dpKey;
    }

    /**
     * 获取触发条件的属性名称
     *
     * @return 属性名称
     */
    public String getDPName() {
        return this.dpName;
    }

    /**
     * 获取触发的device
     *
     * @return 触发条件的device id
     */
    public String getDeviceId() {
        return this.iotId;
    }

    public int getIsConversion() {
        return isConversion;
    }

    /**
     * 获取逻辑运算符
     *
     * @return 逻辑运算符 |或&
     *
     */
    public String getOperator() {
        // Any value other than 1, including the 0 that setTriggerData stores for a single
        // comparison, yields "|".
        if (this.condoper == 1) {
            return "&";
        } else {
            return "|";
        }
    }

    /**
     * 获取触发条件的产品id
     *
     * @return 产品id
     */
    public int getProductId() {
        return this.productId;
    }

    /**
     * 获取联动条件的重复周期
     *
     * @return 周期
     */
    public List<Integer> getRepeatWeek() {
        // A mask of 0 or exactly 0x80 gives null rather than an empty list, while 0x80 combined
        // with other bits falls through and is simply not listed.
        if (cronCircle == 0 || cronCircle == 0x80) {
            return null;
        }

        // Each set bit among the low seven adds its own bit value, lowest first. For example,
        // cronCircle 0x15 (21) gives [1, 4, 16], and a mask with only bits above 0x80, such as
        // 0x100, gives an empty list.
        List<Integer> repeatWeekList = new ArrayList<Integer>(10);
        if (((cronCircle & 0x01) == 1)) {
            repeatWeekList.add(1);
        }
        if (((cronCircle & 0x02) == 2)) {
            repeatWeekList.add(2);
        }
        if (((cronCircle & 0x04) == 4)) {
            repeatWeekList.add(4);
        }

        if (((cronCircle & 0x08) == 8)) {
            repeatWeekList.add(8);
        }
        if (((cronCircle & 0x10) == 16)) {
            repeatWeekList.add(16);
        }
        if (((cronCircle & 0x20) == 32)) {
            repeatWeekList.add(32);
        }
        if (((cronCircle & 0x40) == 64)) {
            repeatWeekList.add(64);
        }
        return repeatWeekList;
    }

    public List<SymbolAndValue> getSymbolAndValueList() {
        return mSymbolAndValueList;
    }

    /**
     * 联动时间是否为每天执行
     *
     * @return 每天执行的联动为true，否则为false
     */
    public boolean isRepeatAllDay() {
        // 127 is 0x7F, with every one of the seven low bits set, and any extra bit, such as 0x80
        // on top (255), makes this false.
        return 127 == cronCircle;
    }

    /**
     * 解析触发条件属性key和value
     */
    public void parseSymbolAndValue() {
        // The list is reset before parsing, so afterwards it is never null, an empty or null
        // condInfo leaves it empty, and no entry from an earlier parse survives.
        if (mSymbolAndValueList == null) {
            mSymbolAndValueList = new ArrayList<SymbolAndValue>();
        } else {
            mSymbolAndValueList.clear();
        }
        if (!TextUtils.isEmpty(condInfo)) {
            try {
                // "&" is checked first, so a condInfo holding both "&" and "|" is split only on
                // "&" and the "|" stays inside a term.
                if (condInfo.contains("&")) {
                    String[] condInfoSplit = condInfo.split("&");
                    for (String s : condInfoSplit) {
                        SymbolAndValue symbolAndValue = new SymbolAndValue();
                        // The checks run one after another and later matches overwrite earlier
                        // ones, which is why the two-character operators come after "=". For
                        // "temp>=30", ">" first gives key "temp" and value "=30", "=" then gives
                        // key "temp>" and value "30", and ">=" finally gives key "temp" and value
                        // "30".
                        if (s.contains(">")) {
                            String[] condInfoInfoSplit = s.split(">");
                            dpKey = condInfoInfoSplit[0];
                            symbolAndValue.symbol = ">";
                            symbolAndValue.value = condInfoInfoSplit[1];
                        }
                        if (s.contains("<")) {
                            String[] condInfoInfoSplit = s.split("<");
                            dpKey = condInfoInfoSplit[0];
                            symbolAndValue.symbol = "<";
                            symbolAndValue.value = condInfoInfoSplit[1];

                        }
                        if (s.contains("=")) {
                            String[] condInfoInfoSplit = s.split("=");
                            dpKey = condInfoInfoSplit[0];
                            symbolAndValue.symbol = "=";
                            symbolAndValue.value = condInfoInfoSplit[1];
                        }
                        if (s.contains(">=")) {
                            String[] condInfoInfoSplit = s.split(">=");
                            dpKey = condInfoInfoSplit[0];
                            symbolAndValue.symbol = ">=";
                            symbolAndValue.value = condInfoInfoSplit[1];
                        }
                        if (s.contains("<=")) {
                            String[] condInfoInfoSplit = s.split("<=");
                            dpKey = condInfoInfoSplit[0];
                            symbolAndValue.symbol = "<=";
                            symbolAndValue.value = condInfoInfoSplit[1];
                        }
                        if (s.contains("!=")) {
                            String[] condInfoInfoSplit = s.split("!=");
                            dpKey = condInfoInfoSplit[0];
                            symbolAndValue.symbol = "!=";
                            symbolAndValue.value = condInfoInfoSplit[1];
                        }
                        // A term that matches no operator is still added, with its symbol and
                        // value left unset.
                        mSymbolAndValueList.add(symbolAndValue);
                    }
                } else if (condInfo.contains("|")) {
                    // split takes a regular expression, so "|" must be escaped; unescaped, it
                    // would match the empty string and split between every character.
                    String[] condInfoSplit = condInfo.split("\\|");
                    for (String s : condInfoSplit) {
                        SymbolAndValue symbolAndValue = new SymbolAndValue();
                        if (s.contains(">")) {
                            String[] condInfoInfoSplit = s.split(">");
                            dpKey = condInfoInfoSplit[0];
                            symbolAndValue.symbol = ">";
                            symbolAndValue.value = condInfoInfoSplit[1];
                        }
                        if (s.contains("<")) {
                            String[] condInfoInfoSplit = s.split("<");
                            dpKey = condInfoInfoSplit[0];
                            symbolAndValue.symbol = "<";
                            symbolAndValue.value = condInfoInfoSplit[1];
                        }
                        if (s.contains("=")) {
                            String[] condInfoInfoSplit = s.split("=");
                            dpKey = condInfoInfoSplit[0];
                            symbolAndValue.symbol = "=";
                            symbolAndValue.value = condInfoInfoSplit[1];
                        }

                        // Here "<=" is tested before ">=", the reverse of the "&" branch, and both
                        // still run after "=" and before "!=".
                        if (s.contains("<=")) {
                            String[] condInfoInfoSplit = s.split("<=");
                            dpKey = condInfoInfoSplit[0];
                            symbolAndValue.symbol = "<=";
                            symbolAndValue.value = condInfoInfoSplit[1];
                        }
                        if (s.contains(">=")) {
                            String[] condInfoInfoSplit = s.split(">=");
                            dpKey = condInfoInfoSplit[0];
                            symbolAndValue.symbol = ">=";
                            symbolAndValue.value = condInfoInfoSplit[1];
                        }
                        if (s.contains("!=")) {
                            String[] condInfoInfoSplit = s.split("!=");
                            dpKey = condInfoInfoSplit[0];
                            symbolAndValue.symbol = "!=";
                            symbolAndValue.value = condInfoInfoSplit[1];
                        }
                        mSymbolAndValueList.add(symbolAndValue);
                    }
                } else {
                    // A single comparison yields a one-element list, parsed by the same overwrite
                    // sequence.
                    SymbolAndValue symbolAndValue = new SymbolAndValue();
                    if (condInfo.contains(">")) {
                        String[] condInfoInfoSplit = condInfo.split(">");
                        dpKey = condInfoInfoSplit[0];
                        symbolAndValue.symbol = ">";
                        symbolAndValue.value = condInfoInfoSplit[1];
                    }
                    if (condInfo.contains("<")) {
                        String[] condInfoInfoSplit = condInfo.split("<");
                        dpKey = condInfoInfoSplit[0];
                        symbolAndValue.symbol = "<";
                        symbolAndValue.value = condInfoInfoSplit[1];
                    }
                    if (condInfo.contains("=")) {
                        String[] condInfoInfoSplit = condInfo.split("=");
                        dpKey = condInfoInfoSplit[0];
                        symbolAndValue.symbol = "=";
                        symbolAndValue.value = condInfoInfoSplit[1];
                    }

                    if (condInfo.contains("<=")) {
                        String[] condInfoInfoSplit = condInfo.split("<=");
                        dpKey = condInfoInfoSplit[0];
                        symbolAndValue.symbol = "<=";
                        symbolAndValue.value = condInfoInfoSplit[1];
                    }
                    if (condInfo.contains(">=")) {
                        String[] condInfoInfoSplit = condInfo.split(">=");
                        dpKey = condInfoInfoSplit[0];
                        symbolAndValue.symbol = ">=";
                        symbolAndValue.value = condInfoInfoSplit[1];
                    }
                    if (condInfo.contains("!=")) {
                        String[] condInfoInfoSplit = condInfo.split("!=");
                        dpKey = condInfoInfoSplit[0];
                        symbolAndValue.symbol = "!=";
                        symbolAndValue.value = condInfoInfoSplit[1];
                    }
                    mSymbolAndValueList.add(symbolAndValue);
                }
            } catch (Exception e) {
                // An operator with nothing after it, as in "temp>", leaves split with one element,
                // so index 1 throws. The exception is printed, and the list keeps only the terms
                // added before the failing one.
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置联动条件名称
     *
     * @param condName 条件名称
     */
    public void setConditionName(String condName) {
        this.condName = condName;
    }

    /**
     * 设置Timer Condtion数据
     *
     * @param timerTime   时间
     * @param repeatCycle 重复周期
     */
    public void setTimerData(final int timerTime, final int repeatCycle) {
        // Only the timer fields change, and condInfo, dpKey and the parsed list keep whatever
        // values they had.
        this.condType = TYPE_TIMER;
        this.cronTime = timerTime;
        // The zone is taken from TimeUtils.getTimeZone() at call time, replacing the "8.0"
        // default.
        this.cronZone = String.valueOf(TimeUtils.getTimeZone());
        this.cronCircle = repeatCycle;
    }

    /**
     * 设置Trigger Condition数据
     *
     * @param productId  触发条件产品id
     * @param deviceName 触发条件设备
     * @param dpName     属性名
     * @param key1       条件key
     * @param operator   操作符 =/>/<  等
     * @param value1     条件1value
     * @param logical    逻辑符号 & |
     * @param operator2  操作符
     * @param value2     条件2value
     */
    public void setTriggerData(final int productId, final String deviceName, final String dpName, final String key1,
                               final String operator,
                               final String value1, final String logical, final String operator2, final String value2) {
        // These four fields are assigned before validation, so when a check below throws they
        // already hold the new values while condInfo and condoper keep the old ones.
        this.condType = TYPE_TRIGGER;
        this.dpName = dpName;
        this.iotId = deviceName;
        this.productId = productId;
        // Any key, value or operator that StringUtils.isEmpty reports as empty is rejected with
        // NullPointerException, whether or not the argument is null.
        if (StringUtils.isEmpty(key1)) {
            throw new NullPointerException("key1 is null");
        }
        if (StringUtils.isEmpty(value1)) {
            throw new NullPointerException("value1 is null");
        }
        if (StringUtils.isEmpty(operator)) {
            throw new NullPointerException("symbol1 is null");
        }
        // A second comparison is required only when logical is non-empty, and otherwise operator2
        // and value2 are ignored.
        if (!StringUtils.isEmpty(logical)
                && (StringUtils.isEmpty(value2) || StringUtils.isEmpty(operator2))) {
            throw new IllegalArgumentException("key2 or value2 or symbol2 is null");
        }
        if (!StringUtils.isEmpty(logical) && !"&".equals(logical) && !"|".equals(logical)) {
            throw new IllegalArgumentException("operator must be & or |");
        }
        if (StringUtils.isEmpty(logical)) {
            // For key1 "temp", operator ">" and value1 "20", this gives "temp>20" with condoper 0.
            condInfo = key1 + operator + value1;
            condoper = 0;
        } else {
            condoper = logical.equals("&") ? 1 : 2;
            // There is no second key, so key1 is repeated: logical "&", operator2 "<" and value2
            // "30" give "temp>20&temp<30" and condoper 1, and parsing yields (>, 20) and (<, 30)
            // with dpKey "temp".
            condInfo = key1 + operator + value1 + logical + key1 + operator2 + value2;
        }

        // Parsing here keeps mSymbolAndValueList and dpKey in step with the new condInfo.
        parseSymbolAndValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, and isConversion is left
        // out.
        dest.writeInt(condId);
        dest.writeString(condName);
        dest.writeInt(productId);
        dest.writeString(iotId);
        dest.writeInt(condType);
        dest.writeInt(condoper);
        dest.writeString(dpName);
        dest.writeString(condInfo);
        dest.writeString(cronZone);
        dest.writeInt(cronTime);
        dest.writeInt(cronCircle);
        dest.writeInt(condValid);
        dest.writeString(dpKey);
        // The typed list carries the parsed entries, so a receiver need not parse again, and a
        // null list round-trips as null.
        dest.writeTypedList(mSymbolAndValueList);
    }

    /**
     * Field initializers run first, so cronZone starts as "8.0" before the parceled value replaces
     * it, and isConversion stays 0.
     */
    protected MultiM2MCondition(Parcel in) {
        condId = in.readInt();
        condName = in.readString();
        productId = in.readInt();
        iotId = in.readString();
        condType = in.readInt();
        condoper = in.readInt();
        dpName = in.readString();
        condInfo = in.readString();
        cronZone = in.readString();
        cronTime = in.readInt();
        cronCircle = in.readInt();
        condValid = in.readInt();
        dpKey = in.readString();
        // Rebuilds each entry with SymbolAndValue.CREATOR, in the order writeTypedList wrote them.
        mSymbolAndValueList = in.createTypedArrayList(SymbolAndValue.CREATOR);
    }

    public static final Creator<MultiM2MCondition> CREATOR = new Creator<MultiM2MCondition>() {
        @Override
        public MultiM2MCondition createFromParcel(Parcel in) {
            return new MultiM2MCondition(in);
        }

        @Override
        public MultiM2MCondition[] newArray(int size) {
            return new MultiM2MCondition[size];
        }
    };
}
