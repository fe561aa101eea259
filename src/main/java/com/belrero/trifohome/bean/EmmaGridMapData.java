/*
 * Carries a rectangular patch of map cell values with the inclusive cell bounds it covers. The
 * four bounds and the value list are set separately.
 */
package com.belrero.trifohome.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cell values of an Emma map update, row by row over the cells [startX..endX] x
 * [startY..endY].
 */
public class EmmaGridMapData {
    private int startX;
    private int startY;
    private int endX;
    private int endY;
    /**
     * Starts as an empty list, so the getter returns null only after setMapDataList(null). For a
     * full patch the size is (endX - startX + 1) * (endY - startY + 1); for example, x 0..2 and y
     * 0..1 give 3 * 2 = 6 values.
     */
    private List<Float> mapDataList = new ArrayList<>();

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
