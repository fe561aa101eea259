/*
 * Groups scene actions that run after a delay. It holds cronTime, the time zone taken from
 * TimeUtils when the delay is set, an id and a valid flag. addAction builds the actionList,
 * creating it on first use. The whole group travels as a Parcelable, with each SceneAction and its
 * KeyAndValue nested, or through Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 延时任务
 */
public class SceneDelayAction implements Parcelable, Serializable {
    private static final long serialVersionUID = 3557204694928344344L;

    public int actionId;
    public String cronZone;
    public int cronTime;
    public int actionValid;

    public List<SceneAction> actionList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.actionId);
        dest.writeString(this.cronZone);
        dest.writeInt(this.cronTime);
        dest.writeInt(this.actionValid);
        // Each SceneAction writes itself through its own writeToParcel. The Parcel constructor
        // rebuilds them with SceneAction.CREATOR, and a null list comes back as null.
        dest.writeTypedList(this.actionList);
    }

    /**
     * @param delayTime 延时时间
     */
    public SceneDelayAction(int delayTime) {
        // The zone is captured at construction, so the stored zone reflects the device setting at
        // the moment the delay is set.
        this.cronTime = delayTime;
        this.cronZone = String.valueOf(TimeUtils.getTimeZone());
    }

    public void addAction(SceneAction action) {
        // Lazy creation keeps actionList null on an instance with no actions, until the first
        // action is added.
        if (actionList == null) {
            actionList = new ArrayList<>();
        }
        actionList.add(action);
    }

    protected SceneDelayAction(Parcel in) {
        this.actionId = in.readInt();
        this.cronZone = in.readString();
        this.cronTime = in.readInt();
        this.actionValid = in.readInt();
        this.actionList = in.createTypedArrayList(SceneAction.CREATOR);
    }


    public void setDelayTimeData(int endTime) {
        // Refreshes cronZone along with the time, so a later change of device zone is picked up
        // when the delay is set again.
        this.cronTime = endTime;
        this.cronZone = String.valueOf(TimeUtils.getTimeZone());
    }

    public static final Parcelable.Creator<SceneDelayAction> CREATOR = new Parcelable.Creator<SceneDelayAction>() {
        @Override
        public SceneDelayAction createFromParcel(Parcel source) {
            return new SceneDelayAction(source);
        }

        @Override
        public SceneDelayAction[] newArray(int size) {
            return new SceneDelayAction[size];
        }
    };

}
