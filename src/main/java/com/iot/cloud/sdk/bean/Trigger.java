/*
 * Describes one rule: a condition given as key, comparison symbol and value, an action message
 * with its type, an account to notify, a title, an interval and a cap on pushes. The rule moves by
 * Parcel or Java serialization. Equals and hashCode both use only the id.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 描述 : 触发器信息
 */
public class Trigger implements Parcelable, Serializable {

    private static final long serialVersionUID = 556163397459589912L;

    /**
     * 任务的唯一标识
     */
    public int id;

    /**
     * 条件的唯一标识
     */
    public String cKey;

    /**
     * 条件比较符
     */
    public String cSymbol;

    /**
     * 条件值
     */
    public String cValue;

    /**
     * 触发的动作
     */
    public String actionMessage;

    /**
     * 触发的动作类型
     */
    public int actionType;

    /**
     * 监听账号，邮箱账号/电话号码
     */
    public String account;

    /**
     * 规则的名称
     */
    public String title;

    /**
     * 触发间隔时间
     */
    public int interval;

    /**
     * 数据推送的最大次数
     */
    public int count;

    public Trigger() {}

    /**
     * Triggers with the same id are equal even if every other field differs, so a set or map keeps
     * one trigger per id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Trigger trigger = (Trigger) o;
        return id == trigger.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "Trigger{" +
                "id=" + id +
                ", cKey='" + cKey + '\'' +
                ", cSymbol='" + cSymbol + '\'' +
                ", cValue='" + cValue + '\'' +
                ", actionMessage='" + actionMessage + '\'' +
                ", actionType=" + actionType +
                ", account='" + account + '\'' +
                ", title='" + title + '\'' +
                ", interval=" + interval +
                ", count=" + count +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten fields are written in a fixed order. Reading one int or string out of step would
        // shift every later field, so the Parcel constructor must follow this order exactly.
        dest.writeInt(this.id);
        dest.writeString(this.cKey);
        dest.writeString(this.cSymbol);
        dest.writeString(this.cValue);
        dest.writeString(this.actionMessage);
        dest.writeInt(this.actionType);
        dest.writeString(this.account);
        dest.writeString(this.title);
        dest.writeInt(this.interval);
        dest.writeInt(this.count);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. A new field must be added at
     * the same position in both methods.
     */
    protected Trigger(Parcel in) {
        this.id = in.readInt();
        this.cKey = in.readString();
        this.cSymbol = in.readString();
        this.cValue = in.readString();
        this.actionMessage = in.readString();
        this.actionType = in.readInt();
        this.account = in.readString();
        this.title = in.readString();
        this.interval = in.readInt();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<Trigger> CREATOR = new Parcelable.Creator<Trigger>() {
        @Override
        public Trigger createFromParcel(Parcel source) {
            return new Trigger(source);
        }

        @Override
        public Trigger[] newArray(int size) {
            return new Trigger[size];
        }
    };
}
