/*
 * Plain holder for one map edit option: an int type code, a display name, a resource id and an
 * enabled flag, each read and written through its own getter and setter with no checks.
 */
package com.belrero.trifohome.bean;

public class MapEditTypeBean {
    private int editType;
    private String editTypeName;
    /**
     * Defaults to false, so a newly built option is disabled until setEnable(true) is called.
     */
    private boolean isEnable;
    private int editTypeResId;

    public int getEditType() {
        return editType;
    }

    public String getEditTypeName() {
        return editTypeName;
    }

    public int getEditTypeResId() {
        return editTypeResId;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public void setEditTypeName(String editTypeName) {
        this.editTypeName = editTypeName;
    }

    public void setEditTypeResId(int editTypeResId) {
        this.editTypeResId = editTypeResId;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
