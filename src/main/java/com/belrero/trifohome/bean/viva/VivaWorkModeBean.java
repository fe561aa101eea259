/*
 * Describes one work-mode entry: a title, an explanation, a selected flag and two int resource
 * ids, one for the selected state and one for the unselected state. All fields keep Java defaults
 * (null, false, 0) until set.
 */
package com.belrero.trifohome.bean.viva;

public class VivaWorkModeBean {
    /**
     * 是否选中工作模式
     */
    private boolean selected;
    /**
     * 选中图标
     */
    private int selectedResId;
    /**
     * 没有被选中的图标
     */
    private int unselectedResId;
    /**
     * 工作模式解释
     */
    private String workModeExplain;
    /**
     * 工作模式
     */
    private String workModeTitle;

    public int getSelectedResId() {
        return this.selectedResId;
    }

    public int getUnselectedResId() {
        return this.unselectedResId;
    }

    public String getWorkModeExplain() {
        return this.workModeExplain;
    }

    public String getWorkModeTitle() {
        return this.workModeTitle;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Only flips the flag. Choosing between selectedResId and unselectedResId is left to whoever
     * reads isSelected.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectedResId(int selectedResId) {
        this.selectedResId = selectedResId;
    }

    public void setUnselectedResId(int unselectedResId) {
        this.unselectedResId = unselectedResId;
    }

    public void setWorkModeExplain(String workModeExplain) {
        this.workModeExplain = workModeExplain;
    }

    public void setWorkModeTitle(String workModeTitle) {
        this.workModeTitle = workModeTitle;
    }
}
