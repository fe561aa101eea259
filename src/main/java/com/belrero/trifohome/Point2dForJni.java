package com.belrero.trifohome;

/**
 * Map point in metres handed to the native OpenCV helper.
 */
public class Point2dForJni {
    private double x;
    private double y;

    public Point2dForJni(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
