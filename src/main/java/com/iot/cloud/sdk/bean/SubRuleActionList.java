/*
 * Holds one action of a sub-rule: a target iotId and productId, an action string, a data-point
 * name, an action name and a validity flag, all kept as raw values. It is parcelled flat, with six
 * fields in one fixed order shared by writeToParcel and the Parcel constructor.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SubRuleActionList implements Parcelable, Serializable {
    private static final long serialVersionUID = 5227643519010232061L;

    public String actionName;
    public int productId;
    public String iotId;
    public String action;
    public String dpname;
    public int actionValid;

    public SubRuleActionList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be written and read at the same position, or every later field is read from
     * the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actionName);
        dest.writeInt(this.productId);
        dest.writeString(this.iotId);
        dest.writeString(this.action);
        dest.writeString(this.dpname);
        dest.writeInt(this.actionValid);
    }

    protected SubRuleActionList(Parcel in) {
        this.actionName = in.readString();
        this.productId = in.readInt();
        this.iotId = in.readString();
        this.action = in.readString();
        this.dpname = in.readString();
        this.actionValid = in.readInt();
    }

    public static final Creator<SubRuleActionList> CREATOR = new Creator<SubRuleActionList>() {
        @Override
        public SubRuleActionList createFromParcel(Parcel in) {
            return new SubRuleActionList(in);
        }

        @Override
        public SubRuleActionList[] newArray(int size) {
            return new SubRuleActionList[size];
        }
    };
}
