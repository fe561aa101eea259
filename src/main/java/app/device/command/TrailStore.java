package app.device.command;

import app.telemetry.ZoneInfo;

public class TrailStore {
    private ZoneInfo cleaningPath;
    private ZoneInfo selectionPath;
    private ZoneInfo roomPath;
    private ZoneInfo boundaryPath;
    private ZoneInfo wallPath;
    private ZoneInfo zonePath;

    private ZoneInfo trailPath;
    private ZoneInfo dockPath;
    private ZoneInfo chargePath;


    public ZoneInfo getTrailPath() {
        return trailPath;
    }

    public ZoneInfo getDockPath() {
        return dockPath;
    }

    public ZoneInfo getChargePath() {
        return chargePath;
    }

    public synchronized ZoneInfo getZonePath() {
        return cleaningPath;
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
        return zonePath;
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
}
