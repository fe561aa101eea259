/*
 * Describes one family, with its id, name, image and three int flags, and counts two instances as
 * equal only by fId. Instances pass through Parcel or Java serialization in a fixed field order
 * shared by writeToParcel and the Parcel constructor.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Family implements Parcelable, Serializable {

    private static final long serialVersionUID = 1480127692045713113L;

    public int fId;
    public String familyName;
    public String familyImage;
    public int flag;
    public int isDefault;
    public int fUserId;


    /**
     * Only fId decides equality, so two Family objects with different names but the same fId are
     * equal. hashCode returns fId to match, and the two methods must change together.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Family family = (Family) o;

        return fId == family.fId;

    }

    @Override
    public int hashCode() {
        return fId;
    }

    @Override
    public String toString() {
        return "Family{" +
                "fId=" + fId +
                ", familyName='" + familyName + '\'' +
                ", familyImage='" + familyImage + '\'' +
                ", flag=" + flag +
                ", isDefault=" + isDefault +
                ", fUserId=" + fUserId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fId);
        dest.writeString(this.familyName);
        dest.writeString(this.familyImage);
        dest.writeInt(this.flag);
        dest.writeInt(this.isDefault);
        dest.writeInt(this.fUserId);
    }

    public Family() {
    }

    /**
     * Reads fId, then the two strings, then the three ints, mirroring writeToParcel.
     */
    protected Family(Parcel in) {
        this.fId = in.readInt();
        this.familyName = in.readString();
        this.familyImage = in.readString();
        this.flag = in.readInt();
        this.isDefault = in.readInt();
        this.fUserId = in.readInt();
    }

    public static final Parcelable.Creator<Family> CREATOR = new Parcelable.Creator<Family>() {
        @Override
        public Family createFromParcel(Parcel source) {
            return new Family(source);
        }

        @Override
        public Family[] newArray(int size) {
            return new Family[size];
        }
    };
}
