/*
 * Holds one settings row, filled through setters and read back by a list. The id has only a
 * setter, so it is written here but never read through this class; every other field pairs a
 * getter with a setter.
 */
package com.belrero.trifohome.bean;

/**
 * One row of the device settings list: id, tag, title, status text, row type (switch, text, arrow) and whether it is enabled.
 */
public class DetailSettingItem {
    private String id;
    private String tag;
    private String title;
    private String status;
    private String content;
    private int type;
    /**
     * Java defaults this to false, so a row stays disabled until setEnable(true) is called.
     */
    private boolean enable;

    public void setId(String id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
