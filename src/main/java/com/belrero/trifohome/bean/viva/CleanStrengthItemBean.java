/*
 * Serializable item for one clean-strength choice: a title, an explanation, a selected flag and
 * two int icon resource ids, one for each selection state. A view can pick the icon from
 * isSelected. Every field keeps its Java default (null, 0, false) until it is set.
 */
package com.belrero.trifohome.bean.viva;

import java.io.Serializable;

public class CleanStrengthItemBean implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized items readable as long as the fields stay
     * compatible. Changing it makes items serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -5604740934665226785L;
    /**
     * 清洁强度解释
     */
    private String explain;
    /**
     * 选中图标
     */
    private int mIconSelectedResId;
    /**
     * 未选中图标
     */
    private int mIconUnSelectedResId;
    /**
     * 清洁强度是否被选中
     */
    private boolean isSelected;
    /**
     * 清洁强度标题
     */
    private String title;

    public String getExplain() {
        return this.explain;
    }

    public int getIconSelectedResId() {
        return this.mIconSelectedResId;
    }

    public int getIconUnSelectedResId() {
        return this.mIconUnSelectedResId;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setIconSelectedResId(int mIconSelectedResId) {
        this.mIconSelectedResId = mIconSelectedResId;
    }

    public void setIconUnSelectedResId(int mIconUnSelectedResId) {
        this.mIconUnSelectedResId = mIconUnSelectedResId;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
