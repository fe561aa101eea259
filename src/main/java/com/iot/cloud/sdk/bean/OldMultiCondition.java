/*
 * Holds one device trigger condition as a single string such as "temp>30&temp<50", alongside its
 * broken-out parts: a combining operator, one datapoint key and a list of symbol/value pairs. The
 * public constructor goes from parts to string through formatCondition. parseCondition goes the
 * other way, so code that has only the string must call it before reading conditionList, dpKey or
 * condoper. Both directions assume every entry tests the same dpKey. Parceling carries every
 * field, but Java serialization drops the three transient parts and keeps only the string.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OldMultiCondition implements Parcelable,Serializable {

    private static final long serialVersionUID = 535714400136640863L;
    public static final int CONDOPER_AND = 1;  // 与
    public static final int CONDOPER_OR = 2;   // 或


    public int productid;
    public String condition;
    public String name;
    public String iotid;
    public int id;
    public String dpname;

    /**
     * Transient, so Java serialization stores only the condition string; these stay at 0 or null
     * until parseCondition rebuilds them.
     */
    public transient int condoper;
    public transient String dpKey;
    public transient List<Condition> conditionList;

    /**
     * Stores conditionList by reference and derives condition at once, so the string reflects the
     * parts as they are at construction time.
     */
    public OldMultiCondition(int productid, String iotid, String name,
                             int condoper, String dpKey, List<Condition> conditionList, String dpname) {
        this.productid = productid;
        this.iotid = iotid;
        this.condoper = condoper;
        this.dpKey = dpKey;
        this.conditionList = conditionList;
        this.name = name;
        this.dpname = dpname;
        formatCondition();
    }

    /**
     * Writes dpKey, symbol and value for each entry, with "&" for CONDOPER_AND or "|" for
     * CONDOPER_OR placed only between entries: dpKey "temp" with (">", "30") and ("<", "50") under
     * CONDOPER_AND gives "temp>30&temp<50". A null or empty list gives "".
     */
    private void formatCondition() {
        StringBuilder sb = new StringBuilder();
        String joiner = null;
        if (condoper == CONDOPER_AND) {
            joiner = "&";
        } else if (condoper == CONDOPER_OR) {
            joiner = "|";
        }
        if (conditionList != null && conditionList.size() > 0) {
            for (int i = 0; i < conditionList.size(); i++) {
                Condition condition = conditionList.get(i);
                if (i != 0) {
                    sb.append(joiner);
                }
                sb.append(dpKey).append(condition.symbol).append(condition.value);
            }
        }
        condition = sb.toString();
    }

    /**
     * 格式化接口数据为可用不用的数据类型
     */
    public void parseCondition() {
        // Entries are appended to whatever list is already present, and a list is created only
        // when none exists; an empty condition returns with the list left as it was.
        if (conditionList == null) {
            conditionList = new ArrayList<>();
        }
        if (TextUtils.isEmpty(condition)) {
            return;
        }
        try {
            // Any "&" makes the whole string an AND list; "|" is looked at only when there is no
            // "&".
            if (condition.contains("&")) { // 条件多个, 与
                condoper = CONDOPER_AND;
                String[] conditions = condition.split("&");
                for (String s : conditions) {
                    Condition con = new Condition();
                    // The symbol tests run from one-character to two-character symbols, and each
                    // match overwrites the previous one, so the longest symbol wins. For "t>=5",
                    // ">" gives key "t" and value "=5", "=" then gives key "t>" and value "5", and
                    // ">=" finally gives key "t" and value "5".
                    if (s.contains(">")) {
                        String[] arr = s.split(">");
                        // dpKey is overwritten by every piece, so the key of the last entry is the
                        // one kept for all of them.
                        dpKey = arr[0];
                        con.symbol = ">";
                        con.value = arr[1];
                    }
                    if (s.contains("=")) {
                        String[] arr = s.split("=");
                        dpKey = arr[0];
                        con.symbol = "=";
                        con.value = arr[1];
                    }
                    if (s.contains("<")) {
                        String[] arr = s.split("<");
                        dpKey = arr[0];
                        con.symbol = "<";
                        con.value = arr[1];
                    }
                    if (s.contains(">=")) {
                        String[] arr = s.split(">=");
                        dpKey = arr[0];
                        con.symbol = ">=";
                        con.value = arr[1];
                    }
                    if (s.contains("<=")) {
                        String[] arr = s.split("<=");
                        dpKey = arr[0];
                        con.symbol = "<=";
                        con.value = arr[1];
                    }
                    if (s.contains("!=")) {
                        String[] arr = s.split("!=");
                        dpKey = arr[0];
                        con.symbol = "!=";
                        con.value = arr[1];
                    }
                    // A piece with none of the symbols is still added, with its symbol and value
                    // left null.
                    conditionList.add(con);
                }
            } else if (condition.contains("|")) { // 条件多个, 或
                condoper = CONDOPER_OR;
                // split takes a regular expression, in which a bare "|" matches the empty string
                // and would cut between every character; escaped, "t>1|t<9" yields "t>1" and
                // "t<9".
                String[] conditions = condition.split("\\|");
                for (String s : conditions) {
                    Condition con = new Condition();
                    if (s.contains(">")) {
                        String[] arr = s.split(">");
                        dpKey = arr[0];
                        con.symbol = ">";
                        con.value = arr[1];
                    }
                    if (s.contains("=")) {
                        String[] arr = s.split("=");
                        dpKey = arr[0];
                        con.symbol = "=";
                        con.value = arr[1];
                    }
                    if (s.contains("<")) {
                        String[] arr = s.split("<");
                        dpKey = arr[0];
                        con.symbol = "<";
                        con.value = arr[1];
                    }
                    if (s.contains("<=")) {
                        String[] arr = s.split("<=");
                        dpKey = arr[0];
                        con.symbol = "<=";
                        con.value = arr[1];
                    }
                    if (s.contains(">=")) {
                        String[] arr = s.split(">=");
                        dpKey = arr[0];
                        con.symbol = ">=";
                        con.value = arr[1];
                    }
                    if (s.contains("!=")) {
                        String[] arr = s.split("!=");
                        dpKey = arr[0];
                        con.symbol = "!=";
                        con.value = arr[1];
                    }
                    conditionList.add(con);
                }
            } else { // 单条件
                // With no joiner the whole string is one entry: "t!=0" passes through "=" (key
                // "t!") and ends at "!=" with key "t", symbol "!=" and value "0".
                Condition con = new Condition();
                if (condition.contains(">")) {
                    String[] arr = condition.split(">");
                    dpKey = arr[0];
                    con.symbol = ">";
                    con.value = arr[1];
                }
                if (condition.contains("=")) {
                    String[] arr = condition.split("=");
                    dpKey = arr[0];
                    con.symbol = "=";
                    con.value = arr[1];
                }
                if (condition.contains("<")) {
                    String[] arr = condition.split("<");
                    dpKey = arr[0];
                    con.symbol = "<";
                    con.value = arr[1];
                }
                if (condition.contains("<=")) {
                    String[] arr = condition.split("<=");
                    dpKey = arr[0];
                    con.symbol = "<=";
                    con.value = arr[1];
                }
                if (condition.contains(">=")) {
                    String[] arr = condition.split(">=");
                    dpKey = arr[0];
                    con.symbol = ">=";
                    con.value = arr[1];
                }
                if (condition.contains("!=")) {
                    String[] arr = condition.split("!=");
                    dpKey = arr[0];
                    con.symbol = "!=";
                    con.value = arr[1];
                }
                conditionList.add(con);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is read back by position, so this order must match the Parcel constructor
        // exactly.
        dest.writeInt(this.id);
        dest.writeInt(this.productid);
        dest.writeString(this.iotid);
        dest.writeString(this.name);
        dest.writeInt(this.condoper);
        dest.writeString(this.dpKey);
        dest.writeList(this.conditionList);
        dest.writeString(this.condition);
        dest.writeString(this.dpname);
    }

    protected OldMultiCondition(Parcel in) {
        this.id = in.readInt();
        this.productid = in.readInt();
        this.iotid = in.readString();
        this.name = in.readString();
        this.condoper = in.readInt();
        this.dpKey = in.readString();
        // readList fills an existing list, which is why an empty one is made first; the Condition
        // class loader lets it rebuild the entries.
        this.conditionList = new ArrayList<Condition>();
        in.readList(this.conditionList, Condition.class.getClassLoader());
        this.condition = in.readString();
        this.dpname = in.readString();
    }

    public static final Creator<OldMultiCondition> CREATOR = new Creator<OldMultiCondition>() {
        @Override
        public OldMultiCondition createFromParcel(Parcel source) {
            return new OldMultiCondition(source);
        }

        @Override
        public OldMultiCondition[] newArray(int size) {
            return new OldMultiCondition[size];
        }
    };

    /**
     * One comparison: after parsing, symbol is one of >, =, <, >=, <= or !=, and value is the text
     * to its right, kept as a string.
     */
    public static class Condition implements Parcelable, Serializable {
        private static final long serialVersionUID = 4141240211811827482L;
        public String value;
        public String symbol;

        public Condition() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.symbol);
            dest.writeString(this.value);
        }

        protected Condition(Parcel in) {
            this.symbol = in.readString();
            this.value = in.readString();
        }

        public static final Creator<Condition> CREATOR = new Creator<Condition>() {
            @Override
            public Condition createFromParcel(Parcel source) {
                return new Condition(source);
            }

            @Override
            public Condition[] newArray(int size) {
                return new Condition[size];
            }
        };
    }
}
