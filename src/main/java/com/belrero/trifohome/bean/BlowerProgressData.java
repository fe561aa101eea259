/*
 * Tracks one suction level change through four values: the level in use, the level being set, the
 * level last received, and whether the change was made by this side. The three levels start at 0
 * and the flag starts false. The setters check no range and no order, so callers decide when each
 * value is updated.
 */
package com.belrero.trifohome.bean;

public class BlowerProgressData {
    /**
     * Starts false, so a received change counts as external unless a caller sets this flag first.
     */
    private boolean isSettingBySelf = false;//是否是被自己设置的
    private int curUsedProgress;//当前使用的吸力进度level
    private int settingProgress; //正在设置的level
    private int receivedProgress;//收到的吸力提示变化

    public int getCurUsedProgress() {
        return curUsedProgress;
    }

    public int getReceivedProgress() {
        return receivedProgress;
    }

    public int getSettingProgress() {
        return settingProgress;
    }

    public boolean isSettingBySelf() {
        return isSettingBySelf;
    }

    public void setCurUsedProgress(int curUsedProgress) {
        this.curUsedProgress = curUsedProgress;
    }

    public void setReceivedProgress(int receivedProgress) {
        this.receivedProgress = receivedProgress;
    }

    public void setSettingBySelf(boolean settingBySelf) {
        isSettingBySelf = settingBySelf;
    }

    public void setSettingProgress(int settingProgress) {
        this.settingProgress = settingProgress;
    }

    @Override
    public String toString() {
        return "BlowerProgressData{" +
                "isSettingBySelf=" + isSettingBySelf +
                ", curUsedProgress=" + curUsedProgress +
                ", settingProgress=" + settingProgress +
                ", receivedProgress=" + receivedProgress +
                '}';
    }
}
