/*
 * Describes one voice pack: id, display name, state, download state and progress, plus a download
 * name and an MD5 string for checking the package. Every field is a String; the last two start as
 * "" and the rest start as null, so readers should test the former for emptiness and the latter
 * for null.
 */
package com.belrero.trifohome.bean;

public class BotVoiceBean {
    private String voiceId; //VOICE_CN_EMMA 中文emma 前端避免使用此id
    private String voiceName;
    private String state;
    private String download_state;
    /**
     * Kept as text, so parse it before doing any arithmetic or comparing it with a number.
     */
    private String progress;
    private String emmaDownloadName = ""; //下载链接获取
    /**
     * Starts empty, so comparing it with any computed digest fails until a real value is set.
     */
    private String packagemd5 = ""; //包md5码用于校验

    public String getDownload_state() {
        return download_state;
    }

    public String getEmmaDownloadName() {
        return emmaDownloadName;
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

    public String getVoiceId() {
        return voiceId;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setDownload_state(String download_state) {
        this.download_state = download_state;
    }

    public void setEmmaDownloadName(String emmaDownloadName) {
        this.emmaDownloadName = emmaDownloadName;
    }

    public void setPackagemd5(String packagemd5) {
        this.packagemd5 = packagemd5;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    /**
     * Prints every field, including the MD5 string and the download name.
     */
    @Override
    public String toString() {
        return "BotVoiceBean{" +
                "voiceId='" + voiceId + '\'' +
                ", voiceName='" + voiceName + '\'' +
                ", state='" + state + '\'' +
                ", download_state='" + download_state + '\'' +
                ", progress='" + progress + '\'' +
                ", emmaDownloadName='" + emmaDownloadName + '\'' +
                ", packagemd5='" + packagemd5 + '\'' +
                '}';
    }
}
