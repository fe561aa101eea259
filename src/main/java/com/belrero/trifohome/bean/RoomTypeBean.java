/*
 * Describes one room type for selection: an int type, a name, a selected flag, and two int icon
 * references, one for the enabled state and one for the disabled state. The class is Serializable,
 * so every field, selection state included, travels with a serialized copy.
 */
package com.belrero.trifohome.bean;

import java.io.Serializable;

public class RoomTypeBean implements Serializable {

    private static final long serialVersionUID = 7060210544600464491L;

    private int roomType;
    private int roomIconEnableRes;
    private int roomIconDisableRes;
    private String roomName;
    /**
     * Defaults to false; setSelected writes it and isSelected reads it with no link to other
     * instances, so keeping only one room selected is up to the caller.
     */
    private boolean isSelected;

    public int getRoomIconDisableRes() {
        return roomIconDisableRes;
    }

    public int getRoomIconEnableRes() {
        return roomIconEnableRes;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setRoomIconDisableRes(int roomIconDisableRes) {
        this.roomIconDisableRes = roomIconDisableRes;
    }

    public void setRoomIconEnableRes(int roomIconEnableRes) {
        this.roomIconEnableRes = roomIconEnableRes;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
