/*
 * Names a scene by rule id and name and passes it between Android components as a Parcelable or a
 * Serializable. Each field is public and set directly.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 当前场景
 */
public class SceneCurrent implements Parcelable, Serializable {
    public int ruleId;
    public String ruleName;

    public SceneCurrent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id comes before the name, matching the read order of the Parcel constructor.
        dest.writeInt(this.ruleId);
        dest.writeString(this.ruleName);
    }

    protected SceneCurrent(Parcel in) {
        this.ruleId = in.readInt();
        this.ruleName = in.readString();
    }

    public static final Parcelable.Creator<SceneCurrent> CREATOR = new Parcelable.Creator<SceneCurrent>() {
        @Override
        public SceneCurrent createFromParcel(Parcel source) {
            return new SceneCurrent(source);
        }

        @Override
        public SceneCurrent[] newArray(int size) {
            return new SceneCurrent[size];
        }
    };
}
