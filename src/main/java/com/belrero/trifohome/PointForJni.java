package com.belrero.trifohome;

/**
 * Integer pixel point handed to and from the native OpenCV helper.
 */
public class PointForJni {
    private int x;
    private int y;

    public PointForJni(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
