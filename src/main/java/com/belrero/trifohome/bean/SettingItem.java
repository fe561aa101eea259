package com.belrero.trifohome.bean;

import android.graphics.drawable.Drawable;

/**
 * One row of the app settings and language lists: name, value text, a tag that identifies the
 * row to the click handler, whether it shows an arrow, and an optional flag image (resource) or
 * icon (drawable).
 */
public class SettingItem {
    private String name;
    private String value;
    private String tag;
    private boolean displayArrow;
    private int imgResIdCountry;
    private Drawable imgResDrawable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isDisplayArrow() {
        return displayArrow;
    }

    public void setDisplayArrow(boolean displayArrow) {
        this.displayArrow = displayArrow;
    }

    public int getImgResIdCountry() {
        return imgResIdCountry;
    }

    public void setImgResIdCountry(int imgResIdCountry) {
        this.imgResIdCountry = imgResIdCountry;
    }

    public Drawable getImgResDrawable() {
        return imgResDrawable;
    }

    public void setImgResDrawable(Drawable imgResDrawable) {
        this.imgResDrawable = imgResDrawable;
    }
}
