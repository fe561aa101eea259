/*
 * Carries a rule's id, status, valid flag, name and data source, and copies them through a Parcel
 * or Java serialization. writeToParcel and the Parcel constructor must handle the five fields in
 * the same order. The data source is private and is read only through getSource.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MultiM2MCond2Rule implements Parcelable, Serializable {
    private static final long serialVersionUID = -6497351139146338491L;
    public int ruleId; // 联动ID
    public int status; // 联动状态
    public int valid;
    public String ruleName; // 联动名称
    /**
     * No setter is shown for this field, and in this class only the Parcel constructor assigns it,
     * so an instance made with the no-argument constructor reports 0 from getSource.
     */
    private int dataSource;

    public MultiM2MCond2Rule() {
    }

    /**
     * 获取联动数据源
     *
     * @return 联动数据源
     */
    public int getSource() {
        return this.dataSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ruleId);
        dest.writeInt(status);
        dest.writeInt(valid);
        dest.writeString(ruleName);
        dest.writeInt(dataSource);
    }

    /**
     * Mirrors writeToParcel field by field, and a change in order would misassign every later
     * value.
     */
    protected MultiM2MCond2Rule(Parcel in) {
        ruleId = in.readInt();
        status = in.readInt();
        valid = in.readInt();
        ruleName = in.readString();
        dataSource = in.readInt();
    }

    public static final Creator<com.iot.cloud.sdk.bean.MultiM2MCond2Rule> CREATOR = new Creator<com.iot.cloud.sdk.bean.MultiM2MCond2Rule>() {
        @Override
        public com.iot.cloud.sdk.bean.MultiM2MCond2Rule createFromParcel(Parcel in) {
            return new com.iot.cloud.sdk.bean.MultiM2MCond2Rule(in);
        }

        @Override
        public com.iot.cloud.sdk.bean.MultiM2MCond2Rule[] newArray(int size) {
            return new com.iot.cloud.sdk.bean.MultiM2MCond2Rule[size];
        }
    };
}
