/*
 * Bundles three lists of TimeAndValue readings so they can be compared for equality and parceled
 * together.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class PotReportData implements Parcelable, Serializable {

    private static final long serialVersionUID = -993476187673188277L;
    public List<TimeAndValue> temp;
    public List<TimeAndValue> water;
    public List<TimeAndValue> waterTime;

    public PotReportData() {
    }

    /**
     * Two objects are equal when each pair of lists is equal or both are null; List.equals
     * compares element by element in order, so the result depends on how TimeAndValue defines
     * equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PotReportData that = (PotReportData) o;

        if (temp != null ? !temp.equals(that.temp) : that.temp != null) return false;
        if (water != null ? !water.equals(that.water) : that.water != null) return false;
        return waterTime != null ? waterTime.equals(that.waterTime) : that.waterTime == null;
    }

    @Override
    public int hashCode() {
        // Combines the three list hashes with the usual multiply-by-31 step, counting null as 0,
        // so equal objects get equal hashes.
        int result = temp != null ? temp.hashCode() : 0;
        result = 31 * result + (water != null ? water.hashCode() : 0);
        result = 31 * result + (waterTime != null ? waterTime.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Lists are written and read in the order temp, water, waterTime; a null list is written
        // as a marker and read back as null.
        dest.writeTypedList(this.temp);
        dest.writeTypedList(this.water);
        dest.writeTypedList(this.waterTime);
    }

    protected PotReportData(Parcel in) {
        this.temp = in.createTypedArrayList(TimeAndValue.CREATOR);
        this.water = in.createTypedArrayList(TimeAndValue.CREATOR);
        this.waterTime = in.createTypedArrayList(TimeAndValue.CREATOR);
    }

    public static final Creator<PotReportData> CREATOR = new Creator<PotReportData>() {
        @Override
        public PotReportData createFromParcel(Parcel source) {
            return new PotReportData(source);
        }

        @Override
        public PotReportData[] newArray(int size) {
            return new PotReportData[size];
        }
    };
}
