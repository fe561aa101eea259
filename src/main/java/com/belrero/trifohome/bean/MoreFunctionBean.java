package com.belrero.trifohome.bean;

/**
 * One entry of a "more functions" menu: its name, icon resource and kind.
 */
public class MoreFunctionBean {
    private String name;
    private int resId;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
