package com.belrero.trifohome.bean;

import java.util.List;

/**
 * A block of map cells sent by the robot: the cell values of rows startX..endX by columns
 * startY..endY, row by row.
 */
public class EmmaGridMapData {
    private int startX;
    private int startY;
    private int endX;
    private int endY;
    private List<Float> mapDataList;

    public int getStartX() {
        return startX;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public int getStartY() {
        return startY;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public int getEndX() {
        return endX;
    }

    public void setEndX(int endX) {
        this.endX = endX;
    }

    public int getEndY() {
        return endY;
    }

    public void setEndY(int endY) {
        this.endY = endY;
    }

    public List<Float> getMapDataList() {
        return mapDataList;
    }

    public void setMapDataList(List<Float> mapDataList) {
        this.mapDataList = mapDataList;
    }
}
