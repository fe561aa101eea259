/*
 * Turns robot map data into a MapGrid of ARGB colors plus robot and dock poses, and converts
 * between world and grid coordinates. parseGridMap reads a 24-byte header holding width, height
 * and cell size. It then fills the cells through parseGridValues and reads any 24-byte pose blocks
 * after them through parseTrail and parseDockTrail. buildGridMap instead paints already-decoded
 * cell data over a MapGrid's existing colors. The coordinate helpers choose their formula from
 * DeviceManager's current-device checks.
 */
package app.util;

import android.support.annotation.NonNull;

import config.AppConfig;

import com.belrero.trifohome.bean.EmmaGridMapData;
import com.belrero.trifohome.bean.EmmaGridMapInfo;
import com.belrero.trifohome.bean.EmmaMapPosInfo;
import com.belrero.trifohome.bean.MapGrid;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Point;

public class GridMapParser {
    /**
     * Palette indexed by the clamped cell value, so it must keep eleven entries for indices 0
     * through 10.
     */
    public static int gridColors[] = { -1443080,
            -5510690,
            -7743800,
            -8664388,
            -10109779,
            -1052689,
            -11422814,
            -12471649,
            -13259881,
            -14310258,
            -15820415};
    private static GridMapParser instance;

    /**
     * Created on the first call; the synchronized parse and build methods then serialize on this
     * one instance.
     */
    public static GridMapParser getInstance() {
        if (instance == null) {
            instance = new GridMapParser();
        }
        return instance;
    }

    /**
     * Reads width*height cell bytes from offset 24 in rows of grid_height bytes, maps each to a
     * palette color and returns the full list. It also stores on grid, as the mid region, the
     * bounding box of all cells whose value is not 5, together with their colors. Any exception is
     * printed, and the colors gathered so far are returned.
     */
    @NonNull
    private List<Integer> parseGridValues(MapGrid grid, byte[] data) {
        int grid_width = grid.getGrid_width();
        int grid_height = grid.getGrid_heigth();

        List<Integer> gridValues = new ArrayList<>();

        // This local list shadows the static palette, which is why the palette is read below as
        // GridMapParser.gridColors.
        List<Integer> gridColors = new ArrayList<>();
        int i = 24; // 开始要跳过24位
        int bw = grid_width * grid_height;
        boolean firstWrite = true;
        int gridX = 0;
        int minGridX = 0;
        int minGridY = 0;
        int maxGridY = 0;
        int gridY = 0;
        try {
            for (; i < bw + 24; i++) {
                byte b = data[i];
                // Outside binary mode values are clamped to 0..10. In binary mode 5 and above
                // become 5 and the rest 0, so only palette entries 0 and 5 are used.
                if(!AppConfig.binaryMode){
                    if (b >= 10) {
                        b = 10;
                    }

                    if (b <= 0) {
                        b = 0;
                    }
                } else {
                    if (b >= 5){
                        b = 5;
                    } else {
                        b = 0;
                    }
                }

                // Offset i-24 splits into row gridX and column gridY; with grid_height 4, offset 6
                // is row 1, column 2. Cells come row by row, so the first non-5 cell fixes
                // minGridX and the last leaves gridX at the highest row.
                if (b != 5) {
                    gridX = (i - 24) / grid_height;
                    if (firstWrite) {
                        minGridX = gridX;
                    }
                    gridY = (i - 24) % grid_height;
                    if (firstWrite) {
                        firstWrite = false;
                        minGridY = gridY;
                        maxGridY = gridY;
                    }
                    if (gridY < minGridY) {
                        minGridY = gridY;
                    }
                    if (gridY > maxGridY) {
                        maxGridY = gridY;
                    }
                }
                gridColors.add(GridMapParser.gridColors[b]);
            }

            // Columns give the mid width and MidStartX, rows the mid height. If every cell is 5,
            // all bounds stay 0 and the mid region is the single cell at the origin.
            grid.setGrid_mid_width(maxGridY - minGridY + 1);
            grid.setGrid_mid_heigth(gridX - minGridX + 1);
            grid.setMidStartX(minGridY);
            grid.setMidStartY(minGridX);

            // Keeps, in row order, only the colors whose column and row lie inside the box.
            for (int k = 0; k < gridColors.size(); k++) {
                int midX = k % grid_height;
                int midY = k / grid_height;
                if (midX < minGridY || midX > maxGridY || midY < minGridX || midY > gridX) {
                    continue;
                }
                gridValues.add(gridColors.get(k));
            }
            grid.setGridValueMidList(gridValues);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return gridColors;
    }

    /**
     * With isDirect the point is copied. Otherwise the axes swap and are mirrored against sizeMap,
     * so size (100, 80) and point (10, 20) give (80, 70).
     */
    public static int[] transformCoordinate(int[] initCoordinate, int[] sizeMap, boolean isDirect) {
        int xVal = initCoordinate[0];
        int yVal = initCoordinate[1];

        int[] coordinates = new int[2];
        if (isDirect) {
            coordinates[0] = xVal;
            coordinates[1] = yVal;
        } else {
            coordinates[0] = sizeMap[0] - yVal;
            coordinates[1] = sizeMap[1] - xVal;
        }

        return coordinates;
    }

    /**
     * Unless isCurrentMaxFamily or isCurrentLucyOrViva is true, x becomes sizeMap[1] minus y and y
     * becomes x. For example, sizeMap[1] = 80 turns (10, 20) into (60, 10).
     */
    public static int[] toDisplayCoordinate(int[] initCoordinate, int[] sizeMap) {
        int xVal = initCoordinate[0];
        int yVal = initCoordinate[1];

        int[] coordinates = new int[2];
        if(!DeviceManager.isCurrentMaxFamily() && !DeviceManager.isCurrentLucyOrViva()){
            coordinates[0] = sizeMap[1] - yVal;
            coordinates[1] = xVal;
        } else{
            coordinates[0] = xVal;
            coordinates[1] = yVal;
        }
        return coordinates;
    }

    /**
     * The dock pose is three 8-byte doubles at 24 + h*h, with h the grid height. With h = 10, 148
     * bytes or fewer zero it, 149 to 172 bytes read it at offset 124, and longer data leaves it
     * untouched.
     */
    private synchronized void parseDockTrail(byte[] data, MapGrid grid) {
        int i;
        int dataLength = 0;
        int parseLength = 0;

        dataLength = data.length;
        i = 24 + grid.getGrid_heigth() * grid.getGrid_heigth();
        parseLength = i + 24;
        if (dataLength > 24L + (long) grid.getGrid_heigth() * grid.getGrid_heigth() + 24){
            // 仅当数据恰好多出一段24字节时解析充电座位姿
            if(dataLength <= parseLength + 24) {
                double Dock_poseX;
                double Dock_poseY;
                double Dock_poseTheta;
                // 坐标x
                byte[] bX = new byte[8];
                for (int k = 0; k < bX.length; k++) {
                    bX[k] = data[i + k];
                }
                Dock_poseX = ScreenUtils.bytesToDouble(bX);
                grid.setDockTrailX(Dock_poseX);
                // 坐标y
                i = grid.getGrid_heigth() * grid.getGrid_heigth() + 24 + 8;
                byte[] bY = new byte[8];
                for (int k = 0; k < bY.length; k++) {
                    bY[k] = data[i + k];
                }
                Dock_poseY = ScreenUtils.bytesToDouble(bY);
                grid.setDockTrailY(Dock_poseY);
                // 坐标theta
                i = grid.getGrid_heigth() * grid.getGrid_heigth() + 24 + 8 + 8;
                byte[] bZ = new byte[8];
                for (int k = 0; k < bZ.length; k++) {
                    bZ[k] = data[i + k];
                }
                Dock_poseTheta = ScreenUtils.bytesToDouble(bZ);
                grid.setDockTrailTheta(Dock_poseTheta);
            }
        } else {
            grid.setDockTrailX(0);
            grid.setDockTrailY(0);
            grid.setDockTrailTheta(0);
        }
    }

    /**
     * The robot pose is three 8-byte doubles. With h = 10, 148 bytes read it at 124, 172 bytes
     * read it at 148 behind the dock pose, 149 to 171 bytes return with nothing set, and 173 or
     * more read it at 124.
     */
    private synchronized void parseTrail(byte[] data, MapGrid grid) {
        int i;
        int dataLength = 0;
        int parseLength = 0;

        dataLength = data.length;
        parseLength = 24 + grid.getGrid_heigth() * grid.getGrid_heigth() + 24;
        if (dataLength <= parseLength || dataLength > parseLength + 24)
            i = 24 + grid.getGrid_heigth() * grid.getGrid_heigth();
        else
            i = 24 + grid.getGrid_heigth() * grid.getGrid_heigth() + 24;
        // Returns before reading when no full 24-byte block follows the cells, when i wrapped
        // negative in int arithmetic, or when the block would run past the end.
        if (24L + (long) grid.getGrid_heigth() * grid.getGrid_heigth() + 24 > dataLength
                || i < 0 || (long) i + 24 > dataLength) {
            return;
        }
        // 坐标x
        byte[] bX = new byte[8];
        for (int k = 0; k < bX.length; k++) {
            bX[k] = data[i + k];
        }
        double poseX = ScreenUtils.bytesToDouble(bX);
        grid.setTrailX(poseX);
        // 坐标y
        i += 8;
        byte[] bY = new byte[8];
        for (int k = 0; k < bY.length; k++) {
            bY[k] = data[i + k];
        }
        double poseY = ScreenUtils.bytesToDouble(bY);
        grid.setTrailY(poseY);
        // 坐标theta
        i += 8;
        byte[] bZ = new byte[8];
        for (int k = 0; k < bZ.length; k++) {
            bZ[k] = data[i + k];
        }
        double poseTheta = ScreenUtils.bytesToDouble(bZ);
        grid.setTrailTheta(poseTheta);
    }

    /**
     * Returns MapGrid.INIT_COORDINATE twice for positions off the grid. In the isCurrentM6 branch
     * the origin is the grid centre: width 101, cell 0.05 and worldX 0 give 50. In the
     * isCurrentMaxFamily branch the axes swap and mirror: width 100, cell 0.05 and worldY 0 give
     * 2.5/0.05 - 0.5 = 49.5, which rounds to 50. If no branch matches, (0, 0) is returned for any
     * non-empty grid.
     */
    public int[] worldToGrid(double worldX, double worldY, MapGrid mapGrid) {
        int grid_w = mapGrid.getGrid_width();
        int grid_h = mapGrid.getGrid_heigth();
        int coordinate_x = 0;
        int coordinate_y = 0;

        if (DeviceManager.isCurrentM6()) {
            double cell_size = mapGrid.getCell_size();
            //x
            coordinate_x = (int) Math.round(worldX / cell_size + (grid_w - 1) / 2.0);

            //y
            coordinate_y = (int) Math.round(worldY / cell_size + (grid_h - 1) / 2.0);
        } else if (DeviceManager.isCurrentMaxFamily()) {
            double cell_size = mapGrid.getCell_size();

            coordinate_x = (int) Math.round((grid_w * cell_size / 2.0 - worldY) / cell_size - 0.5);
            coordinate_y = (int) Math.round((grid_h * cell_size / 2.0 - worldX) / cell_size - 0.5);
        } else if(DeviceManager.isCurrentLucyOrViva()){
            double cell_size = mapGrid.getCell_size();
            coordinate_x = (int) Math.round((mapGrid.getLucyMaxY() - worldY) / cell_size - 0.5);
            coordinate_y = (int) Math.round((mapGrid.getLucyMaxX() - worldX) / cell_size - 0.5);
        }else if(DeviceManager.isCurrentEmma()){
            coordinate_x = (int) (grid_w - worldX);
            coordinate_y = (int) worldY;
        }

        if(coordinate_x < 0 || coordinate_x >= grid_w || coordinate_y < 0 || coordinate_y >= grid_h){
            return new int[]{MapGrid.INIT_COORDINATE, MapGrid.INIT_COORDINATE};
        }

        return new int[]{coordinate_x, coordinate_y};
    }

    /**
     * Returns cell centres for the isCurrentM6, isCurrentMaxFamily and isCurrentLucyOrViva
     * branches, and (0, 0) otherwise. In the Max branch with width 100 and cell 0.05, gridX 50
     * gives worldY 2.5 - 50.5 * 0.05 = -0.025, which worldToGrid maps back to 50.
     */
    public Point gridToWorld(float gridX, float gridY, MapGrid mapGrid) {
        int grid_w = mapGrid.getGrid_width();
        int grid_h = mapGrid.getGrid_heigth();
        float desWorldX = 0;
        float desWorldY = 0;

        if (DeviceManager.isCurrentM6()) {
            desWorldX = (float) (mapGrid.getCell_size() * (gridX - (grid_w - 1) / 2.0f));
            desWorldY = (float) (mapGrid.getCell_size() * (gridY - (grid_h - 1) / 2.0f));
        } else if (DeviceManager.isCurrentMaxFamily()) {
            desWorldX = (float) (grid_h * mapGrid.getCell_size() / 2.0 - (gridY + 0.5) * mapGrid.getCell_size());
            desWorldY = (float) (grid_w * mapGrid.getCell_size() / 2.0 - (gridX + 0.5) * mapGrid.getCell_size());

        } else if(DeviceManager.isCurrentLucyOrViva()){
            desWorldX = (float) (mapGrid.getLucyMaxX() - (gridY + 0.5) * mapGrid.getCell_size());
            desWorldY = (float) (mapGrid.getLucyMaxY() - (gridX + 0.5) * mapGrid.getCell_size());
        }

        return new Point(desWorldX, desWorldY);
    }

    /**
     * Null data yields an empty MapGrid. Null is returned when data is under 24 bytes, has a
     * negative size, or holds fewer than width*height cell bytes; that length test uses long so
     * the product cannot overflow.
     */
    public synchronized MapGrid parseGridMap(byte[] data) {
        MapGrid grid = new MapGrid();
        if (data == null) {
            return grid;
        }
        if (data.length < 24) {
            return null;
        }

        // 宽 高
        byte[] bW = new byte[4];
        // Bytes 8-11 and 12-15 are reversed before ScreenUtils.bytesToInt, while the cell size at
        // bytes 16-23 is passed in order.
        bW[3] = data[8];
        bW[2] = data[9];
        bW[1] = data[10];
        bW[0] = data[11];
        int grid_w = ScreenUtils.bytesToInt(bW);

        byte[] bH = new byte[4];
        bH[3] = data[12];
        bH[2] = data[13];
        bH[1] = data[14];
        bH[0] = data[15];
        int grid_h = ScreenUtils.bytesToInt(bH);

        // 尺寸
        byte[] bS = new byte[8];
        for (int i = 0; i < bS.length; i++) {
            bS[i] = data[16 + i];
        }
        double cell_size = ScreenUtils.bytesToDouble(bS);

        grid.setGrid_width(grid_w);
        grid.setGrid_heigth(grid_h);
        grid.setCell_size(cell_size);

        // 地图网格
        if (grid_w < 0 || grid_h < 0 || data.length < ((long) grid_w * grid_h + 24))
            return null;

        List<Integer> colorList = parseGridValues(grid, data);
        grid.setGridValueList(colorList);

        this.parseTrail(data, grid);

        this.parseDockTrail(data, grid);

        return grid;
    }

    /**
     * Null mapInfo or mapData yields null. A non-positive size, or one whose cell count exceeds
     * int, returns mapGrid unchanged. The mid region covers the whole grid, and the full and mid
     * lists are one object.
     */
    public synchronized MapGrid buildGridMap(MapGrid mapGrid, EmmaGridMapInfo mapInfo, EmmaGridMapData mapData, EmmaMapPosInfo mapPosInfo) {
        if (mapInfo == null || mapData == null) {
            return null;
        }

        // 宽 高
        int grid_w = mapInfo.getGrid_x();
        int grid_h = mapInfo.getGrid_y();

        if (grid_w <= 0 || grid_h <= 0 || (long) grid_w * grid_h > Integer.MAX_VALUE) {
            return mapGrid;
        }
        mapGrid.setGrid_width(grid_w);
        mapGrid.setGrid_heigth(grid_h);
        mapGrid.setCell_size(mapInfo.getResolution());

        // 地图网格
        List<Integer> colorList = mapGrid.getGridValueList();
        // Existing colors stay as the base layer when their count matches; otherwise the base is
        // zeros, which are fully transparent as ARGB ints.
        if (colorList == null || colorList.size() != grid_w * grid_h) {
            colorList = new ArrayList<>();
            for (int i = 0; i < grid_w * grid_h; i++) {
                colorList.add(0);
            }
        }

        int startX = mapData.getStartX();
        int startY = mapData.getStartY();
        int endX = mapData.getEndX();
        int endY = mapData.getEndY();
        int length = mapData.getMapDataList().size();
        // Data is a flat list over rows startX..endX, each endY-startY+1 long. With startX 2,
        // startY 3 and endY 5, cell (3, 4) is index 1*3+1 = 4 and, on a grid 10 wide, color slot
        // 34.
        long rowLength = (long) endY - startY + 1;
        rows:
        for (int x = startX; x <= endX; x++) {
            for (int y = startY; y <= endY; y++) {
                long index = ((long) x - startX) * rowLength + ((long) y - startY);
                // A short list fills only the leading cells and then ends the whole scan.
                if (index >= length) {
                    break rows;
                }
                // Every element of getMapDataList must be a Float, or the implicit cast throws.
                Float val = mapData.getMapDataList().get((int) index);
                int colorVal = val.intValue();
                long cell = (long) x * grid_w + y;
                // Cells at negative positions, past the list, or with a value outside ColorPalette
                // are skipped and keep their color.
                if (x < 0 || y < 0 || cell >= colorList.size()
                        || colorVal < 0 || colorVal >= ColorPalette.colors.length) {
                    continue;
                }
                if (colorVal != 2) { // 值为2的格子不覆盖原有颜色
                    colorList.set((int) cell, ColorPalette.colors[colorVal]);
                }
            }
        }

        // Without mapPosInfo, the earlier poses on mapGrid are kept.
        if (mapPosInfo != null) {
            mapGrid.setTrailX(mapPosInfo.getRobotPosX());
            mapGrid.setTrailY(mapPosInfo.getRobotPosY());
            mapGrid.setTrailTheta(mapPosInfo.getRobotTheta());
            mapGrid.setDockTrailX(mapPosInfo.getDockPosX());
            mapGrid.setDockTrailY(mapPosInfo.getDockPosY());
            mapGrid.setDockTrailTheta(mapPosInfo.getDockTheta());
        }

        mapGrid.setGridValueList(colorList);
        mapGrid.setMidStartX(0);
        mapGrid.setMidStartY(0);
        mapGrid.setGrid_mid_heigth(grid_h);
        mapGrid.setGrid_mid_width(grid_w);
        mapGrid.setGridValueMidList(colorList);

        return mapGrid;
    }

    /**
     * Follows the same steps as parseGridMap and returns the same result, after taking a start
     * timestamp.
     */
    public synchronized MapGrid parseGridMapWithTiming(byte[] data) {
        // 开始时间
        long startTime = System.currentTimeMillis();

        MapGrid grid = new MapGrid();
        if (data == null) {
            return grid;
        }
        if (data.length < 24) {
            return null;
        }
        // 宽 高
        byte[] bW = new byte[4];
        bW[3] = data[8];
        bW[2] = data[9];
        bW[1] = data[10];
        bW[0] = data[11];
        int grid_w = ScreenUtils.bytesToInt(bW);

        byte[] bH = new byte[4];
        bH[3] = data[12];
        bH[2] = data[13];
        bH[1] = data[14];
        bH[0] = data[15];
        int grid_h = ScreenUtils.bytesToInt(bH);
        // 尺寸
        byte[] bS = new byte[8];
        for (int i = 0; i < bS.length; i++) {
            bS[i] = data[16 + i];
        }
        double cell_size = ScreenUtils.bytesToDouble(bS);
        grid.setGrid_width(grid_w);
        grid.setGrid_heigth(grid_h);
        grid.setCell_size(cell_size);

        // 地图网格
        if (grid_w < 0 || grid_h < 0 || data.length < ((long) grid_w * grid_h + 24))
            return null;
        List<Integer> colorList = parseGridValues(grid, data);
        grid.setGridValueList(colorList);

        this.parseTrail(data, grid);
        this.parseDockTrail(data, grid);

        return grid;
    }
}
