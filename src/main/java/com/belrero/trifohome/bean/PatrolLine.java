/*
 * Pairs an int path id with its list of DrawLine items.
 */
package com.belrero.trifohome.bean;

import java.util.ArrayList;
import java.util.List;

public class PatrolLine {
    private int pathId;
    /**
     * Starts as an empty list, so getDrawLineList stays non-null unless a caller passes null to
     * the setter; the getter returns this list itself, not a copy.
     */
    private List<DrawLine> drawLineList = new ArrayList<>();

    public List<DrawLine> getDrawLineList() {
        return drawLineList;
    }

    public int getPathId() {
        return pathId;
    }

    public void setDrawLineList(List<DrawLine> drawLineList) {
        this.drawLineList = drawLineList;
    }

    public void setPathId(int pathId) {
        this.pathId = pathId;
    }
}
