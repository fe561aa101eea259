/*
 * Keeps the dock icon's screen rectangle unchangeable: all four edges are final and set once in
 * the constructor, so a new position needs a new object.
 */
package com.belrero.trifohome.bean;

/**
 * Where the dock icon was last drawn on screen, in view pixels.
 */
public class DockAreaPosition {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public DockAreaPosition(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
