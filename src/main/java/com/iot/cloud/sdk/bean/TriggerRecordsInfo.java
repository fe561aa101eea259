/*
 * Holds one record of a rule firing: the MACs of the source and linked devices, the data point
 * content, the trigger and record types, the rule's id and name, and when the record was made. It
 * implements only Parcelable, not Serializable.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述 : 触发记录信息
 */
public class TriggerRecordsInfo implements Parcelable {

    /**
     * 触发源设备 Mac
     */
    public String sMac;

    /**
     * 联动设备 Mac
     */
    public String dMac;

    /**
     * 数据点内容
     */
    public String dObject;

    /**
     * 触发类型
     */
    public int triggerType;

    /**
     * 记录类型
     */
    public int recordType;

    /**
     * 触发规则 id
     */
    public String triggerRuleId;

    /**
     * 触发规则名称
     */
    public String triggerRuleName;

    /**
     * 触发记录生成时间
     */
    public String createTime;

    /**
     * The fields stay null or 0 until assigned.
     */
    public TriggerRecordsInfo() {}


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six strings and two ints are written in a set order, and the Parcel constructor repeats
        // that order field for field. A new field must be added at the same position in both.
        dest.writeString(this.sMac);
        dest.writeString(this.dMac);
        dest.writeString(this.dObject);
        dest.writeInt(this.triggerType);
        dest.writeInt(this.recordType);
        dest.writeString(this.triggerRuleId);
        dest.writeString(this.triggerRuleName);
        dest.writeString(this.createTime);
    }

    protected TriggerRecordsInfo(Parcel in) {
        this.sMac = in.readString();
        this.dMac = in.readString();
        this.dObject = in.readString();
        this.triggerType = in.readInt();
        this.recordType = in.readInt();
        this.triggerRuleId = in.readString();
        this.triggerRuleName = in.readString();
        this.createTime = in.readString();
    }

    public static final Creator<TriggerRecordsInfo> CREATOR = new Creator<TriggerRecordsInfo>() {
        @Override
        public TriggerRecordsInfo createFromParcel(Parcel source) {
            return new TriggerRecordsInfo(source);
        }

        @Override
        public TriggerRecordsInfo[] newArray(int size) {
            return new TriggerRecordsInfo[size];
        }
    };
}
