/*
 * An old multi-rule action, holding an int id and an action string. It is made Parcelable so it
 * can be passed between Android components.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** An action of an old-style multi rule. */
public class OldMultiAction implements Parcelable {
    public int id;
    public String action;

    public OldMultiAction() {
    }

    /**
     * Reads id, then action, the same order writeToParcel writes them; changing one without the
     * other garbles both fields.
     */
    protected OldMultiAction(Parcel in) {
        id = in.readInt();
        action = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(action);
    }

    public static final Creator<OldMultiAction> CREATOR = new Creator<OldMultiAction>() {
        @Override
        public OldMultiAction createFromParcel(Parcel in) {
            return new OldMultiAction(in);
        }

        @Override
        public OldMultiAction[] newArray(int size) {
            return new OldMultiAction[size];
        }
    };
}
