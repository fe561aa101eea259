package com.belrero.trifohome.bean;

import com.belrero.trifohome.RoomCleanParamAppBean;

import org.opencv.core.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * One room of a segmented map: id, name and type, whether the user selected it, its outline in
 * map cells, and its cleaning parameters (the defaults order 0, suction 50, mopping 2, one pass
 * until the device reports others).
 */
public class LucyRoomBoundaryBean implements Cloneable {
    private int roomId;
    private String roomName;
    private int roomTypeId;
    private boolean selected;
    private List<Point> roomBoundary = new ArrayList<>();
    private RoomCleanParamAppBean roomCleanParamAppBean = new RoomCleanParamAppBean(0, 50, 2, 1);

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(int roomTypeId) {
        this.roomTypeId = roomTypeId;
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
        copy.roomName = roomName;
        copy.roomTypeId = roomTypeId;
        copy.selected = selected;
        copy.roomBoundary = new ArrayList<>(roomBoundary);
        copy.roomCleanParamAppBean = roomCleanParamAppBean == null ? null : roomCleanParamAppBean.clone();
        return copy;
    }
}
