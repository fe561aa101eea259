package com.belrero.trifohome;

import java.util.ArrayList;

/**
 * One room handed to the native OpenCV helper: id, selection and its boundary in map pixels.
 */
public class LucyRoomBoundaryBeanForOpencvJni {
    private int roomId;
    private boolean selected;
    private ArrayList<PointForJni> roomBoundary = new ArrayList<>();

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<PointForJni> getRoomBoundary() {
        return roomBoundary;
    }

    public void setRoomBoundary(ArrayList<PointForJni> roomBoundary) {
        this.roomBoundary = roomBoundary;
    }
}
