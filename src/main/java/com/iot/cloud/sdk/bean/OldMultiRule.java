/*
 * Describes an automation rule that links condition ids to action ids, kept both as strings for
 * transfer ("3&7", "4,5") and as Integer lists for use. The list-taking constructor builds the
 * strings through formatCondition, and parseCondition rebuilds condoper and the lists from the
 * strings. Only the strings are parceled, so an unparceled rule needs parseCondition before its
 * lists are read. status and valid are flags read as set when equal to 1.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OldMultiRule implements Parcelable, Serializable {
    private static final long serialVersionUID = -7982433084338131238L;
    public static final int CONDOPER_AND = 1;  // 与
    public static final int CONDOPER_OR = 2;  // 或

    public int id;
    public int status;  //1打开，0关闭
    public int valid;
    public String name;
    public String condition;
    public String action; //多个用逗号隔开

    /**
     * Defaults to AND; formatCondition uses "&" for any value other than CONDOPER_OR.
     */
    public int condoper = CONDOPER_AND;
    /**
     * Initialized at declaration so every constructor, the Parcel one included, starts with empty
     * lists instead of null.
     */
    public transient List<Integer> conditionIdList = new ArrayList<Integer>();
    public transient List<Integer> actionIdList = new ArrayList<Integer>();

    public OldMultiRule() {
    }

    /**
     * Condition ids are copied into this object's own list, while the action list is kept by
     * reference, so later changes the caller makes to it show up here.
     */
    public OldMultiRule(String name, List<Integer> conditionIdList, List<Integer> actionIdList, int condoper) {
        this.name = name;
        this.condoper = condoper;
        this.conditionIdList.clear();
        this.conditionIdList.addAll(conditionIdList);
        this.actionIdList = actionIdList;
        formatCondition();
    }

    /**
     * Joins condition ids with "&" (CONDOPER_AND) or "|" (CONDOPER_OR) and action ids with commas:
     * condition ids [3, 7] give "3&7" under CONDOPER_AND, and an empty list gives "".
     */
    private void formatCondition() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < conditionIdList.size(); i++) {
            if (i != 0) {
                sb.append(condoper == CONDOPER_OR ? "|" : "&");
            }
            sb.append(conditionIdList.get(i));
        }
        condition = sb.toString();

        StringBuilder actionBuilder = new StringBuilder();
        for (int i = 0; i < actionIdList.size(); i++) {
            if (i != 0) {
                actionBuilder.append(",");
            }
            actionBuilder.append(actionIdList.get(i));
        }
        action = actionBuilder.toString();
    }

    public boolean isOpen() {
        return status == 1;
    }

    public boolean isValid() {
        return valid == 1;
    }

    /**
     * 格式化接口数据为可用不用的数据类型
     */
    public void parseCondition() {
        // "3|7" sets CONDOPER_OR and gives the list [3, 7]. For a single id such as "5", the id is
        // added first, and the AND or OR split below, chosen by the condoper already held, then
        // replaces the list with [5].
        if (!TextUtils.isEmpty(condition)) {
            if (condition.contains("&")) {// 条件多个, 与
                condoper = CONDOPER_AND;
            } else if (condition.contains("|")) {  // 条件多个, 或
                condoper = CONDOPER_OR;
            } else {   // 单条件
                try {
                    conditionIdList.add(Integer.parseInt(condition));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (CONDOPER_AND == condoper) {
                try {
                    String[] idArr = condition.split("&");
                    // A fresh list replaces the old one before parsing. If a piece is not a
                    // number, the ids parsed before it remain and the rest are skipped.
                    conditionIdList = new ArrayList<Integer>();
                    for (String idStr : idArr) {
                        conditionIdList.add(Integer.parseInt(idStr));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (CONDOPER_OR == condoper) {
                try {
                    // "|" is escaped because split takes a regular expression, in which a bare "|"
                    // would split between every character.
                    String[] idArr = condition.split("\\|");
                    conditionIdList = new ArrayList<Integer>();
                    for (String idStr : idArr) {
                        conditionIdList.add(Integer.parseInt(idStr));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Action ids are appended to the current list rather than replacing it: "4,5" adds 4 and
        // 5, and a non-numeric piece ends parsing with the earlier ids kept.
        if (!TextUtils.isEmpty(action)) {
            if (action.contains(",")) {
                try {
                    String[] idArr = action.split(",");
                    for (String idStr : idArr) {
                        actionIdList.add(Integer.parseInt(idStr));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    actionIdList.add(Integer.parseInt(action));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these six fields are parceled, in this order; condoper and both id lists are left
        // out, so a receiver calls parseCondition to rebuild them.
        dest.writeInt(this.id);
        dest.writeInt(this.status);
        dest.writeInt(this.valid);
        dest.writeString(this.name);
        dest.writeString(this.condition);
        dest.writeString(this.action);
    }

    protected OldMultiRule(Parcel in) {
        this.id = in.readInt();
        this.status = in.readInt();
        this.valid = in.readInt();
        this.name = in.readString();
        this.condition = in.readString();
        this.action = in.readString();
    }

    public static final Creator<OldMultiRule> CREATOR = new Creator<OldMultiRule>() {
        @Override
        public OldMultiRule createFromParcel(Parcel source) {
            return new OldMultiRule(source);
        }

        @Override
        public OldMultiRule[] newArray(int size) {
            return new OldMultiRule[size];
        }
    };

    /**
     * Pairs a rule id with its status value; unlike the outer class it is Parcelable only, not
     * Serializable.
     */
    public static class Status implements Parcelable  {
        public int id;
        public int status;

        public Status() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.status);
        }

        protected Status(Parcel in) {
            this.id = in.readInt();
            this.status = in.readInt();
        }

        public static final Creator<Status> CREATOR = new Creator<Status>() {
            @Override
            public Status createFromParcel(Parcel source) {
                return new Status(source);
            }

            @Override
            public Status[] newArray(int size) {
                return new Status[size];
            }
        };
    }
}
