/*
 * Models one scene condition of three kinds: device trigger, timer or delay, chosen by condType.
 * setTriggerData checks its arguments and encodes one or two comparisons on the same key into
 * condInfo, such as "temp>20&temp<30". It then calls parseSymbolAndValue, which splits condInfo
 * back into SymbolAndValue entries and sets dpKey. setTimerData stores the minute of the day, a
 * weekday bitmask and the current time zone. getRepeatWeek and isRepeatAllDay decode that bitmask.
 * The object travels as a Parcelable, with the entries nested, or by Java serialization.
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

/**
 * 场景条件
 */
public class SceneCondition implements Parcelable, Serializable {
    private static final long serialVersionUID = 4008472218699254808L;
    /**
     * 场景条件类型-设备告警
     */
    public final static int TYPE_TRIGGER = 1;
    /**
     * 场景条件类型-定时
     */
    public final static int TYPE_TIMER = 2;

    /**
     * 场景条件类型-延时
     */
    public final static int TYPE_DELAY = 3;

    /**
     * 规则ID
     */
    public int condId;
    /**
     * 规则名称
     */
    public String condName;
    /**
     * 设备productid
     */
    public int productId;
    /**
     * 设备id
     */
    public String iotId;
    /**
     * 规则类型  场景条件
     */
    public int condType;
    /**
     * 条件类型  与或运算符
     */
    public int condoper;
    /**
     * 数据点描述
     */
    public String dpName;
    /**
     * 规则条件
     */
    public String condInfo;
    /**
     * 时区
     */
    public String cronZone = "8.0";
    /**
     * cronTime 定时的时间，0-1440分钟,
     */
    public int cronTime;
    /**
     * cronCircle 只有在定时场景才有的意义，1-127表示一周中每天的触发情况，分别表示周一至周日，最后一位没有意义，有值时表示周一至周日内，每天的触发情况，如：1表示周一执行，3表示周一，周二执行，127表示每天执行
     */
    public int cronCircle;

    /**
     * 状态有效
     */
    public int condValid;
    /**
     * Set by parseSymbolAndValue to the key of the last segment parsed. With two segments both
     * carry key1, so the value is the same either way.
     */
    public String dpKey;
    /**
     * Either 255 or 0. It is not written to the parcel, so an instance rebuilt from a Parcel
     * always reads 0.
     */
    private int isConversion = 0;

    /**
     * Null until parseSymbolAndValue runs or a parcel is read. A parcel written with a null list
     * gives back null.
     */
    public List<SymbolAndValue> mSymbolAndValueList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Thirteen scalar fields and then the typed list. The Parcel constructor reads them in
        // this order, and isConversion is not among them.
        dest.writeInt(this.condId);
        dest.writeString(this.condName);
        dest.writeInt(this.productId);
        dest.writeString(this.iotId);
        dest.writeInt(this.condType);
        dest.writeInt(this.condoper);
        dest.writeString(this.dpName);
        dest.writeString(this.condInfo);
        dest.writeString(this.cronZone);
        dest.writeInt(this.cronTime);
        dest.writeInt(this.cronCircle);
        dest.writeInt(this.condValid);
        dest.writeString(this.dpKey);
        dest.writeTypedList(mSymbolAndValueList);
    }

    /**
     * True is stored as 255 and false as 0. getIsConversion returns that int.
     */
    public SceneCondition(String name, boolean isConversion) {
        this.condName = name;
        this.isConversion = isConversion ? 255 : 0;
    }

    /**
     * cronZone keeps its default "8.0" and isConversion stays 0.
     */
    public SceneCondition(String name) {
        this.condName = name;
    }

    /*******---------------------设备告警（触发规则）-------------------------**********/

    /**
     * @param productId 设备ProductID
     * @param deviceId  设备ID
     * @param dpName    数据点描述
     * @param key1      key_1 如：switch_1 布尔型数据 temp_current 数值型数据 weather_enum 枚举数据
     * @param symbol1   目前支持 >,<,=,>=,<=
     * @param value1    设定的告警值
     * @param operator  与或非关系 "&"  或"|" 或 "" 空字符
     * @param symbol2   目前支持 >,<,=,>=,<=
     * @param value2    第二个条件比较的设定值
     */
    public void setTriggerData(int productId, String deviceId, String dpName, String key1, String symbol1, String value1,
                               String operator, String symbol2, String value2) {
        // These four fields are assigned before any of the checks below. A call that throws still
        // leaves them changed while condInfo keeps its old value.
        this.condType = TYPE_TRIGGER;
        this.dpName = dpName;
        this.iotId = deviceId;
        this.productId = productId;
        // StringUtils.isEmpty also rejects an empty string, so "" for key1, value1 or symbol1
        // raises NullPointerException as well as null does.
        if (StringUtils.isEmpty(key1)) {
            throw new NullPointerException("key1 is null");
        }
        if (StringUtils.isEmpty(value1)) {
            throw new NullPointerException("value1 is null");
        }
        if (StringUtils.isEmpty(symbol1)) {
            throw new NullPointerException("symbol1 is null");
        }
        // A second comparison is needed only when an operator is given. Without one, symbol2 and
        // value2 are ignored.
        if (!StringUtils.isEmpty(operator)) {
            if (StringUtils.isEmpty(value2) || StringUtils.isEmpty(symbol2)) {
                throw new IllegalArgumentException("key2 or value2 or symbol2 is null");
            }
        }
        if (!StringUtils.isEmpty(operator) && !"&".equals(operator) && !"|".equals(operator)) {
            throw new IllegalArgumentException("operator must be & or |");
        }
        // An empty operator gives a single comparison and condoper 0. For example, "switch_1",
        // "=", "1" gives "switch_1=1".
        if (StringUtils.isEmpty(operator)) {
            this.condInfo = key1 + symbol1 + value1;
            this.condoper = 0;
        } else {
            // "&" maps to 1 and "|" maps to 2. For example, key1 "temp_current" with ">" "20",
            // "&", "<" "30" gives condoper 1 and condInfo "temp_current>20&temp_current<30".
            condoper = operator.equals("&") ? 1 : 2;
            this.condInfo = key1 + symbol1 + value1 + operator + key1 + symbol2 + value2;
        }
        // Rebuilds mSymbolAndValueList and dpKey from the new condInfo so that both match it.
        parseSymbolAndValue();
    }

    protected SceneCondition(Parcel in) {
        this.condId = in.readInt();
        this.condName = in.readString();
        this.productId = in.readInt();
        this.iotId = in.readString();
        this.condType = in.readInt();
        this.condoper = in.readInt();
        this.dpName = in.readString();
        this.condInfo = in.readString();
        this.cronZone = in.readString();
        this.cronTime = in.readInt();
        this.cronCircle = in.readInt();
        this.condValid = in.readInt();
        this.dpKey = in.readString();
        this.mSymbolAndValueList = in.createTypedArrayList(SymbolAndValue.CREATOR);
    }

    public static final Parcelable.Creator<SceneCondition> CREATOR = new Parcelable.Creator<SceneCondition>() {
        @Override
        public SceneCondition createFromParcel(Parcel source) {
            return new SceneCondition(source);
        }

        @Override
        public SceneCondition[] newArray(int size) {
            return new SceneCondition[size];
        }
    };

    public String getDPName() {
        return dpName;
    }

    public String getDeviceId() {
        return iotId;
    }

    /**
     * @return 条件之间的与或运算符，"&" 或 "|"
     */
    public String getOperator() {
        // Only 1 returns "&". A single condition, with condoper 0, also returns "|".
        return condoper == 1 ? "&" : "|";
    }

    public int getProductId() {
        return productId;
    }

    /*******---------------------定时-------------------------**********/

    /**
     * 一周中的重复情况  值如下，根据这些值可以组合设定重复周几
     * 周一	1
     * 周二	2
     * 周三	4
     * 周四	8
     * 周五	16
     * 周六	32
     * 周日	64
     *
     * @param time     0-1440 分钟模式的时间点，一天当中的精准分钟时间 ，比如07：30，转换为分钟就是450分钟
     * @param circle   1-127
     */
    public void setTimerData(int time, int circle) {
        // cronTime is a minute of the day. For example, 07:30 is 7*60+30 = 450.
        this.condType = TYPE_TIMER;
        this.cronTime = time;
        // Replaces the "8.0" default with the string form of TimeUtils.getTimeZone() at the time
        // of the call.
        cronZone = String.valueOf(TimeUtils.getTimeZone());
        this.cronCircle = circle;
    }

    /**
     * @return 获取时区
     */
    public String cronZone() {
        return cronZone;
    }

    public int getCronTime() {
        return cronTime;
    }

    public List<Integer> getRepeatWeek() {
        // 0 means no repeat, and 128, the bit past Sunday, is also treated as none. Both return
        // null rather than an empty list.
        if (cronCircle == 0 || cronCircle == 128) {
            return null;
        }
        List<Integer> dates = new ArrayList<>(10);
        // Returns the bit values that are set, not day numbers. For example, 5 (1+4) gives [1, 4],
        // meaning Monday and Wednesday. Only the low seven bits are tested, so 129 gives [1].
        if ((cronCircle & 1) == 1) {
            dates.add(1);
        }
        if ((cronCircle & 2) == 2) {
            dates.add(2);
        }
        if ((cronCircle & 4) == 4) {
            dates.add(4);
        }
        if ((cronCircle & 8) == 8) {
            dates.add(8);
        }
        if ((cronCircle & 16) == 16) {
            dates.add(16);
        }
        if ((cronCircle & 32) == 32) {
            dates.add(32);
        }
        if ((cronCircle & 64) == 64) {
            dates.add(64);
        }
        return dates;
    }

    /**
     * @return 是否是重复全天
     */
    public boolean isRepeatAllDay() {
        // True only for exactly 127, all seven bits. A value such as 255 returns false even though
        // every weekday bit is set.
        return 127 == cronCircle;
    }

    public void setConditionName(String name) {
        this.condName = name;
    }

    public void parseSymbolAndValue() {
        // The list is reused and cleared, so earlier entries never pile up across calls. A caller
        // holding the list from getSymbolAndValueList sees it emptied and refilled.
        if (mSymbolAndValueList == null) {
            mSymbolAndValueList = new ArrayList<>();
        } else
            mSymbolAndValueList.clear();
        try {
            if (!TextUtils.isEmpty(condInfo)) {
                // "&" is tested first, so a condInfo holding both "&" and "|" is split on "&"
                // only.
                if (condInfo.contains("&")) {
                    for (String spKey : condInfo.split("&")) {
                        SymbolAndValue symbolAndValue = new SymbolAndValue();
                        // The checks run from one-character symbols to two-character ones, and
                        // each later match overwrites the earlier result. For "temp>=30", ">"
                        // first gives value "=30", then "=" gives dpKey "temp>", and finally ">="
                        // sets dpKey "temp", symbol ">=" and value "30". Moving the two-character
                        // checks earlier would leave the wrong split in place.
                        if (spKey.contains(">")) {
                            String keyValue[] = spKey.split(">");
                            dpKey = keyValue[0];
                            symbolAndValue.symbol = ">";
                            symbolAndValue.value = keyValue[1];
                        }
                        if (spKey.contains("<")) {
                            String keyValue[] = spKey.split("<");
                            dpKey = keyValue[0];
                            symbolAndValue.symbol = "<";
                            symbolAndValue.value = keyValue[1];
                        }
                        if (spKey.contains("=")) {
                            String keyValue[] = spKey.split("=");
                            dpKey = keyValue[0];
                            symbolAndValue.symbol = "=";
                            symbolAndValue.value = keyValue[1];
                        }
                        if (spKey.contains(">=")) {
                            String keyValue[] = spKey.split(">=");
                            dpKey = keyValue[0];
                            symbolAndValue.symbol = ">=";
                            symbolAndValue.value = keyValue[1];
                        }
                        if (spKey.contains("<=")) {
                            String keyValue[] = spKey.split("<=");
                            dpKey = keyValue[0];
                            symbolAndValue.symbol = "<=";
                            symbolAndValue.value = keyValue[1];
                        }

                        // For "a!=3", "=" first sets dpKey "a!". This check then corrects it to
                        // "a" with symbol "!=".
                        if (spKey.contains("!=")) {
                            String keyValue[] = spKey.split("!=");
                            dpKey = keyValue[0];
                            symbolAndValue.symbol = "!=";
                            symbolAndValue.value = keyValue[1];
                        }
                        // A segment with no known symbol is still added, with a null symbol and
                        // value.
                        mSymbolAndValueList.add(symbolAndValue);
                    }
                } else if (condInfo.contains("|")) {
                    // "|" is regex alternation, so it is escaped. An unescaped split("|") would
                    // cut between every character.
                    for (String spKey : condInfo.split("\\|")) {
                        SymbolAndValue symbolAndValue = new SymbolAndValue();
                        if (spKey.contains(">")) {
                            String keyValue[] = spKey.split(">");
                            dpKey = keyValue[0];
                            symbolAndValue.symbol = ">";
                            symbolAndValue.value = keyValue[1];
                        }
                        if (spKey.contains("<")) {
                            String keyValue[] = spKey.split("<");
                            dpKey = keyValue[0];
                            symbolAndValue.symbol = "<";
                            symbolAndValue.value = keyValue[1];
                        }
                        if (spKey.contains("=")) {
                            String keyValue[] = spKey.split("=");
                            dpKey = keyValue[0];
                            symbolAndValue.symbol = "=";
                            symbolAndValue.value = keyValue[1];
                        }
                        if (spKey.contains("<=")) {
                            String keyValue[] = spKey.split("<=");
                            dpKey = keyValue[0];
                            symbolAndValue.symbol = "<=";
                            symbolAndValue.value = keyValue[1];
                        }
                        if (spKey.contains(">=")) {
                            String keyValue[] = spKey.split(">=");
                            dpKey = keyValue[0];
                            symbolAndValue.symbol = ">=";
                            symbolAndValue.value = keyValue[1];
                        }
                        if (spKey.contains("!=")) {
                            String keyValue[] = spKey.split("!=");
                            dpKey = keyValue[0];
                            symbolAndValue.symbol = "!=";
                            symbolAndValue.value = keyValue[1];
                        }
                        mSymbolAndValueList.add(symbolAndValue);
                    }
                } else {
                    // The single-comparison case uses the same overwrite order on the whole
                    // condInfo and always adds exactly one entry.
                    SymbolAndValue symbolAndValue = new SymbolAndValue();
                    if (condInfo.contains(">")) {
                        String keyValue[] = condInfo.split(">");
                        dpKey = keyValue[0];
                        symbolAndValue.symbol = ">";
                        symbolAndValue.value = keyValue[1];
                    }
                    if (condInfo.contains("<")) {
                        String keyValue[] = condInfo.split("<");
                        dpKey = keyValue[0];
                        symbolAndValue.symbol = "<";
                        symbolAndValue.value = keyValue[1];
                    }
                    if (condInfo.contains("=")) {
                        String keyValue[] = condInfo.split("=");
                        dpKey = keyValue[0];
                        symbolAndValue.symbol = "=";
                        symbolAndValue.value = keyValue[1];
                    }
                    if (condInfo.contains("<=")) {
                        String keyValue[] = condInfo.split("<=");
                        dpKey = keyValue[0];
                        symbolAndValue.symbol = "<=";
                        symbolAndValue.value = keyValue[1];
                    }

                    if (condInfo.contains(">=")) {
                        String keyValue[] = condInfo.split(">=");
                        dpKey = keyValue[0];
                        symbolAndValue.symbol = ">=";
                        symbolAndValue.value = keyValue[1];
                    }

                    if (condInfo.contains("!=")) {
                        String keyValue[] = condInfo.split("!=");
                        dpKey = keyValue[0];
                        symbolAndValue.symbol = "!=";
                        symbolAndValue.value = keyValue[1];
                    }
                    mSymbolAndValueList.add(symbolAndValue);
                }
            }
        } catch (Exception e) {
            // A segment with nothing after its symbol, such as "temp>", splits to one element, and
            // index 1 throws. The list keeps the entries added before the failure.
            e.printStackTrace();
        }
    }

    public String getDPKey() {
        return dpKey;
    }

    public int getIsConversion() {
        return isConversion;
    }

    public List<SymbolAndValue> getSymbolAndValueList() {
        return mSymbolAndValueList;
    }
}
