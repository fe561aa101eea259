/*
 * Holds one pose sample: x and y coordinates plus a heading angle, all doubles defaulting to 0.0,
 * with plain getters and setters.
 */
package com.belrero.trifohome.bean;

public class MapTrailItem {
    private  double trailX;
    private  double trailY;
    private  double trailTheta;

    public double getTrailTheta() {
        return trailTheta;
    }

    public double getTrailX() {
        return trailX;
    }

    public double getTrailY() {
        return trailY;
    }

    public void setTrailTheta(double trailTheta) {
        this.trailTheta = trailTheta;
    }

    public void setTrailX(double trailX) {
        this.trailX = trailX;
    }

    public void setTrailY(double trailY) {
        this.trailY = trailY;
    }
}
