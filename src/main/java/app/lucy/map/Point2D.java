/*
 * Mutable point in metres; x and y are public fields, and toString prints them as Point2D{x=...,
 * y=...}.
 */
package app.lucy.map;

/**
 * Point in map coordinates (metres).
 */
public class Point2D {
    public double x;
    public double y;

    public Point2D(double x, double y) {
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
        return "Point2D{x=" + x + ", y=" + y + '}';
    }
}
