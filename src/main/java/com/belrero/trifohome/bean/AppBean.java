package com.belrero.trifohome.bean;

import android.graphics.drawable.Drawable;

/**
 * An app offered in the share board: icon and name.
 */
public class AppBean {
    private Drawable appIcon;
    private String appName;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
