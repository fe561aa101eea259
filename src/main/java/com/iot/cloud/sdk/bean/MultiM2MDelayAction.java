/*
 * Groups actions to run after a delay. The constructor and setDelayTimeData each set the delay
 * time together with the current time zone, and addAction appends MultiM2MAction entries to a list
 * created on first use. The whole group, including each nested action, copies through a Parcel or
 * Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultiM2MDelayAction implements Parcelable, Serializable {
    private static final long serialVersionUID = 3557204694928344344L;
    public int actionId; // 延时动作ID
    public String cronZone; // 时区
    public int cronTime; // 延时时间
    public int actionValid;
    public List<MultiM2MAction> actionList;

    public MultiM2MDelayAction(int cronTime) {
        // cronZone is captured from TimeUtils.getTimeZone() at construction and refreshed whenever
        // setDelayTimeData runs.
        this.cronTime = cronTime;
        this.cronZone = String.valueOf(TimeUtils.getTimeZone());
    }

    /**
     * 向延时动作添加执行动作
     *
     * @param action 执行动作
     */
    public void addAction(MultiM2MAction action) {
        // The list stays null until the first addAction, and entries are appended in call order
        // with no check for null or duplicates.
        if (actionList == null) {
            actionList = new ArrayList<MultiM2MAction>();
        }
        actionList.add(action);
    }

    /**
     * 设置延时时间
     * @param delayTime 延时时间
     */
    public void setDelayTimeData(int delayTime) {
        cronTime = delayTime;
        cronZone = String.valueOf(TimeUtils.getTimeZone());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actionId);
        dest.writeString(cronZone);
        dest.writeInt(cronTime);
        dest.writeInt(actionValid);
        // Each action is written with its own writeToParcel, and a null list is written as a null
        // marker and comes back null.
        dest.writeTypedList(actionList);
    }

    protected MultiM2MDelayAction(Parcel in) {
        actionId = in.readInt();
        cronZone = in.readString();
        cronTime = in.readInt();
        actionValid = in.readInt();
        // Relies on MultiM2MAction.CREATOR, whose constructor reads the action fields in the order
        // MultiM2MAction writes them.
        actionList = in.createTypedArrayList(com.iot.cloud.sdk.bean.MultiM2MAction.CREATOR);
    }

    public static final Creator<MultiM2MDelayAction> CREATOR = new Creator<MultiM2MDelayAction>() {
        @Override
        public MultiM2MDelayAction createFromParcel(Parcel in) {
            return new MultiM2MDelayAction(in);
        }

        @Override
        public MultiM2MDelayAction[] newArray(int size) {
            return new MultiM2MDelayAction[size];
        }
    };
}
