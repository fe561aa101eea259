/*
 * Stores a rectangular occupancy grid as a flat row-major int array, one value per cell. The cell
 * size, the max point, the fill status and an alignment angle are kept alongside it. Coordinates
 * arrive as doubles and are truncated to cell indices, and reads, writes and decrements share the
 * same width/height bound test. MapUtils builds expanded copies through it and scans its values.
 */
package app.lucy.map;

public class LucyGrid
{
    private double cellSize;
    private GridSize gridSize;
    private Point2D maxPoint;
    private int gridStatus;
    private double alignAngle;

    public int[] getCells()
    {
        // Returns the backing array itself, so writes through it change the grid.
        return this.cells;
    }
    private int[] cells;
    public LucyGrid(double cell_size,GridSize grid_size,int grid_status,Point2D max)
    {
        this.cellSize = cell_size;
        this.gridSize = grid_size;
        this.gridStatus = grid_status;
        this.maxPoint = max;
        int arr_szie = (int) grid_size.getCellCount();

        this.cells = new int[arr_szie];
        // Every cell starts at grid_status; MapUtils.expandLucyGrid passes 127.
        for(int ii= 0;ii < this.cells.length ; ii++)
        {
            this.cells[ii] = grid_status;
        }
    }

    /**
     * Truncates both coordinates toward zero and lays rows out by width: with width 10, (2.7, 1.2)
     * maps to 1*10 + 2 = 12. The size argument, not the grid's own, sets the stride.
     */
    public int toCellIndex(double cx,double cy,GridSize size)
    {
        int x  = (int) cx;
        int y  = (int) cy;
        return (int) (y * size.getWidth() + x);
    }

    public int getCellValue(CellCoord cc)
    {
        // -1000 marks a cell outside the grid
        int ret = -1000;
        double cx = cc.getX();
        double cy = cc.getY();
        // Only the upper bounds are tested here; an index that still falls outside the array is
        // caught below and also leaves -1000.
        if((cx >= gridSize.getWidth()) || (cy >= gridSize.getHeight())){
            ret = -1000;
        }
        else
        {
            try{
                int  t_cell_index = toCellIndex(cx,cy,gridSize);
                ret = cells[t_cell_index];
            }
            catch (Exception e)
            {
                String exception_msg = e.getMessage();
            }
        }
        return ret;
    }

    public boolean setCellValue(CellCoord cc,int value)
    {
        double cx = cc.getX();
        double cy = cc.getY();
        // Returns false only when x or y reaches the width or height; otherwise it reports true.
        if((cx >= gridSize.getWidth()) || (cy >= gridSize.getHeight())){
            return false;
        }
        else
        {
            try{
                int  t_cell_index = toCellIndex(cx,cy,gridSize);
                cells[t_cell_index] = value;
            }catch (Exception e)
            {
                e.getMessage();
            }
        }
        return true;
    }


    public double getAlignAngle() {
        return alignAngle;
    }

    public double getCellSize()
    {
        return this.cellSize;
    }

    public GridSize getGridSize()
    {
        return  this.gridSize;
    }

    public Point2D getMaxPoint()
    {
        return this.maxPoint;
    }


    public void setAlignAngle(double align_angle) {
        this.alignAngle = align_angle;
    }

    public boolean decrementCellValue(CellCoord cc,int value)
    {
        double cx = cc.getX();
        double cy = cc.getY();
        if((cx >= gridSize.getWidth()) || (cy >= gridSize.getHeight())){
            return false;
        }
        else
        {
            // Unlike get and set, nothing is caught here, so an index outside the array throws to
            // the caller.
            int  t_cell_index = toCellIndex(cx,cy,gridSize);
            cells[t_cell_index] -= value;
        }
        return true;
    }
    @Override
    public String toString() {
        return "LucyGrid{" +
                "cell_size_=" + cellSize +
                ", grid_size_=" + gridSize.toString() +
                ", max_=" + maxPoint.toString() +
                ", gridStatus=" + gridStatus +
                ", align_angle=" + alignAngle +
                '}';
    }
}
