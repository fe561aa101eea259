/*
 * Carries a room boundary list, a zone type and a boolean about updating clean parameters as one
 * mutable object.
 */
package com.belrero.trifohome.event;

import com.belrero.trifohome.bean.LucyRoomBoundaryBean;

import app.telemetry.ZoneType;

import java.util.ArrayList;
import java.util.List;

public class RoomBoundaryInfoEvent {



    /**
     * The list starts empty and the getter returns it directly, so adding to it changes this
     * event; the setter stores the given list, even null.
     */
    private List<LucyRoomBoundaryBean>  mLucyRoomBoundaryBeanList = new ArrayList<>();
    private ZoneType mapPathType = ZoneType.ROOM_SEGMENTATION;
    /**
     * Without setters, the event reports room segmentation and false.
     */
    private boolean needUpdateLucyCleanParam = false;

    public List<LucyRoomBoundaryBean> getLucyRoomBoundaryBeanList() {
        return mLucyRoomBoundaryBeanList;
    }

    public ZoneType getMapPathType() {
        return mapPathType;
    }

    public boolean isNeedUpdateLucyCleanParam() {
        return needUpdateLucyCleanParam;
    }

    public void setLucyRoomBoundaryBeanList(List<LucyRoomBoundaryBean> mLucyRoomBoundaryBeanList) {
        this.mLucyRoomBoundaryBeanList = mLucyRoomBoundaryBeanList;
    }

    public void setMapPathType(ZoneType mapPathType) {
        this.mapPathType = mapPathType;
    }

    public void setNeedUpdateLucyCleanParam(boolean needUpdateLucyCleanParam) {
        this.needUpdateLucyCleanParam = needUpdateLucyCleanParam;
    }
}
