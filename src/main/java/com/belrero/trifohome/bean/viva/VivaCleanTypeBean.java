/*
 * Holds a clean type name and whether it is selected. The name starts as null and the flag as
 * false.
 */
package com.belrero.trifohome.bean.viva;

public class VivaCleanTypeBean {
    private String cleanTypeName;
    private boolean selected;

    public String getCleanTypeName() {
        return this.cleanTypeName;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setCleanTypeName(String cleanTypeName) {
        this.cleanTypeName = cleanTypeName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
