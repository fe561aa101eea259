package com.belrero.trifohome.bean;

/**
 * One choice of a mode list (unit, carpet boost...): its name, whether it is the chosen one, and the value it stands for.
 */
public class SelectModeItem {
    private String modeName;
    private boolean open;
    private String tag;

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
