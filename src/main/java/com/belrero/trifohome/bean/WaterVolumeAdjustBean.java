/*
 * Holds one water-volume option: an int volume, a selected flag and two int ids, one for the
 * selected and one for the unselected state, with accessors and toString only.
 */
package com.belrero.trifohome.bean;

public class WaterVolumeAdjustBean {
    /**
     * Package-private, so same-package code may set these without the setters; ints default to 0
     * and the flag to false.
     */
    int     mWaterVolume;
    boolean mSelectedStated;
    int     mSelectLogoId;

    public int getmSelectLogoId() {
        return mSelectLogoId;
    }

    public int getmUnSelectLogoId() {
        return mUnSelectLogoId;
    }

    public int getmWaterVolume() {
        return mWaterVolume;
    }

    public boolean ismSelectedStated() {
        return mSelectedStated;
    }

    public void setmSelectLogoId(int mSelectLogoId) {
        this.mSelectLogoId = mSelectLogoId;
    }

    public void setmSelectedStated(boolean mSelectedStated) {
        this.mSelectedStated = mSelectedStated;
    }

    public void setmUnSelectLogoId(int mUnSelectLogoId) {
        this.mUnSelectLogoId = mUnSelectLogoId;
    }

    public void setmWaterVolume(int mWaterVolume) {
        this.mWaterVolume = mWaterVolume;
    }

    /**
     * Declared after the methods; Java fields are visible class-wide, so the accessors above
     * compile against it.
     */
    int mUnSelectLogoId;

    @Override
    public String toString() {
        return "WaterVolumeAdjustBean{" +
                "mWaterVolume=" + mWaterVolume +
                ", mSelectedStated=" + mSelectedStated +
                ", mSelectLogoId=" + mSelectLogoId +
                ", mUnSelectLogoId=" + mUnSelectLogoId +
                '}';
    }
}
