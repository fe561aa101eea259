/*
 * Mutable point in view pixels; x and y are public fields, and the getters only read them.
 */
package app.lucy.map;

/**
 * Point in view pixels.
 */
public class FloatPoint {
    public float x;
    public float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
