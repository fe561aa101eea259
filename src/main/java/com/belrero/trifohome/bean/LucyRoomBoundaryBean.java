/*
 * Holds one room's display and cleaning state for the map screens: getters and setters over the
 * fields, plus a clone that a caller can change freely. roomName starts as an empty string rather
 * than null, and roomBoundary as an empty list. The cleaning parameters may be null, and clone
 * keeps that null.
 */
package com.belrero.trifohome.bean;

import com.belrero.trifohome.RoomCleanParamAppBean;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Point;

/**
 * One room of the map as the screens show it: id, type and name, whether it is picked, its
 * outline in map pixels and its cleaning parameters.
 */
public class LucyRoomBoundaryBean implements Cloneable {
    private int roomId;
    private int roomTypeId;
    private String roomName = "";
    private boolean selected;
    private List<Point> roomBoundary = new ArrayList<>();
    private RoomCleanParamAppBean roomCleanParamAppBean;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(int roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Point> getRoomBoundary() {
        return roomBoundary;
    }

    public void setRoomBoundary(List<Point> roomBoundary) {
        this.roomBoundary = roomBoundary;
    }

    public RoomCleanParamAppBean getRoomCleanParamAppBean() {
        return roomCleanParamAppBean;
    }

    public void setRoomCleanParamAppBean(RoomCleanParamAppBean roomCleanParamAppBean) {
        this.roomCleanParamAppBean = roomCleanParamAppBean;
    }

    /** A copy whose order and parameters can change without touching this room. */
    @Override
    public LucyRoomBoundaryBean clone() {
        LucyRoomBoundaryBean copy = new LucyRoomBoundaryBean();
        copy.roomId = roomId;
        copy.roomTypeId = roomTypeId;
        copy.roomName = roomName;
        copy.selected = selected;
        // The copy gets a new boundary list, so adding or removing points on it leaves this room's
        // list alone. The OpenCV Point objects are shared, though, so moving a point's x or y in
        // place shows in both rooms.
        copy.roomBoundary = new ArrayList<>(roomBoundary);
        if (roomCleanParamAppBean != null) {
            // Builds new parameters from the four getters instead of sharing the object, so the
            // copy's clean order, blower mode, mopping mode and clean times can change without
            // touching this room.
            copy.roomCleanParamAppBean = new RoomCleanParamAppBean(roomCleanParamAppBean.getClean_order(),
                    roomCleanParamAppBean.getClean_blower_mode(), roomCleanParamAppBean.getClean_mopping_mode(),
                    roomCleanParamAppBean.getClean_times());
        }
        return copy;
    }
}
