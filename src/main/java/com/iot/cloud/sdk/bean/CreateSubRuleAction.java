/*
 * Carries a single action id string through a Parcel or Java serialization; the Parcel constructor
 * reads back the one string writeToParcel writes.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CreateSubRuleAction implements Parcelable, Serializable {
    public String actionId;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actionId);
    }

    public CreateSubRuleAction() {
    }

    protected CreateSubRuleAction(Parcel in) {
        this.actionId = in.readString();
    }

    public static final Creator<CreateSubRuleAction> CREATOR = new Creator<CreateSubRuleAction>() {
        @Override
        public CreateSubRuleAction createFromParcel(Parcel source) {
            return new CreateSubRuleAction(source);
        }

        @Override
        public CreateSubRuleAction[] newArray(int size) {
            return new CreateSubRuleAction[size];
        }
    };
}
