/*
 * Holds one ZoneInfo per map layer. Some are paths (cleaning, selection, room, boundary, wall,
 * zone, trail, dock and charge) and some are zone kinds (no-go, designated, patrol, no-mopping and
 * the three carpet layers). Every field starts null and changes only through its setter; nothing
 * here creates a ZoneInfo. Cleaning, selection, wall and zone paths and the zone-kind fields use
 * synchronized accessors, while the trail, dock, charge, room and boundary paths do not. Alias
 * methods send room segmentation to roomPath and virtual wall to wallPath.
 */
package app.device.command;

import app.telemetry.ZoneInfo;

public class TrailStore {
    private ZoneInfo cleaningPath;
    private ZoneInfo selectionPath;
    private ZoneInfo roomPath;
    /**
     * Has a setter only; nothing in this class reads it.
     */
    private ZoneInfo boundaryPath;
    private ZoneInfo wallPath;
    private ZoneInfo zonePath;

    /**
     * These three use plain getters and setters without synchronization.
     */
    private ZoneInfo trailPath;
    private ZoneInfo dockPath;
    private ZoneInfo chargePath;

    private ZoneInfo noGoZone;
    private ZoneInfo designatedArea;
    /**
     * Has a synchronized setter but no getter in this class.
     */
    private ZoneInfo patrolRoute;
    private ZoneInfo noMoppingZone;
    private ZoneInfo carpetArea;
    private ZoneInfo carpetContour;
    private ZoneInfo carpetNoDetection;


    public ZoneInfo getTrailPath() {
        return trailPath;
    }

    public ZoneInfo getDockPath() {
        return dockPath;
    }

    public ZoneInfo getChargePath() {
        return chargePath;
    }

    /**
     * Synchronized, so a read waits for a concurrent setZonePath on the same store to finish.
     */
    public synchronized ZoneInfo getZonePath() {
        return zonePath;
    }
    public synchronized ZoneInfo getSelectionPath() {
        return selectionPath;
    }
    public ZoneInfo getRoomPath() {
        return roomPath;
    }

    public synchronized ZoneInfo getWallPath() {
        return wallPath;
    }
    public synchronized ZoneInfo getCleaningPath() {
        return cleaningPath;
    }


    public void setTrailPath(ZoneInfo trailPath) {
        this.trailPath = trailPath;
    }

    public void setDockPath(ZoneInfo dockPath) {
        this.dockPath = dockPath;
    }

    public void setChargePath(ZoneInfo chargePath) {
        this.chargePath = chargePath;
    }

    public synchronized void setCleaningPath(ZoneInfo cleaningPath) {
        this.cleaningPath = cleaningPath;
    }

    public synchronized void setSelectionPath(ZoneInfo selectionPath) {
        this.selectionPath = selectionPath;
    }

    public void setRoomPath(ZoneInfo roomPath) {
        this.roomPath = roomPath;
    }

    public void setBoundaryPath(ZoneInfo boundaryPath) {
        this.boundaryPath = boundaryPath;
    }

    public synchronized void setWallPath(ZoneInfo wallPath) {
        this.wallPath = wallPath;
    }

    public synchronized void setZonePath(ZoneInfo zonePath) {
        this.zonePath = zonePath;
    }

    // The room-segmentation layer is the room path, the virtual-wall layer the wall path.
    public ZoneInfo getRoomSegmentation() {
        // Goes through the unsynchronized room path accessors, while getVirtualWall and
        // setVirtualWall use the synchronized wall path ones.
        return getRoomPath();
    }

    public void setRoomSegmentation(ZoneInfo roomSegmentation) {
        setRoomPath(roomSegmentation);
    }

    public ZoneInfo getVirtualWall() {
        return getWallPath();
    }

    public void setVirtualWall(ZoneInfo virtualWall) {
        setWallPath(virtualWall);
    }

    /**
     * Accessors from here down are synchronized on the store.
     */
    public synchronized ZoneInfo getNoGoZone() {
        return noGoZone;
    }

    public synchronized void setNoGoZone(ZoneInfo noGoZone) {
        this.noGoZone = noGoZone;
    }

    public synchronized ZoneInfo getDesignatedArea() {
        return designatedArea;
    }

    public synchronized void setDesignatedArea(ZoneInfo designatedArea) {
        this.designatedArea = designatedArea;
    }

    public synchronized void setPatrolRoute(ZoneInfo patrolRoute) {
        this.patrolRoute = patrolRoute;
    }

    public synchronized ZoneInfo getNoMoppingZone() {
        return noMoppingZone;
    }

    public synchronized void setNoMoppingZone(ZoneInfo noMoppingZone) {
        this.noMoppingZone = noMoppingZone;
    }

    public synchronized ZoneInfo getCarpetArea() {
        return carpetArea;
    }

    public synchronized void setCarpetArea(ZoneInfo carpetArea) {
        this.carpetArea = carpetArea;
    }

    public synchronized ZoneInfo getCarpetContour() {
        return carpetContour;
    }

    public synchronized void setCarpetContour(ZoneInfo carpetContour) {
        this.carpetContour = carpetContour;
    }

    public synchronized ZoneInfo getCarpetNoDetection() {
        return carpetNoDetection;
    }

    public synchronized void setCarpetNoDetection(ZoneInfo carpetNoDetection) {
        this.carpetNoDetection = carpetNoDetection;
    }
}
