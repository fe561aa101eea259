package app.lucy.map;

/**
 * Size of a LucyGrid in cells: width is the column count, height the row count.
 */
public class GridSize {
    public double width;
    public double height;

    public GridSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getCols() {
        return width;
    }

    public double getRows() {
        return height;
    }

    public double getCellCount() {
        return width * height;
    }

    @Override
    public String toString() {
        return "GridSize{width=" + width + ", height=" + height + '}';
    }
}
