/*
 * Describes one patrol setting entry: an int type code, a name and a background drawable.
 */
package com.belrero.trifohome.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class PatrolSettingTypeBean implements Serializable {

    private static final long serialVersionUID = 7060210544600464491L;

    private int type;//PatrolSettingType 达到默认选中的效果
    private String name;
    /**
     * Marked transient, so Java serialization skips it and a deserialized copy has a null drawable
     * that must be set again before use.
     */
    private transient Drawable bgResDrawable;

    public Drawable getBgResDrawable() {
        return bgResDrawable;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setBgResDrawable(Drawable bgResDrawable) {
        this.bgResDrawable = bgResDrawable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
