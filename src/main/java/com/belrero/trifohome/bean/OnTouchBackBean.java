/*
 * Carries one touch report: integer x and y plus a flag telling whether it is the touch-up event.
 */
package com.belrero.trifohome.bean;

public class OnTouchBackBean {
    private int x;
    private int y;
    private boolean isOnTouchUp;

    /**
     * This is the only constructor and it takes all three values, so every instance starts fully
     * set; setters can change them afterwards.
     */
    public OnTouchBackBean(int x, int y, boolean isOnTouchUp) {
        this.x = x;
        this.y = y;
        this.isOnTouchUp = isOnTouchUp;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isOnTouchUp() {
        return isOnTouchUp;
    }

    public void setOnTouchUp(boolean onTouchUp) {
        isOnTouchUp = onTouchUp;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "OnTouchBackBean{" +
                "x=" + x +
                ", y=" + y +
                ", isOnTouchUp=" + isOnTouchUp +
                '}';
    }
}
