/*
 * Checks that LucyGrid stores cells row-major, fills every cell with the start value, reports
 * -1000 for coordinates outside its width or height, and refuses writes there by returning false.
 */
package app.lucy.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The cell grid the map layers are decoded into: row-major cells and its off-grid checks. */
public class LucyGridTest {

    @Test
    public void cellsAreRowMajorAndStartAtTheGivenStatus() {
        LucyGrid grid = new LucyGrid(0.05, new GridSize(4, 3), 127, new Point2D(1.0, 2.0));
        assertEquals(12, grid.getCells().length);
        assertEquals(127, grid.getCellValue(new CellCoord(3, 2)));

        assertTrue(grid.setCellValue(new CellCoord(1, 2), 200));
        // Cell (1, 2) in a grid 4 cells wide sits at index 2 * 4 + 1 = 9 of the flat array.
        assertEquals(200, grid.getCells()[2 * 4 + 1]);
        assertTrue(grid.decrementCellValue(new CellCoord(1, 2), 50));
        // After 200 - 50 the cell holds 150, and the fractional coordinate (1.7, 2.2) reads the
        // same cell as (1, 2).
        assertEquals(150, grid.getCellValue(new CellCoord(1.7, 2.2)));
    }

    @Test
    public void offGridCellsAreRejected() {
        LucyGrid grid = new LucyGrid(0.05, new GridSize(4, 3), 127, new Point2D(1.0, 2.0));
        assertEquals(-1000, grid.getCellValue(new CellCoord(4, 0)));
        assertEquals(-1000, grid.getCellValue(new CellCoord(0, 3)));
        assertEquals(-1000, grid.getCellValue(new CellCoord(-5, 0)));
        assertFalse(grid.setCellValue(new CellCoord(0, 3), 1));
        assertFalse(grid.decrementCellValue(new CellCoord(4, 0), 1));
    }
}
