package com.belrero.trifohome.bean;

/**
 * Bounding box of a zone on the map together with the zone's path id.
 */
public class Rect2dPathId {
    private final double minX;
    private final double minY;
    private final double maxX;
    private final double maxY;
    private final int pathid;

    public Rect2dPathId(double minX, double minY, double maxX, double maxY, int pathid) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.pathid = pathid;
    }

    public double getMinX() {
        return minX;
    }

    public int getPathid() {
        return pathid;
    }
}
