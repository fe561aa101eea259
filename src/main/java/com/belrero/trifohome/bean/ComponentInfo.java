/*
 * Holds one component's display data: name, icon, type, purchase link, and worked and remaining
 * time, each as a plain field with a getter and setter. Times are kept as strings, so callers must
 * format and parse them. A new instance starts at "0" worked and "150.0" left until the setters
 * replace them.
 */
package com.belrero.trifohome.bean;

import android.graphics.drawable.Drawable;

public class ComponentInfo {
    private String mComponentName;
    private String mWorkedTime;
    private String mLeftTime;
    private Drawable mComponentIcon;
    private String mComponentType;
    private String mPurchaseUrl;

    public ComponentInfo() {
        mWorkedTime = "0";
        //MAX_USE_TIME
        mLeftTime = "150.0";
    }

    public Drawable getmComponentIcon() {
        return mComponentIcon;
    }

    public String getmComponentName() {
        return mComponentName;
    }

    public String getmComponentType() {
        return mComponentType;
    }

    public String getmLeftTime() {
        return mLeftTime;
    }

    public String getmPurchaseUrl() {
        return mPurchaseUrl;
    }

    public String getmWorkedTime() {
        return mWorkedTime;
    }

    public void setmComponentIcon(Drawable componentIcon) {
        this.mComponentIcon = componentIcon;
    }

    public void setmComponentName(String componentName) {
        this.mComponentName = componentName;
    }

    public void setmComponentType(String componentType) {
        this.mComponentType = componentType;
    }

    public void setmLeftTime(String mLeftTime) {
        this.mLeftTime = mLeftTime;
    }

    public void setmPurchaseUrl(String purchaseUrl) {
        this.mPurchaseUrl = purchaseUrl;
    }

    public void setmWorkedTime(String workedTime) {
        this.mWorkedTime = workedTime;
    }

    @Override
    public String toString() {
        return "ComponentInfo{" +
                "mComponentName='" + mComponentName + '\'' +
                ", mWorkedTime=" + mWorkedTime +
                ", mLeftTime=" + mLeftTime +
                ", mComponentIcon=" + mComponentIcon +
                ", mComponentType='" + mComponentType + '\'' +
                ", mPurchaseUrl='" + mPurchaseUrl + '\'' +
                '}';
    }
}
