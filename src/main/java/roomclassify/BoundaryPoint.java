package roomclassify;

/**
 * One vertex of a semantic region's polygon.
 */
public class BoundaryPoint {
    private double x;
    private double y;

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }
}
