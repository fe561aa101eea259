package app.lucy.map;

/**
 * Column (x) and row (y) of a cell of a LucyGrid.
 */
public class CellCoord {
    private final double x;
    private final double y;

    public CellCoord(double x, double y) {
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
