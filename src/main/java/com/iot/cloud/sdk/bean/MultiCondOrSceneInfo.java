/*
 * Holds a flat record of three ints, two strings and one more int as public fields, and copies it
 * through an Android Parcel or Java serialization. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MultiCondOrSceneInfo implements Parcelable, Serializable  {
    private static final long serialVersionUID = 3794047288573199968L;
    public int ruleId;
    public String ruleName;
    public int familyId;
    public int dataSource;
    public int recordType;
    public String createTime;

    public MultiCondOrSceneInfo() {
    }

    /**
     * Reads are positional: the ints and strings come back in the sequence writeToParcel wrote
     * them, so adding or reordering a field means changing both methods together, or every later
     * field shifts into the wrong slot.
     */
    protected MultiCondOrSceneInfo(Parcel in) {
        ruleId = in.readInt();
        ruleName = in.readString();
        familyId = in.readInt();
        dataSource = in.readInt();
        recordType = in.readInt();
        createTime = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when it rebuilds instances and arrays
     * from a Parcel, so the field must keep that name.
     */
    public static final Creator<MultiCondOrSceneInfo> CREATOR = new Creator<MultiCondOrSceneInfo>() {
        @Override
        public MultiCondOrSceneInfo createFromParcel(Parcel in) {
            return new MultiCondOrSceneInfo(in);
        }

        @Override
        public MultiCondOrSceneInfo[] newArray(int size) {
            return new MultiCondOrSceneInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ruleId);
        dest.writeString(ruleName);
        dest.writeInt(familyId);
        dest.writeInt(dataSource);
        dest.writeInt(recordType);
        dest.writeString(createTime);
    }
}
