/*
 * Carries the data for a designated-clean selection as one mutable object: semantic regions, room
 * boundaries, designated-type zone rectangles and the chosen type. Getters return the stored list
 * objects themselves, so a caller that adds to a returned list changes this event. Setters keep
 * the passed list as it is, including null.
 */
package com.belrero.trifohome.event;

import com.belrero.trifohome.bean.LucyDesignateTypeBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;

import java.util.ArrayList;
import java.util.List;

import roomclassify.SemanticRegion;

public class DesignateCleanInfoEvent {
    /**
     * Each list starts empty rather than null, so it can be iterated before any setter runs; a
     * setter given null replaces it with null.
     */
    private List<SemanticRegion> mLucySegmentResultItemMsgList = new ArrayList<>();
    private List<LucyRoomBoundaryBean> mLucyRoomBoundaryBeanList = new ArrayList<>();
    private List<LucyDesignateTypeBean> mDrawCleanZoneRectList = new ArrayList<>();
    private int curDesignateType = 1;// 默认选中类型

    public int getCurDesignateType() {
        return curDesignateType;
    }

    public List<LucyDesignateTypeBean> getDrawCleanZoneRectList() {
        return mDrawCleanZoneRectList;
    }

    public List<LucyRoomBoundaryBean> getLucyRoomBoundaryBeanList() {
        return mLucyRoomBoundaryBeanList;
    }

    public List<SemanticRegion> getmLucySegmentResultItemMsgList() {
        return mLucySegmentResultItemMsgList;
    }

    public void setCurDesignateType(int curDesignateType) {
        this.curDesignateType = curDesignateType;
    }

    public void setDrawCleanZoneRectList(List<LucyDesignateTypeBean> mDrawCleanZoneRectList) {
        this.mDrawCleanZoneRectList = mDrawCleanZoneRectList;
    }

    public void setLucyRoomBoundaryBeanList(List<LucyRoomBoundaryBean> mLucyRoomBoundaryBeanList) {
        this.mLucyRoomBoundaryBeanList = mLucyRoomBoundaryBeanList;
    }

    public void setmLucySegmentResultItemMsgList(List<SemanticRegion> mLucySegmentResultItemMsgList) {
        this.mLucySegmentResultItemMsgList = mLucySegmentResultItemMsgList;
    }
}
