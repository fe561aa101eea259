/*
 * Carries six string values about a cleaning run (status, area, time, battery, blower mode,
 * do-not-disturb state) and passes them between Android components as a Parcelable. writeToParcel
 * writes the fields to a Parcel in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The two sequences must stay aligned.
 */
package com.belrero.trifohome.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CleanInfoItem implements Parcelable {
    /**
     * All six values are kept as strings, including numeric-looking ones such as the battery
     * level. Nothing in this class parses or validates them.
     */
    private String cleanStatus, cleanArea, cleanTime, leftBattery, autoBlowerMode, notDisturbStatus;

    /**
     * Because it is static, all instances share one value. It is not final, so any code can
     * reassign it.
     */
    public static String sIntentkey = "Clean_Info_Item";

    public String getAutoBlowerMode() {
        return autoBlowerMode;
    }

    public String getCleanArea() {
        return cleanArea;
    }

    public String getCleanStatus() {
        return cleanStatus;
    }

    public String getCleanTime() {
        return cleanTime;
    }

    public String getLeftBattery() {
        return leftBattery;
    }

    public String getNotDisturbStatus() {
        return notDisturbStatus;
    }

    public void setAutoBlowerMode(String autoBlowerMode) {
        this.autoBlowerMode = autoBlowerMode;
    }

    public void setCleanArea(String cleanArea) {
        this.cleanArea = cleanArea;
    }

    public void setCleanStatus(String cleanStatus) {
        this.cleanStatus = cleanStatus;
    }

    public void setCleanTime(String cleanTime) {
        this.cleanTime = cleanTime;
    }

    public void setLeftBattery(String leftBattery) {
        this.leftBattery = leftBattery;
    }

    public void setNotDisturbStatus(String notDisturbStatus) {
        this.notDisturbStatus = notDisturbStatus;
    }

    /**
     * Every field starts as "0" except autoBlowerMode, which starts at "-2". A freshly built item
     * therefore never holds null strings.
     */
    public CleanInfoItem() {
        cleanStatus = "0";
        cleanArea = "0";
        cleanTime = "0";
        leftBattery = "0";
        autoBlowerMode = "-2";
        notDisturbStatus = "0";
    }

    @Override
    public String toString() {
        return "CleanInfoItem{" +
                "cleanStatus='" + cleanStatus + '\'' +
                ", cleanArea='" + cleanArea + '\'' +
                ", cleanTime='" + cleanTime + '\'' +
                ", leftBattery='" + leftBattery + '\'' +
                ", autoBlowerMode='" + autoBlowerMode + '\'' +
                ", notDisturbStatus='" + notDisturbStatus + '\'' +
                '}';
    }

    /**
     * Arguments are stored exactly as given, with no defaults applied. A null argument stays null
     * and is later parceled as a null string.
     */
    public CleanInfoItem(String cleanStatus, String cleanArea, String cleanTime, String leftBattery, String autoBlowerMode, String notDisturbStatus) {
        this.cleanStatus = cleanStatus;
        this.cleanArea = cleanArea;
        this.cleanTime = cleanTime;
        this.leftBattery = leftBattery;
        this.autoBlowerMode = autoBlowerMode;
        this.notDisturbStatus = notDisturbStatus;
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them. A field added to only
     * one side, or at a different position, shifts every later value into the wrong field.
     */
    protected CleanInfoItem(Parcel in) {
        cleanStatus = in.readString();
        cleanArea = in.readString();
        cleanTime = in.readString();
        leftBattery = in.readString();
        autoBlowerMode = in.readString();
        notDisturbStatus = in.readString();
    }

    /**
     * Android's unmarshalling hook. createFromParcel delegates to the Parcel constructor, and
     * newArray allocates typed arrays when Parcel reads arrays of this class.
     */
    public static final Creator<CleanInfoItem> CREATOR = new Creator<CleanInfoItem>() {
        @Override
        public CleanInfoItem createFromParcel(Parcel in) {
            return new CleanInfoItem(in);
        }

        @Override
        public CleanInfoItem[] newArray(int size) {
            return new CleanInfoItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parceled content contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is cleanStatus, cleanArea, cleanTime, leftBattery, autoBlowerMode,
        // notDisturbStatus. The flags argument is ignored.
        dest.writeString(cleanStatus);
        dest.writeString(cleanArea);
        dest.writeString(cleanTime);
        dest.writeString(leftBattery);
        dest.writeString(autoBlowerMode);
        dest.writeString(notDisturbStatus);
    }
}
