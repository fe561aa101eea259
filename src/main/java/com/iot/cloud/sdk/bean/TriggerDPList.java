/*
 * Groups the condition data points and the action data points of a rule into two RuleDataPoint
 * lists, which travel by Parcel or Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 数据点条件和动作
 */
public class TriggerDPList implements Parcelable, Serializable {

    private static final long serialVersionUID = 1505193166818520517L;

    /**
     * 条件数据点集合
     */
    public List<RuleDataPoint> conditionList;

    /**
     * Action data points, filled and parcelled alongside the condition list.
     */
    public List<RuleDataPoint> actionList;

    /**
     * Starts both lists empty rather than null, so callers can add to them straight away.
     */
    public TriggerDPList() {
        conditionList = new ArrayList<>();
        actionList = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TriggerDPList{" +
                "mSymbolAndValueList=" + conditionList +
                ", actionList=" + actionList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Conditions are written first, then actions. The Parcel constructor rebuilds them in that
        // order through RuleDataPoint.CREATOR, and a list that was null is written as null and
        // comes back null.
        dest.writeTypedList(this.conditionList);
        dest.writeTypedList(this.actionList);
    }

    protected TriggerDPList(Parcel in) {
        this.conditionList = in.createTypedArrayList(RuleDataPoint.CREATOR);
        this.actionList = in.createTypedArrayList(RuleDataPoint.CREATOR);
    }

    public static final Creator<TriggerDPList> CREATOR = new Creator<TriggerDPList>() {
        @Override
        public TriggerDPList createFromParcel(Parcel source) {
            return new TriggerDPList(source);
        }

        @Override
        public TriggerDPList[] newArray(int size) {
            return new TriggerDPList[size];
        }
    };
}
