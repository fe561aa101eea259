/*
 * Holds the map display switches for room names, no-go zones, designated areas, room boundaries,
 * carpets, scrubbing no-go zones and cleaning info, plus the current clean mode as an int. The
 * constructor sets the starting view: no-go zones and cleaning info shown, room names, designated
 * areas and boundaries hidden, and the carpet and scrubbing switches taken from AppConfig. After
 * that each value changes only through its own setter, and no switch depends on another.
 */
package com.belrero.trifohome.bean;

import config.AppConfig;

public class LucyShowElement {

    /** 是否需要显示房间名  */
    private boolean needShowRoomName;

    /** 是否需要显示禁区 */
    private boolean needShowNoGoZone;

    /** 是否需要显示指定区域  */
    private boolean needShowDesignatedArea;

    /** 是否需要显示房间分割 */
    private boolean needShowRoomSegmentBoundary;

    /** 是否需要显示地毯 */
    private boolean needShowCarpet;

    /** 是否需要显示洗地禁区 */
    private boolean needShowNoGoZoneScrubbing;

    /** 是否需要显示清扫状态信息 */
    private boolean needShowCleanInfo;

    /** 当前生效的清扫模式 */
    private int curCleanModeByDev;

    /**
     * These defaults decide what a fresh view shows; callers wanting a different start must call
     * the setters after construction.
     */
    public LucyShowElement()
    {
        needShowRoomName = false;
        needShowNoGoZone = true;
        needShowDesignatedArea = false;
        needShowRoomSegmentBoundary = false;
        // AppConfig is read once here, so a later change to those config values does not reach
        // instances already built.
        needShowCarpet = AppConfig.carpetEnabled;
        needShowNoGoZoneScrubbing = AppConfig.noGoZoneScrubbingEnabled;
        needShowCleanInfo = true;
        // Stays 0 until setCurCleanModeByDev is called; nothing in this class checks the value
        // against a known set of modes.
        curCleanModeByDev = 0;
    }

    public int getCurCleanModeByDev()
    {
        return curCleanModeByDev;
    }

    public boolean isNeedShowCarpet() {
        return needShowCarpet;
    }

    public boolean isNeedShowCleanInfo() {
        return needShowCleanInfo;
    }

    public boolean isNeedShowDesignatedArea() {
        return needShowDesignatedArea;
    }

    public boolean isNeedShowNoGoZone() {
        return needShowNoGoZone;
    }

    public boolean isNeedShowNoGoZoneScrubbing() {
        return needShowNoGoZoneScrubbing;
    }

    public boolean isNeedShowRoomName() {
        return needShowRoomName;
    }

    public boolean isNeedShowRoomSegmentBoundary() {
        return needShowRoomSegmentBoundary;
    }

    public void setCurCleanModeByDev(int curCleanModeByDev) {
        this.curCleanModeByDev = curCleanModeByDev;
    }

    public void setNeedShowCarpet(boolean needShowCarpet) {
        this.needShowCarpet = needShowCarpet;
    }

    public void setNeedShowCleanInfo(boolean needShowCleanInfo) {
        this.needShowCleanInfo = needShowCleanInfo;
    }

    public void setNeedShowDesignatedArea(boolean needShowDesignatedArea) {
        this.needShowDesignatedArea = needShowDesignatedArea;
    }

    public void setNeedShowNoGoZone(boolean needShowNoGoZone) {
        this.needShowNoGoZone = needShowNoGoZone;
    }

    public void setNeedShowNoGoZoneScrubbing(boolean needShowNoGoZoneScrubbing) {
        this.needShowNoGoZoneScrubbing = needShowNoGoZoneScrubbing;
    }

    public void setNeedShowRoomName(boolean needShowRoomName) {
        this.needShowRoomName = needShowRoomName;
    }

    public void setNeedShowRoomSegmentBoundary(boolean needShowRoomSegmentBoundary) {
        this.needShowRoomSegmentBoundary = needShowRoomSegmentBoundary;
    }

}
