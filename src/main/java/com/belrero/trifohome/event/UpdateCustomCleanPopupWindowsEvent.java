package com.belrero.trifohome.event;

/**
 * Posted (sticky) by the clean popups when their room data is not ready yet; the detail screens
 * then reopen the custom clean popup with fresh rooms.
 */
public class UpdateCustomCleanPopupWindowsEvent {
    private boolean needUpdate;

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }
}
