/*
 * Describes one row of a settings list: a name, optional value text, a tag, tip text, an on/off
 * state, an enabled flag and a display type taken from BaseSettingItemType. Accessor names are
 * irregular (getmType, ismOpenStatus paired with setOpenStatus), so search for both forms when
 * renaming. viewEnable starts true. The other fields start null, false or 0, and since 0 is
 * TYPE_TEXT, an item whose type is never set counts as text.
 */
package com.belrero.trifohome.bean;

public class BaseSettingItem {
    private String mDevName;
    private boolean mOpenStatus;
    private String mTagName;
    private String mTitleTips;
    private int mType; //取值见BaseSettingItemType
    private boolean viewEnable = true;

    private String mDevNameValue;

    public String getmDevNameValue() {
        return mDevNameValue;
    }

    public void setmDevNameValue(String mDevNameValue) {
        this.mDevNameValue = mDevNameValue;
    }

    public boolean isViewEnable() {
        return viewEnable;
    }

    public void setViewEnable(boolean viewEnable) {
        this.viewEnable = viewEnable;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public String getTagName() {
        return mTagName;
    }

    public void setTagName(String tagName) {
        mTagName = tagName;
    }

    public String getTitleTips() {
        return mTitleTips;
    }

    public void setTitleTips(String titleTips) {
        mTitleTips = titleTips;
    }

    public boolean ismOpenStatus() {
        return mOpenStatus;
    }

    public void setOpenStatus(boolean openStatus) {
        mOpenStatus = openStatus;
    }

    public String getmDevName() {
        return mDevName;
    }

    public void setmDevName(String mDevName) {
        this.mDevName = mDevName;
    }

    /**
     * The four type codes run from 0 to 3.
     */
    public interface BaseSettingItemType {
        int TYPE_TEXT = 0;  //字符串
        int TYPE_ARROW = 1; //箭头bar
        int TYPE_SWTICH = 2;  //开关
        int TYPE_CHANGE_VALUE = 3;
    }

    /**
     * Leaves out the tag, the tip text and viewEnable, so two items that differ only in those
     * print the same line.
     */
    @Override
    public String toString() {
        return "BaseSettingItem{" +
                "mDevName='" + mDevName + '\'' +
                ", mOpenStatus=" + mOpenStatus +
                ", mType=" + mType +
                ", mDevNameValue='" + mDevNameValue + '\'' +
                '}';
    }
}
