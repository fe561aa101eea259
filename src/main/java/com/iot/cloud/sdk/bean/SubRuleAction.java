/*
 * Groups one sub-rule of a scene: an action id and name, a condition operator, a validity flag, a
 * frequency flag, and its lists of SubRuleConditionList conditions and SubRuleActionList actions.
 * SceneRule keeps a list of these and parcels it as a typed list. This class parcels its own
 * nested lists the same way, with each element restored through its CREATOR.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class SubRuleAction implements Parcelable, Serializable {
    public int actionId;
    public String actionName;
    public int condoper;
    public int subRuleValid;
    public List<SubRuleConditionList> subRuleCondList;
    public List<SubRuleActionList> subRuleActionList;
    public int frequencyFlag;

    public SubRuleAction() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The nested lists sit between the int fields, so the Parcel constructor must read them at
     * exactly these positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.actionId);
        dest.writeString(this.actionName);
        dest.writeInt(this.condoper);
        dest.writeInt(this.subRuleValid);
        dest.writeTypedList(this.subRuleCondList);
        dest.writeTypedList(this.subRuleActionList);
        dest.writeInt(this.frequencyFlag);
    }

    protected SubRuleAction(Parcel in) {
        this.actionId = in.readInt();
        this.actionName = in.readString();
        this.condoper = in.readInt();
        this.subRuleValid = in.readInt();
        this.subRuleCondList = in.createTypedArrayList(SubRuleConditionList.CREATOR);
        this.subRuleActionList = in.createTypedArrayList(SubRuleActionList.CREATOR);
        this.frequencyFlag = in.readInt();
    }

    public static final Creator<SubRuleAction> CREATOR = new Creator<SubRuleAction>() {
        @Override
        public SubRuleAction createFromParcel(Parcel in) {
            return new SubRuleAction(in);
        }

        @Override
        public SubRuleAction[] newArray(int size) {
            return new SubRuleAction[size];
        }
    };
}
