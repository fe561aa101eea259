/*
 * Links a scene to a rule through the rule id, status, valid flag, rule name and a private
 * dataSource. The only constructor reads a Parcel, so instances come from CREATOR or from Java
 * deserialization rather than being filled in field by field. writeToParcel writes three ints, a
 * string and an int, in the order that constructor reads them. dataSource has no setter and is
 * exposed read-only through getSource.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 场景在规则下的关系
 */
public class SceneCondToRule implements Parcelable, Serializable {
    private static final long serialVersionUID = -6497351139146338491L;
    /**
     * 规则ID
     */
    public int ruleId;
    /**
     * 规则状态
     */
    public int status;
    /**
     * 指定是否有效
     */
    public int valid;
    /**
     * 规则名称
     */
    public String ruleName;
    private int dataSource;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ruleId);
        dest.writeInt(this.status);
        dest.writeInt(this.valid);
        dest.writeString(this.ruleName);
        dest.writeInt(this.dataSource);
    }

    protected SceneCondToRule(Parcel in) {
        this.ruleId = in.readInt();
        this.status = in.readInt();
        this.valid = in.readInt();
        this.ruleName = in.readString();
        this.dataSource = in.readInt();
    }

    public static final Parcelable.Creator<SceneCondToRule> CREATOR = new Parcelable.Creator<SceneCondToRule>() {
        @Override
        public SceneCondToRule createFromParcel(Parcel source) {
            return new SceneCondToRule(source);
        }

        @Override
        public SceneCondToRule[] newArray(int size) {
            return new SceneCondToRule[size];
        }
    };

    public int getSource() {
        return dataSource;
    }

}
