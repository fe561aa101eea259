/*
 * Mutable 2-D vector in metres; x and y are public fields, so any holder can change them, and the
 * getters only read them.
 */
package app.lucy.map;

/**
 * 2-D vector in map coordinates (metres).
 */
public class Vector2 {
    public double x;
    public double y;

    public Vector2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public String toString() {
        return "Vector2{x=" + x + ", y=" + y + '}';
    }
}
