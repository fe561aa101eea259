/*
 * Immutable pair of a heading in radians and a position vector; getX and getY read through the
 * held vector, so a Pose built with a null position throws NullPointerException from them.
 */
package app.lucy.map;

/**
 * Heading (radians) and position of a robot or dock on the map.
 */
public class Pose {
    private final double theta;
    private final Vector2 position;

    public Pose(double theta, Vector2 position) {
        this.theta = theta;
        this.position = position;
    }

    public double getTheta() {
        return theta;
    }

    public Vector2 getPosition() {
        return position;
    }

    public double getX() {
        return position.getX();
    }

    public double getY() {
        return position.getY();
    }

    @Override
    public String toString() {
        return "Pose{theta=" + theta + ", position=" + position + '}';
    }
}
