/*
 * Extends the file entry from AppRecordFileListStatus with list UI state: whether selection is
 * enabled, whether this file is selected, and whether it was long-pressed. All three flags start
 * false and change only through their setters.
 */
package com.belrero.trifohome.recorddata;

public class RecordDataFileBean extends AppRecordFileListStatus.FilesBean {
    private boolean fileSelected = false;

    private boolean enableFileSelected = false;

    private boolean isLongPressed = false;

    public boolean isEnableFileSelected() {
        return enableFileSelected;
    }

    public boolean isFileSelected() {
        return fileSelected;
    }

    public boolean isLongPressed() {
        return isLongPressed;
    }

    public void setEnableFileSelected(boolean enableFileSelected) {
        this.enableFileSelected = enableFileSelected;
    }

    public void setFileSelected(boolean fileSelected) {
        this.fileSelected = fileSelected;
    }

    public void setLongPressed(boolean longPressed) {
        isLongPressed = longPressed;
    }
}
