package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.belrero.trifohome.bean.MapGrid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Grid map bytes (24-byte header, cells, robot pose) through GridMapParser. */
@RunWith(RobolectricTestRunner.class)
public class GridMapParserTest {

    /** A 10x10 map, all cells unknown (5) but a free (0) block of rows 2..4 and columns 3..6. */
    private static byte[] mapBytes(int declaredSize, boolean withPose) {
        ByteBuffer b = ByteBuffer.allocate(24 + 100 + (withPose ? 24 : 0)).order(ByteOrder.LITTLE_ENDIAN);
        b.position(8);
        b.putInt(declaredSize).putInt(declaredSize).putDouble(0.05);
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                b.put((byte) (row >= 2 && row <= 4 && col >= 3 && col <= 6 ? 0 : 5));
            }
        }
        if (withPose) {
            b.putDouble(1.5).putDouble(-2.0).putDouble(0.5);
        }
        return b.array();
    }

    @Test
    public void parsesSizeCropAndRobotPose() {
        MapGrid grid = GridMapParser.getInstance().parseGridMap(mapBytes(10, true));

        assertNotNull(grid);
        assertEquals(10, grid.getGrid_width());
        assertEquals(10, grid.getGrid_heigth());
        assertEquals(0.05, grid.getCell_size(), 1e-12);
        assertEquals(100, grid.getGridValueList().size());
        assertEquals(4, grid.getGrid_mid_width());
        assertEquals(3, grid.getGrid_mid_heigth());
        assertEquals(3, grid.getMidStartX());
        assertEquals(2, grid.getMidStartY());
        assertEquals(12, grid.getGridValueMidList().size());
        assertEquals(GridMapParser.gridColors[0], (int) grid.getGridValueMidList().get(0));
        assertEquals(1.5, grid.getTrailX(), 1e-12);
        assertEquals(-2.0, grid.getTrailY(), 1e-12);
        assertEquals(0.5, grid.getTrailTheta(), 1e-12);
    }

    @Test
    public void rejectsMissingShortAndTruncatedData() {
        GridMapParser parser = GridMapParser.getInstance();
        assertEquals(0, parser.parseGridMap(null).getGrid_width());
        assertNull(parser.parseGridMap(new byte[23]));
        assertNull(parser.parseGridMap(mapBytes(11, false)));
    }
}
