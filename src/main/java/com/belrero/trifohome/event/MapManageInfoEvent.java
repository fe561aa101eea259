/*
 * Gathers the state of the map management and editing screen into one mutable holder: the grid
 * map, the clean, no-go and patrol zone path items, room boundaries, virtual walls, drawn zone
 * rectangles and lines, the zone type, an editor type and a map id. Nothing is computed. Each
 * getter returns the stored reference and each setter replaces it without copying or null checks,
 * so the sender and receivers share the same list and path item objects.
 */
package com.belrero.trifohome.event;

import com.belrero.trifohome.bean.DrawLine;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.VirtualWallBean;

import app.lucy.map.LucyMapPathItem;

import app.telemetry.ZoneType;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图管理与编辑
 */
public class MapManageInfoEvent {
    private MapGrid mapGrid; // 网格地图对象
    /**
     * The three path items start as fresh instances, so their getters return non-null objects
     * until a setter passes null.
     */
    private LucyMapPathItem mLucyCleanZoneMapPathItem = new LucyMapPathItem();
    private LucyMapPathItem mLucyNoGoZoneMapPathItem = new LucyMapPathItem();
    private LucyMapPathItem mLucyPatrolZoneMapPathItem = new LucyMapPathItem();
    /**
     * Room boundaries and virtual walls start as empty lists.
     */
    private List<LucyRoomBoundaryBean> mLucyRoomBoundaryBeanList = new ArrayList<>();
    private List<VirtualWallBean> mVirtualWallList = new ArrayList<>();//虚拟墙
    /**
     * Unlike the lists above, the drawn no-go rectangles, clean rectangles and lines start null,
     * so a receiver must check for null before iterating when the sender never set them.
     */
    private List<DrawRect> mDrawNoGoZoneRectList; //禁区
    private List<DrawRect> mDrawCleanZoneRectList; //清扫区域
    private List<DrawLine> mDrawLineList;
    /**
     * Defaults to room segmentation when the sender never calls setMapPathType.
     */
    private ZoneType mapPathType = ZoneType.ROOM_SEGMENTATION;
    /**
     * Both ints default to 0 until set.
     */
    private int mapEidterType;
    private int mapid;

    /**
     * Returns the stored list itself, possibly null; changes made to it are seen by every holder
     * of this event.
     */
    public List<DrawRect> getDrawCleanZoneRectList() {
        return mDrawCleanZoneRectList;
    }

    public List<DrawRect> getDrawNoGoZoneRectList() {
        return mDrawNoGoZoneRectList;
    }

    public LucyMapPathItem getLucyCleanZoneMapPathItem() {
        return mLucyCleanZoneMapPathItem;
    }

    public LucyMapPathItem getLucyNoGoZoneMapPathItem() {
        return mLucyNoGoZoneMapPathItem;
    }

    public LucyMapPathItem getLucyPatrolZoneMapPathItem() {
        return mLucyPatrolZoneMapPathItem;
    }

    public int getMapEidterType() {
        return mapEidterType;
    }

    public MapGrid getMapGrid() {
        return mapGrid;
    }

    public ZoneType getMapPathType() {
        return mapPathType;
    }

    public int getMapid() {
        return mapid;
    }

    public List<VirtualWallBean> getVirtualWallList() {
        return mVirtualWallList;
    }

    public List<DrawLine> getmDrawLineList() {
        return mDrawLineList;
    }

    public List<LucyRoomBoundaryBean> getmLucyRoomBoundaryBeanList() {
        return mLucyRoomBoundaryBeanList;
    }

    public void setDrawCleanZoneRectList(List<DrawRect> mDrawCleanZoneRectList) {
        this.mDrawCleanZoneRectList = mDrawCleanZoneRectList;
    }

    public void setDrawNoGoZoneRectList(List<DrawRect> mDrawNoGoZoneRectList) {
        this.mDrawNoGoZoneRectList = mDrawNoGoZoneRectList;
    }

    public void setLucyCleanZoneMapPathItem(LucyMapPathItem mLucyCleanZoneMapPathItem) {
        this.mLucyCleanZoneMapPathItem = mLucyCleanZoneMapPathItem;
    }

    public void setLucyNoGoZoneMapPathItem(LucyMapPathItem mLucyNoGoZoneMapPathItem) {
        this.mLucyNoGoZoneMapPathItem = mLucyNoGoZoneMapPathItem;
    }

    public void setLucyPatrolZoneMapPathItem(LucyMapPathItem mLucyPatrolZoneMapPathItem) {
        this.mLucyPatrolZoneMapPathItem = mLucyPatrolZoneMapPathItem;
    }

    public void setMapEidterType(int mapEidterType) {
        this.mapEidterType = mapEidterType;
    }

    public void setMapGrid(MapGrid mapGrid) {
        this.mapGrid = mapGrid;
    }

    public void setMapPathType(ZoneType mapPathType) {
        this.mapPathType = mapPathType;
    }

    public void setMapid(int mapid) {
        this.mapid = mapid;
    }

    public void setVirtualWallList(List<VirtualWallBean> mVirtualWallList) {
        this.mVirtualWallList = mVirtualWallList;
    }

    public void setmDrawLineList(List<DrawLine> mDrawLineList) {
        this.mDrawLineList = mDrawLineList;
    }

    public void setmLucyRoomBoundaryBeanList(List<LucyRoomBoundaryBean> mLucyRoomBoundaryBeanList) {
        this.mLucyRoomBoundaryBeanList = mLucyRoomBoundaryBeanList;
    }
}
