/*
 * Groups the condition and action data points that can be chosen for a linkage, as two lists of
 * RuleDataPoint, and passes both lists through a Parcel or through Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联动可选择条件和动作
 * <p>
 * 内置联动，APP的条件和动作
 *
 */
public class LinkageDPList implements Parcelable, Serializable {
    private static final long serialVersionUID = 2525493391852781390L;
    /**
     * 可选择联动条件
     */
    public List<RuleDataPoint> conditionList;
    /**
     * 可选择联动动作
     */
    public List<RuleDataPoint> actionList;

    @Override
    public String toString() {
        // The condition list appears under the label mSymbolAndValueList in this text.
        return "LinkageDPList{" +
                "mSymbolAndValueList=" + conditionList +
                ", actionList=" + actionList +
                '}';
    }

    public static final Creator<LinkageDPList> CREATOR = new Creator<LinkageDPList>() {
        @Override
        public LinkageDPList createFromParcel(Parcel in) {
            return new LinkageDPList(in);
        }

        @Override
        public LinkageDPList[] newArray(int size) {
            return new LinkageDPList[size];
        }
    };

    /**
     * Starts both lists empty rather than null, so callers can add items directly.
     */
    public LinkageDPList() {
        conditionList = new ArrayList<>();
        actionList = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records a null list separately from an empty one, and
        // createTypedArrayList in the constructor returns null for it. A null list therefore stays
        // null after the round trip, and an empty one stays empty.
        dest.writeTypedList(this.conditionList);
        dest.writeTypedList(this.actionList);
    }

    protected LinkageDPList(Parcel in) {
        this.conditionList = in.createTypedArrayList(RuleDataPoint.CREATOR);
        this.actionList = in.createTypedArrayList(RuleDataPoint.CREATOR);
    }
}
