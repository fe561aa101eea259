/*
 * Plain holder for one entry's name, id, state, download state, progress, emmaDownloadName and
 * packagemd5 strings plus a selected flag, with no logic beyond accessors and toString.
 */
package com.belrero.trifohome.bean;

/**
 * 语音包选择类
 */

public class VoiceSelectBean {
    /**
     * Every String field starts as an empty string except progress, which starts as null, so a
     * fresh bean's getProgress returns null while the other getters return an empty string.
     */
    private String              name                   = "";
    private boolean             isSelected             = false;
    private String              id                     = "";
    private String              state                  = "";
    private String              download_state         = "";
    private String              progress;
    private String              emmaDownloadName       = "";
    private String              packagemd5             = "";

    public VoiceSelectBean() {
    }

    public String getDownload_state() {
        return download_state;
    }

    public String getEmmaDownloadName() {
        return emmaDownloadName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPackagemd5() {
        return packagemd5;
    }

    public String getProgress() {
        return progress;
    }

    public String getState() {
        return state;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDownload_state(String download_state) {
        this.download_state = download_state;
    }

    public void setEmmaDownloadName(String emmaDownloadName) {
        this.emmaDownloadName = emmaDownloadName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackagemd5(String packagemd5) {
        this.packagemd5 = packagemd5;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    /**
     * The field is named isSelected and the parameter selected, so no shadowing occurs and the
     * assignment needs no this. prefix.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Wraps each String in single quotes, so a null progress prints as 'null' and an empty one as
     * ''.
     */
    @Override
    public String toString() {
        return "VoiceSelectBean{" +
                "name='" + name + '\'' +
                ", isSelected=" + isSelected +
                ", id='" + id + '\'' +
                ", state='" + state + '\'' +
                ", download_state='" + download_state + '\'' +
                ", progress='" + progress + '\'' +
                ", emmaDownloadName='" + emmaDownloadName + '\'' +
                ", packagemd5='" + packagemd5 + '\'' +
                '}';
    }
}
