/*
 * Turns map messages reported by a cleaning device into MapGrid objects that carry OpenCV images,
 * room boundaries and zone lists, and encodes the protobuf requests sent back for map, zone, room
 * and clean-parameter edits. parseMapGrid picks a decoder from per-device settings. The layer
 * decoders fill LucyGrid cells from raw bytes, and buildMapGrid renders those cells in one of
 * three ways: plainly, through Java masks with rotation, or through the native segmentation
 * helper. Conversions between world metres and map pixels (transformPose, alignPoses,
 * toCellPoints) are shared by the parsing and request paths. Static fields hold the singleton, the
 * last barrier cluster and its 30-second refresh timer.
 */
package app.lucy.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.belrero.trifohome.App;
import com.belrero.trifohome.ClassifiedRoomItem;
import com.belrero.trifohome.LucyRoomBoundaryBeanForOpencvJni;
import com.belrero.trifohome.OpencvJniHelper;
import com.belrero.trifohome.Point2dForJni;
import com.belrero.trifohome.PointForJni;
import com.belrero.trifohome.R;
import com.belrero.trifohome.RoomCleanParamAppBean;
import com.belrero.trifohome.RoomSegmentationAppForJni;
import com.belrero.trifohome.RoomSegmentationInfoForJni;
import com.belrero.trifohome.bean.BarrierCluster;
import com.belrero.trifohome.bean.BarrierStatus;
import com.belrero.trifohome.bean.BooleanObject;
import com.belrero.trifohome.bean.DrawLine;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.LucyDesignateTypeBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.PatrolLine;
import com.belrero.trifohome.bean.StainCleanInfoBean;
import com.belrero.trifohome.bean.VirtualWallBean;
import com.belrero.trifohome.bean.viva.GlobalCleanParams;
import com.belrero.trifohome.bean.viva.RoomCustomCleanParams;
import com.belrero.trifohome.bean.viva.ScrubbingDryingMode;
import com.belrero.trifohome.bean.viva.VivaCleanParams;
import com.belrero.trifohome.bean.viva.VivaSpotInfoBean;
import com.belrero.trifohome.customview.LucyMapEditerSurfaceView;
import com.belrero.trifohome.event.MapManageInfoEvent;
import com.belrero.trifohome.view.MapBitmapView;
import com.belrero.trifohome.view.MapManageActivity;
import com.belrero.trifohome.view.MapManageSelectActivity;

import app.device.command.SessionState;
import app.telemetry.Catalog;
import app.telemetry.CleanRoutine;
import app.telemetry.CleanSettings;
import app.telemetry.Config;
import app.telemetry.DetectResponse;
import app.telemetry.HttpMethod;
import app.telemetry.IntValues;
import app.telemetry.ItemList;
import app.telemetry.MapLayer;
import app.telemetry.MapMessage;
import app.telemetry.MapUpdate;
import app.telemetry.ParamRange;
import app.telemetry.Reading;
import app.telemetry.Record;
import app.telemetry.Report;
import app.telemetry.RoomCleanParams;
import app.telemetry.Route;
import app.telemetry.ScoreRange;
import app.telemetry.SegmentResult;
import app.telemetry.SensorReading;
import app.telemetry.Track;
import app.telemetry.UInt32Triple;
import app.telemetry.Vector3D;
import app.telemetry.Waypoint;
import app.telemetry.ZoneInfo;
import app.telemetry.ZoneType;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.NoopReporter;
import app.util.RoomDataUtils;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.device.command.LoadCallback;
import config.AppConfig;
import roomclassify.BoundaryPoint;
import roomclassify.RoomClassifier;
import roomclassify.SemanticRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * Holds per-instance parsing state (map version, last device id, a settings value) next to static
 * helpers. Instance methods such as stainToPoints reach transformPoses through getInstance(), so
 * even a separately constructed object routes those conversions through the shared one.
 */
public class LucyMapBuilder {

    /**
     * Created on the first getInstance() call and then kept; getInstance checks and assigns it
     * without any locking.
     */
    private static LucyMapBuilder mInstance;
    /**
     * Cut-offs on scan cell values, used by renderMap (after clamping to 0..255) and by
     * buildFreeMask. A value above highThreshold counts as free floor, one below lowThreshold as
     * occupied, and anything between as unknown. For example 200 is free, 100 occupied and 140
     * unknown.
     */
    private static double lowThreshold = 117.30000000000001;
    private static double highThreshold = 165.75;
    /**
     * Sensor probabilities below lowProbThreshold mark a cell 1 in buildSensorGrid, and those
     * above highProbThreshold mark it 2. Values from 0.45 to 0.6 inclusive leave the cell as it
     * was.
     */
    private static double lowProbThreshold = 0.45;
    private static double highProbThreshold = 0.6;
    /**
     * A barrier record is kept only when its probability is strictly above this value, so 0.8
     * itself and NaN are both dropped.
     */
    private static double probThreshold = 0.8;
    /**
     * Rotation angles, in degrees, whose magnitude is below this value count as no rotation.
     * alignPoses, toOpenCvPoints, toCellPoints and the segmentation step of buildGridFromMaps then
     * skip rotatePointAround or rotateImage.
     */
    private static double ALIGN_ANGLE_ESP = 0.10000000149011612;

    /**
     * Shared palette for rendered maps. colorEmpty (all zero) doubles as the "nothing here"
     * colour, which blendPatch skips when copying icon pixels; colorCarpet, colorFloor and
     * colorDark are the fills renderMap and overlayMask write and fillSensorGap is given.
     */
    public static Scalar colorEmpty = new Scalar(0, 0, 0);
    public static Scalar colorGray240 = new Scalar(240, 240, 240);
    public static Scalar colorGray127 = new Scalar(127);
    public static Scalar colorWallCream = new Scalar(242, 207, 136, 255);
    public static Scalar colorFloor = new Scalar(247, 212, 141);
    public static Scalar colorCarpet = new Scalar(102, 92, 71);
    public static Scalar colorDark = new Scalar(41, 41, 41);

    /**
     * Label colours chosen by colorForLabel for barrier ids; the three-component scalars fill the
     * first three channels of the masks built here.
     */
    private static final Scalar COLOR_GOLD = new Scalar(255, 215, 0);
    private static final Scalar COLOR_BLACK_ALT = new Scalar(0, 0, 0);
    private static final Scalar COLOR_RED = new Scalar(255, 0, 0);
    private static final Scalar COLOR_PURPLE = new Scalar(204, 0, 255);
    private static final Scalar COLOR_CYAN = new Scalar(0, 255, 255);
    public static final Scalar COLOR_WHITE = new Scalar(255, 255, 255);
    public static final Scalar COLOR_BLUE = new Scalar(82, 190, 218);
    private static final Scalar COLOR_DARK_BLUE = new Scalar(0, 0, 139);
    private static final Scalar COLOR_STEEL = new Scalar(50, 75, 149);
    private static final Scalar COLOR_OLIVE = new Scalar(195, 173, 75);
    private static final Scalar COLOR_PINK = new Scalar(236, 198, 217);
    private static final Scalar COLOR_PLUM = new Scalar(71, 24, 73);
    private static final Scalar COLOR_FOREST = new Scalar(42, 73, 24);
    private static final Scalar COLOR_MINT = new Scalar(102, 204, 114);
    private static final Scalar COLOR_LAVENDER = new Scalar(173, 121, 210);
    private static final Scalar COLOR_SKY = new Scalar(129, 157, 213);
    private static final Scalar COLOR_BROWN = new Scalar(130, 97, 43);
    private static final Scalar COLOR_ROSE = new Scalar(205, 114, 106);
    private static final Scalar COLOR_LIME = new Scalar(0, 255, 0);
    private static final Scalar COLOR_TAN = new Scalar(199, 153, 84);
    private static final Scalar COLOR_ICE = new Scalar(248, 249, 253);
    private static final Scalar COLOR_WHITE_ALT = new Scalar(255, 255, 255);

    /**
     * Indexed by room type id in resolveRoomName; a type outside 0..length-1 falls back to the
     * generic room title.
     */
    public static String[] roomNames = RoomDataUtils.getRoomTypeNames();

    /**
     * A null zone info yields an empty, modifiable list; otherwise every CleanRoutine of the zone
     * becomes one bean. Both branches return an ArrayList, which selectByType relies on when it
     * casts the result.
     */
    public static List<LucyDesignateTypeBean> designatedTypesFromRoom(ZoneInfo zoneInfo, MapGrid mapGrid) {
        List<LucyDesignateTypeBean> empty = new ArrayList<>();
        if (zoneInfo != null) {
            return designatedZonePointsList(zoneInfo, mapGrid);
        }
        return empty;
    }

    /**
     * Creates the shared instance on first use; later calls return the same object.
     */
    public static LucyMapBuilder getInstance() {
        if (mInstance == null) {
            mInstance = new LucyMapBuilder();
        }
        return mInstance;
    }

    /**
     * Throttle state for shouldRefresh. lastCheckTime is the wall-clock millisecond of the last
     * allowed clustering, and checkIntervalMs (30 000 ms, i.e. 30 s) is the minimum gap.
     * lastBarrierCluster is returned by buildBarrierCluster whenever clustering is skipped, so the
     * previous result keeps being shown.
     */
    private static long lastCheckTime = 0;
    private static int checkIntervalMs = 30000;
    private static BarrierCluster lastBarrierCluster = new BarrierCluster();

    /**
     * Setting the time to 0 makes the next shouldRefresh call for the same device pass, because
     * the current time minus 0 is far above the 30 s interval.
     */
    public void resetCheckTime() {
        lastCheckTime = 0;
    }

    /**
     * Map protocol version read from settings in parseMapGrid, for devices that do not segment
     * rooms themselves. 0 selects parseGridV1, 1 selects parseGridV2Proto, and any other value
     * leaves an empty MapGrid.
     */
    private int mapVersion = 0;
    /**
     * buildGridFromMaps compares the rotation angle against this -720 value and pads the grids
     * only when they differ, so an angle of 0 still goes through the padding check.
     */
    private double defaultAngle = -360 * 2;
    /**
     * lastIotId remembers the device seen by shouldRefresh, so a device switch forces a fresh
     * cluster. curIotId does not hold a device id: parseMapGrid stores in it the string from
     * getSupportRoomSegmentByDev and branches on whether it equals "1".
     */
    private String lastIotId = "0";
    private String curIotId = "0";

    int mapFlag = 0;

    /**
     * True as soon as one room has a null or empty name (TextUtils.isEmpty covers both);
     * parseGridV2 uses this to decide whether rooms should be named automatically.
     */
    private boolean hasUnnamedRoom(ArrayList<RoomSegmentationInfoForJni> rooms) {
        for (int i = 0; i < rooms.size(); i++) {
            if (TextUtils.isEmpty(rooms.get(i).getName())) {
                return true;
            }
        }
        return false;
    }

    // Each byte of the scan layer holds one cell; it is mapped into a grid anchored at the layer's max point.
    private LucyGrid buildScanGrid(double cellSize, long width, long height, double maxX, double maxY, ByteString data) {
        // The first grid only supplies the size and max point. result starts with every cell at
        // 127 and is the one filled and returned.
        LucyGrid grid = new LucyGrid(cellSize, new GridSize(width, height), 127, new Point2D(maxX, maxY));
        LucyGrid result = new LucyGrid(cellSize, grid.getGridSize(), 127, grid.getMaxPoint());
        byte[] raw = data.toByteArray();
        BooleanObject insideFlag = new BooleanObject();

        // Cells are stored row by row: byte i is column i % width, row i / width. Each cell is
        // converted to its world centre and back into result, which has the same geometry, so the
        // round trip lands on the same cell. insideFlag drops any index past the grid, such as
        // bytes beyond width*height.
        for (int i = 0; i < raw.length; i += 1) {
            int value = Byte.toUnsignedInt(raw[i]);
            CellCoord coord = toCellCoord(i, width);
            Point2D pos = cellToPoint(coord.getX(), coord.getY(), width, height, maxX, maxY, cellSize);
            CellCoord gridCoord = toGridCell(pos.getX(), pos.getY(), result, insideFlag);
            if (insideFlag.isTrue()) {
                // delta is 128 minus the unsigned byte, so a byte of 255 gives -127, 128 gives 0
                // and 0 gives 128. The thresholds 117.3 and 165.75 are later applied to the values
                // this leaves in the cells.
                int delta = 127 + 1 - value;
                result.decrementCellValue(gridCoord, delta);
            }
        }
        return result;
    }

    // The sensor layer is a sequence of doubles; 0.5 means unknown.
    private LucyGrid buildSensorGrid(LucyGrid grid, double cellSize, long width, long height, double maxX, double maxY, ByteString data) {
        // Returns null for a null grid so a missing layer propagates; otherwise the grid passed in
        // is updated in place and returned.
        if (grid == null) {
            return null;
        }
        byte[] raw = data.toByteArray();
        List<Double> doubleList = new ArrayList<>();
        // Splits the payload into consecutive 8-byte doubles, decoded by
        // ScreenUtils.bytesToDouble. A tail shorter than 8 bytes is ignored, so 20 bytes give two
        // values.
        for (int offset = 0; offset + Double.BYTES <= raw.length; offset += Double.BYTES) {
            byte[] chunk = new byte[Double.BYTES];
            System.arraycopy(raw, offset, chunk, 0, Double.BYTES);
            doubleList.add(ScreenUtils.bytesToDouble(chunk));
        }

        BooleanObject insideFlag = new BooleanObject();
        // Value i belongs to cell i in row-major order at the layer's width. As with the scan
        // layer, it is placed through its world centre and kept only when it falls inside the
        // grid.
        for (int i = 0; i < doubleList.size(); i++) {
            double value = doubleList.get(i);
            float floatValue = (float) value;
            // Values within 0.00001 of 0.5, compared after narrowing to float, are skipped. Such
            // cells keep the grid's initial value, which is 3 from every caller here.
            if (Math.abs(floatValue - 0.5f) < 0.00001f) {
                continue;
            }
            CellCoord coord = toCellCoord(i, width);
            Point2D pos = cellToPoint(coord.getX(), coord.getY(), width, height, maxX, maxY, cellSize);
            CellCoord gridCoord = toGridCell(pos.getX(), pos.getY(), grid, insideFlag);
            if (insideFlag.isTrue()) {
                double current = grid.getCellValue(gridCoord);
                // A negative value changes a cell only while the cell still holds 3, turning it
                // into 6; 0 up to 0.45 gives 1, and above 0.6 gives 2. Examples: 0.3 gives 1, 0.7
                // gives 2, 0.55 leaves the cell alone, and -1 on a fresh cell gives 6.
                if (floatValue < 0 && current == 3) {
                    grid.setCellValue(gridCoord, 6);
                } else if (floatValue >= 0 && floatValue < lowProbThreshold) {
                    grid.setCellValue(gridCoord, 1);
                } else if (floatValue > highProbThreshold) {
                    grid.setCellValue(gridCoord, 2);
                }
            }
        }
        return grid;
    }

    // Each record: id byte, an extra height byte when flag is 10, 4-byte probability, 4-byte timestamp.
    private LucyGrid decodeBarrierStatus(LucyGrid grid, double cellSize, long width, long height, double maxX, double maxY, ByteString data, int flag) {
        if (grid == null) {
            return null;
        }
        // skipOffset is 1 only for flag 10, and every field after the id shifts by it, so records
        // are 9 or 10 bytes long.
        int skipOffset = 0;
        if (flag == 10) {
            skipOffset = 1;
        }
        byte[] raw = data.toByteArray();
        List<BarrierStatus> statusList = new ArrayList<>();
        // Heights are read only when the device setting is "1" and the layer flag is 10. With flag
        // 10 but the setting off, the height byte is still skipped, just not stored.
        boolean heightSupported = SettingsStore.getSupportBarrierHeight(DeviceManager.getCurrentDevice().iotId, true).equals("1") && flag == 10;
        // Steps one record at a time and stops when a whole record no longer fits. With flag 10
        // and 25 bytes, records start at 0 and 10, and the 5 bytes from offset 20 are left over.
        for (int offset = 0; offset + skipOffset + 9 <= raw.length; offset += 9, offset += skipOffset) {
            byte[] chunk = new byte[skipOffset + 9];
            System.arraycopy(raw, offset, chunk, 0, chunk.length);
            BarrierStatus status = new BarrierStatus();
            byte idByte = chunk[0];
            int id = Byte.toUnsignedInt(idByte);
            status.setId(id);
            if (heightSupported) {
                byte heightByte = chunk[1];
                status.setBarrierHeight((char) Byte.toUnsignedInt(heightByte));
            }
            byte[] probBytes = new byte[Float.BYTES];
            // Probability occupies bytes 1-4, or 2-5 when the height byte is present; the
            // timestamp then occupies bytes 5-8 or 6-9.
            System.arraycopy(chunk, 1 + skipOffset, probBytes, 0, probBytes.length);
            float probability = ScreenUtils.bytesToFloat(probBytes);
            status.setProbability(probability);
            byte[] timeBytes = new byte[4];
            System.arraycopy(chunk, 5 + skipOffset, timeBytes, 0, timeBytes.length);
            status.setTimestamp(ScreenUtils.bytesToLong(timeBytes));
            statusList.add(status);
        }

        for (int i = 0; i < statusList.size(); i++) {
            BarrierStatus status = statusList.get(i);
            int id = status.getId();
            float probability = status.getProbability();
            char barrierHeight = status.getBarrierHeight();
            // Unlike the scan and sensor layers, record i is placed straight at column i % width,
            // row i / width of the grid, with no world round trip; the bounds check below takes
            // the place of insideFlag.
            CellCoord coord = toCellCoord(i, width);
            // Id 0, and any probability not strictly above 0.8 (including NaN, since the negated
            // comparison is then true), leaves the cell at its initial 127.
            if (id <= 0 || !(probability > probThreshold)) {
                continue;
            }
            if (heightSupported && !isBarrierHeightValid(id, barrierHeight)) {
                continue;
            }
            if (coord.getX() < 0 || coord.getX() >= grid.getGridSize().getCols()
                    || coord.getY() < 0 || coord.getY() >= grid.getGridSize().getRows()) {
                continue;
            }
            // The barrier id itself becomes the cell value. colorForLabel later turns it into a
            // colour, and the rendering code treats a cell as having no barrier only when it holds
            // 127.
            grid.setCellValue(coord, id);
        }
        return grid;
    }

    /**
     * Minimum heights per barrier id, all strict: ids 1, 4, 26, 51, 54 and 70 need more than 15,
     * id 25 more than 7, id 18 always passes, and other ids use the configured point-cloud
     * threshold. For example, id 25 with height 8 passes and with height 7 fails.
     */
    private boolean isBarrierHeightValid(int id, char height) {
        int heightThreshold = SettingsStore.getPcdHeightThreshold();
        if (id == 1 || id == 4) {
            return height > 0x0F;
        } else if (id == 18) {
            return true;
        } else if (id == 51 || id == 54 || id == 70) {
            return height > 0x0F;
        } else if (id == 25) {
            return height > 0x07;
        } else if (id == 26) {
            return height > 0x0F;
        } else {
            return height > heightThreshold;
        }
    }

    /**
     * Converts a row-major index to (column, row): width 100 and index 250 give column 50, row 2.
     * The modulo is taken on doubles, and the row is truncated to int.
     */
    private CellCoord toCellCoord(int index, double width) {
        return new CellCoord(index % width, (int) (index / width));
    }

    /**
     * Returns the world centre of a cell, measured back from the layer's max point; the column
     * drives world y and the row drives world x. With max (5, 3), cell size 0.05, column 10 and
     * row 20: x = 5 - 20.5*0.05 = 3.975 and y = 3 - 10.5*0.05 = 2.475.
     */
    private Point2D cellToPoint(double x, double y, double gridWidth, double gridHeight, double maxX, double maxY, double cellSize) {
        Point2D point = new Point2D(0, 0);
        point.x = maxX - (y + 0.5) * cellSize;
        point.y = maxY - cellSize * (x + 0.5);
        return point;
    }

    /**
     * Inverse of cellToPoint for the given grid: row = round((maxX - x)/cellSize - 0.5), and the
     * column likewise from y, so x 3.975 with max 5 and cell 0.05 gives row 20. The coordinate is
     * returned even when out of range. insideFlag is reset to true on every call and cleared if
     * either axis falls outside, so callers must read it right after the call.
     */
    private static CellCoord toGridCell(double x, double y, LucyGrid grid, BooleanObject insideFlag) {
        insideFlag.setTrue(true);
        int gridY = Math.round((float) ((grid.getMaxPoint().x - x) / grid.getCellSize() - 0.5));
        if (gridY < 0 || gridY >= grid.getGridSize().getRows()) {
            insideFlag.setTrue(false);
        }
        int gridX = Math.round((float) ((grid.getMaxPoint().y - y) / grid.getCellSize() - 0.5));
        if (gridX < 0 || gridX >= grid.getGridSize().getCols()) {
            insideFlag.setTrue(false);
        }
        return new CellCoord(gridX, gridY);
    }

    /**
     * Builds a 3-channel image the size of grid in which cells whose robotGrid value is 1 get
     * colorCarpet and all others stay black. Each pixel looks up robotGrid through world
     * coordinates, so the two grids may differ in size and origin. buildGridFromMaps passes the
     * sensor grid here, so the result marks the cells buildSensorGrid set to 1. A null robotGrid
     * gives an all-black image.
     */
    private Mat buildRobotMarker(LucyGrid grid, LucyGrid robotGrid) {
        if (robotGrid == null) {
            return new Mat((int) grid.getGridSize().getRows(), (int) grid.getGridSize().getCols(), CvType.CV_8UC3, new Scalar(0));
        }
        Mat mat = new Mat((int) grid.getGridSize().getRows(), (int) grid.getGridSize().getCols(), CvType.CV_8UC3, new Scalar(0));

        // Pixels are assembled in one row-major byte array, three bytes per cell, and copied into
        // the Mat with a single put.
        byte[] pixels = new byte[(int) (mat.total() * mat.channels())];
        int rows = mat.rows();
        int cols = mat.cols();

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                int index = row * cols + col;
                Scalar color = colorEmpty;
                CellCoord coord = toCellCoord(index, grid.getGridSize().getCols());
                Point2D pos = cellToPoint(coord.getX(), coord.getY(), grid.getGridSize().getCols(), grid.getGridSize().getRows(), grid.getMaxPoint().getX(), grid.getMaxPoint().getY(), grid.getCellSize());
                BooleanObject inside = new BooleanObject();
                CellCoord gridCoord = toGridCell(pos.getX(), pos.getY(), robotGrid, inside);
                int value;
                if (inside.isTrue()) {
                    value = robotGrid.getCellValue(gridCoord);
                } else {
                    value = 127;
                }
                if (value == 1) {
                    color = colorCarpet;
                }
                int baseIndex = (index * 3);
                pixels[baseIndex] = (byte) color.val[0];
                pixels[baseIndex + 1] = (byte) color.val[1];
                pixels[baseIndex + 2] = (byte) color.val[2];
            }
        }
        mat.put(0, 0, pixels);
        return mat;
    }

    /**
     * Single-channel image in which each pixel is 254 minus the cell value: 127 stays 127, 254
     * becomes 0 and 0 becomes 254. Values outside 0..254 wrap in the byte cast.
     */
    private Mat buildOccupancyMat(LucyGrid grid) {
        Mat mat = new Mat((int) grid.getGridSize().getRows(), (int) grid.getGridSize().getCols(), CvType.CV_8UC1, new Scalar(0));
        int[] values = grid.getCells();
        byte[] pixels = new byte[(int) (mat.total() * mat.channels())];
        int rows = mat.rows();
        int cols = mat.cols();
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                int index = row * cols + col;
                int value = values[index];
                pixels[index] = (byte) (254 - value);
            }
        }
        mat.put(0, 0, pixels);
        return mat;
    }

    /**
     * Resamples barrierGrid onto the geometry of grid and colours every cell whose label is not
     * 127 with colorForLabel. The boolean only chooses which palette that method uses, and callers
     * here pass the beauty-mode flag. A null barrier grid gives an all-black 3-channel image.
     */
    private Mat buildVirtualWallMask(LucyGrid grid, LucyGrid barrierGrid, boolean isMowMode) {
        if (barrierGrid == null) {
            return new Mat((int) grid.getGridSize().getRows(), (int) grid.getGridSize().getCols(), CvType.CV_8UC3, new Scalar(0));
        }
        int cols = (int) grid.getGridSize().getCols();
        int rows = (int) grid.getGridSize().getRows();
        double maxX = grid.getMaxPoint().getX();
        double maxY = grid.getMaxPoint().getY();
        double cellSize = grid.getCellSize();
        Mat mat = new Mat(rows, cols, CvType.CV_8UC3, new Scalar(0));

        byte[] pixels = new byte[(int) (mat.total() * mat.channels())];
        int rows2 = mat.rows();
        int cols2 = mat.cols();
        // One flag is reused for every lookup because toGridCell resets it on each call.
        BooleanObject inside = new BooleanObject();
        for (int row = 0; row < rows2; row++) {
            for (int col = 0; col < cols2; col++) {
                int index = row * cols2 + col;
                Scalar color = colorEmpty;
                CellCoord coord = toCellCoord(index, cols);
                Point2D pos = cellToPoint(coord.getX(), coord.getY(), cols, rows, maxX, maxY, cellSize);
                CellCoord gridCoord = toGridCell(pos.getX(), pos.getY(), barrierGrid, inside);

                if (inside.isTrue()) {
                    int value = barrierGrid.getCellValue(gridCoord);
                    if (value != 127) {
                        color = colorForLabel(isMowMode, color, value);
                    }
                }
                int baseIndex = (index * 3);
                pixels[baseIndex] = (byte) color.val[0];
                pixels[baseIndex + 1] = (byte) color.val[1];
                pixels[baseIndex + 2] = (byte) color.val[2];
            }
        }
        mat.put(0, 0, pixels);
        return mat;
    }

    /**
     * With the first flag set, only labels 23, 26, 51, 54 and 70 get a colour, and every other
     * label keeps the colour passed in. Without it, every listed label has its colour, 2 and 3
     * share red, and unlisted labels become red. So label 99 stays unchanged with the flag and
     * turns red without it.
     */
    private Scalar colorForLabel(boolean useNewBeauty, Scalar color, int label) {
        Scalar out = color;
        if (useNewBeauty) {
            switch (label) {
                case 23:
                    out = COLOR_BROWN;
                    break;
                case 26:
                    out = COLOR_BLUE;
                    break;
                case 51:
                    out = COLOR_PURPLE;
                    break;
                case 54:
                    out = COLOR_CYAN;
                    break;
                case 70:
                    out = COLOR_WHITE;
                    break;
                default:
                    break;
            }
        } else {
            switch (label) {
                case 1:
                    out = COLOR_DARK_BLUE;
                    break;
                case 2:
                case 3:
                    out = COLOR_RED;
                    break;
                case 4:
                    out = COLOR_GOLD;
                    break;
                case 11:
                    out = COLOR_STEEL;
                    break;
                case 12:
                    out = COLOR_OLIVE;
                    break;
                case 13:
                    out = COLOR_PINK;
                    break;
                case 14:
                    out = COLOR_PLUM;
                    break;
                case 15:
                    out = COLOR_FOREST;
                    break;
                case 17:
                    out = COLOR_MINT;
                    break;
                case 18:
                    out = COLOR_TAN;
                    break;
                case 21:
                    out = COLOR_LAVENDER;
                    break;
                case 22:
                    out = COLOR_SKY;
                    break;
                case 23:
                    out = COLOR_BROWN;
                    break;
                case 24:
                    out = COLOR_ROSE;
                    break;
                case 25:
                    out = COLOR_LIME;
                    break;
                case 26:
                    out = COLOR_BLUE;
                    break;
                case 51:
                    out = COLOR_PURPLE;
                    break;
                case 54:
                    out = COLOR_CYAN;
                    break;
                case 70:
                    out = COLOR_WHITE;
                    break;
                default:
                    out = COLOR_RED;
                    break;
            }
        }
        return out;
    }

    /**
     * Single-channel mask sized like grid: 255 where the other grid, looked up through world
     * coordinates, holds 1, and 0 elsewhere, including cells outside it (read as 127). Callers
     * pass the sensor grid, so this marks the cells buildSensorGrid set to 1. A null grid gives an
     * all-zero mask.
     */
    private Mat buildBarrierMask(LucyGrid grid, LucyGrid barrierGrid) {
        if (barrierGrid == null) {
            return new Mat((int) grid.getGridSize().getRows(), (int) grid.getGridSize().getCols(), CvType.CV_8UC1, new Scalar(0));
        }
        int cols = (int) grid.getGridSize().getCols();
        int rows = (int) grid.getGridSize().getRows();
        double maxX = grid.getMaxPoint().getX();
        double maxY = grid.getMaxPoint().getY();
        double cellSize = grid.getCellSize();
        Mat mat = new Mat(rows, cols, CvType.CV_8UC1, new Scalar(0));
        byte[] pixels = new byte[(int) (mat.total() * mat.channels())];
        int rows2 = mat.rows();
        int cols2 = mat.cols();
        BooleanObject inside = new BooleanObject();
        for (int row = 0; row < rows2; row++) {
            for (int col = 0; col < cols2; col++) {
                int index = row * cols2 + col;
                CellCoord coord = toCellCoord(index, cols);
                Point2D pos = cellToPoint(coord.getX(), coord.getY(), cols, rows, maxX, maxY, cellSize);
                int value = 127;
                CellCoord gridCoord = toGridCell(pos.getX(), pos.getY(), barrierGrid, inside);
                if (inside.isTrue()) {
                    value = barrierGrid.getCellValue(gridCoord);
                }
                if (value == 1) {
                    pixels[index] = (byte) 255;
                }
            }
        }
        mat.put(0, 0, pixels);
        return mat;
    }

    // Free cells become 0, everything else 255.
    private Mat buildFreeMask(LucyGrid grid) {
        Mat mat = new Mat((int) grid.getGridSize().getRows(), (int) grid.getGridSize().getCols(), CvType.CV_8UC1, new Scalar(0));
        int[] values = grid.getCells();
        byte[] pixels = new byte[(int) (mat.total() * mat.channels())];
        int rows = mat.rows();
        int cols = mat.cols();
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                int index = row * cols + col;
                int value = values[index];
                byte mask = (byte) 255;
                // Free means strictly above highThreshold (165.75): a cell of 200 becomes 0, and a
                // cell of 165 stays 255.
                if (value > highThreshold) {
                    mask = 0;
                }
                pixels[index] = mask;
            }
        }
        mat.put(0, 0, pixels);
        return mat;
    }

    /**
     * The scan value picks each cell's base colour, an optional beauty mask decides whether the
     * sensor layer may repaint it, and barrier labels are painted on top; sensor and barrier grids
     * are read through world coordinates. The masks are single-channel images the size of grid.
     * ignoreBeautyMask stops the mask bytes from being read and lets the sensor layer paint every
     * cell, though free cells still stay black rather than floor while a mask is passed.
     */
    private Mat renderMap(Mat beautyMask, LucyGrid grid, LucyGrid sensor, LucyGrid barrier, Mat erodedMask, boolean isMowMode, boolean ignoreBeautyMask) {
        Scalar color = colorDark;
        Scalar colorEmpty = LucyMapBuilder.colorEmpty;
        Scalar colorCarpet = LucyMapBuilder.colorCarpet;
        int value = 0;
        boolean isBeauty = beautyMask != null;
        int cols = (int) grid.getGridSize().getCols();
        int rows = (int) grid.getGridSize().getRows();
        double maxX = grid.getMaxPoint().getX();
        double maxY = grid.getMaxPoint().getY();
        double cellSize = grid.getCellSize();
        // Every pixel is overwritten below, so the carpet fill is only the Mat's initial content.
        Mat rendered = new Mat(rows, cols, CvType.CV_8UC3, colorCarpet);
        int[] values = grid.getCells();
        // Colour values are collected as doubles; Mat.put converts them to the Mat's 8-bit type.
        double[] pixels = new double[(int) (rendered.total() * rendered.channels())];
        int rows2 = rendered.rows();
        int cols2 = rendered.cols();
        byte[] bytes = new byte[rows2 * cols2];
        // Without a mask, or when it is ignored, bytes stays all zero and is never consulted.
        if (!ignoreBeautyMask && isBeauty) {
            beautyMask.get(0, 0, bytes);
        }
        byte[] bytes1 = new byte[rows2 * cols2];
        if (erodedMask != null) {
            erodedMask.get(0, 0, bytes1);
        }
        // value is the eroded-mask byte that marks a pixel as matching below: 0 in the old beauty
        // style, and -1 (the signed form of 255) in the new one.
        boolean isNewBeauty = SettingsStore.isNewMapBeauty();
        if (isNewBeauty) {
            value = -1;
        }
        BooleanObject insideFlag = new BooleanObject();
        for (int row = 0; row < rows2; row++) {
            for (int col = 0; col < cols2; col++) {
                int index = row * cols2 + col;
                int gridValue = values[index];
                if (gridValue > 255) {
                    gridValue = 255;
                }
                if (gridValue < 0) {
                    gridValue = 0;
                }
                int category;
                // A clamped value of 200 is category 2 (free), 100 is category 4 (occupied, dark),
                // and 140 is category 3 (unknown, left black).
                if (gridValue > highThreshold) {
                    category = 2;
                } else if (gridValue < lowThreshold) {
                    category = 4;
                } else {
                    category = 3;
                }
                // Free cells get the floor colour only when no beauty mask is passed; with a mask
                // they stay black until the mask test below decides.
                Scalar fillColor = colorEmpty;
                if (category != 2) {
                    if (category == 4) {
                        fillColor = color;
                    }
                } else if (!isBeauty) {
                    fillColor = colorFloor;
                }
                CellCoord coord = toCellCoord(index, cols);
                Point2D pos = cellToPoint(coord.getX(), coord.getY(), cols, rows, maxX, maxY, cellSize);
                boolean allowBeautyFill = true;
                // Java bytes are signed, so mask values 128..255 read as negative. Old style:
                // 128..255 let the sensor layer paint, and 0..127 force floor. New style: 0 and
                // 128..254 let it paint, and 1..127 and 255 force floor. A pixel forced to floor
                // is never repainted by the sensor layer but can still get a barrier colour.
                if (ignoreBeautyMask || !isBeauty) {
                    allowBeautyFill = true;
                } else if (isNewBeauty) {
                    if (bytes[index] <= 0 && bytes[index] != (byte) 0xFF) {
                        allowBeautyFill = true;
                    } else {
                        fillColor = colorFloor;
                        allowBeautyFill = false;
                    }
                } else if (bytes[index] < 0) {
                    allowBeautyFill = true;
                } else {
                    fillColor = colorFloor;
                    allowBeautyFill = false;
                }
                // Cells outside the sensor grid read as 127, which no non-mow branch handles, so
                // they keep their colour; in mow mode they turn black.
                if (sensor != null && allowBeautyFill) {
                    CellCoord sensorCoord = toGridCell(pos.getX(), pos.getY(), sensor, insideFlag);
                    int sensorValue;
                    if (insideFlag.isTrue()) {
                        sensorValue = sensor.getCellValue(sensorCoord);
                    } else {
                        sensorValue = 127;
                    }
                    // Mow mode repaints from the sensor value alone (1 carpet, 2 floor, 4 dark,
                    // anything else black), replacing the scan-based colour entirely.
                    if (isMowMode) {
                        if (sensorValue == 1) {
                            fillColor = colorCarpet;
                        } else if (sensorValue == 2) {
                            fillColor = colorFloor;
                        } else if (sensorValue == 4) {
                            fillColor = color;
                        } else {
                            fillColor = colorEmpty;
                        }
                    } else if (sensorValue == 1) {
                        if (isBeauty && erodedMask != null) {
                            if (bytes1[index] != value) {
                                fillColor = colorCarpet;
                            }
                        } else {
                            fillColor = colorCarpet;
                        }
                    }
                }
                if (barrier != null) {
                    CellCoord barrierCoord = toGridCell(pos.getX(), pos.getY(), barrier, insideFlag);
                    if (insideFlag.isTrue()) {
                        int barrierValue = barrier.getCellValue(barrierCoord);
                        // Where the eroded mask matches, the label is forced to 0. With isBeauty
                        // true that palette has no case for 0, so the cell keeps its colour and no
                        // barrier is drawn there.
                        if (isBeauty && erodedMask != null && bytes1[index] == value) {
                            barrierValue = 0;
                        }
                        if (barrierValue != 127) {
                            // The beauty flag, not the mow flag, selects the palette here.
                            fillColor = colorForLabel(isBeauty, fillColor, barrierValue);
                        }
                    }
                }
                int baseIndex = (index * 3);
                pixels[baseIndex] = fillColor.val[0];
                pixels[baseIndex + 1] = fillColor.val[1];
                pixels[baseIndex + 2] = fillColor.val[2];
            }
        }
        rendered.put(0, 0, pixels);
        return rendered;
    }

    /**
     * Post-processes a rendered 3-channel image in place and returns it. Where beautyMask reads
     * 0..127, any pixel that is neither carpet nor dark is cleared to black. Afterwards, any pixel
     * whose baseMask byte is 1..127 or 255 is painted floor; base bytes 128..254 read as negative
     * and are left alone. A null beautyMask reads as all zeros, so the clearing step then applies
     * to every pixel.
     */
    private Mat overlayMask(Mat baseMask, Mat overlay, Mat beautyMask) {
        Scalar floor = colorFloor;
        Scalar empty = LucyMapBuilder.colorEmpty;
        Scalar carpet = LucyMapBuilder.colorCarpet;
        Scalar dark = LucyMapBuilder.colorDark;

        int rows = overlay.rows();
        int cols = overlay.cols();
        byte[] basePixels = new byte[rows * cols];
        baseMask.get(0, 0, basePixels);

        byte[] overlayPixels = new byte[rows * cols * overlay.channels()];
        overlay.get(0, 0, overlayPixels);

        byte[] beautyPixels = new byte[rows * cols];
        if (beautyMask != null) {
            beautyMask.get(0, 0, beautyPixels);
        }

        byte emptyB = (byte) empty.val[0];
        byte emptyG = (byte) empty.val[1];
        byte emptyR = (byte) empty.val[2];
        byte carpetB = (byte) carpet.val[0];
        byte carpetG = (byte) carpet.val[1];
        byte carpetR = (byte) carpet.val[2];
        byte floorB = (byte) floor.val[0];
        byte floorG = (byte) floor.val[1];
        byte floorR = (byte) floor.val[2];
        byte darkB = (byte) dark.val[0];
        byte darkG = (byte) dark.val[1];
        byte darkR = (byte) dark.val[2];

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                int index = row * cols + col;
                int baseIndex = index * 3;
                if (beautyPixels[index] >= 0) {
                    if (overlayPixels[baseIndex] != carpetB || overlayPixels[baseIndex + 1] != carpetG || overlayPixels[baseIndex + 2] != carpetR) {
                        if (overlayPixels[baseIndex] != darkB || overlayPixels[baseIndex + 1] != darkG || overlayPixels[baseIndex + 2] != darkR) {
                            overlayPixels[baseIndex] = emptyB;
                            overlayPixels[baseIndex + 1] = emptyG;
                            overlayPixels[baseIndex + 2] = emptyR;
                        }
                    }
                }
                // The floor pass runs after the clearing pass, so a pixel the layout marks as
                // floor ends up floor even if it was carpet or dark.
                if (basePixels[index] > 0 || basePixels[index] == (byte) 255) {
                    overlayPixels[baseIndex] = floorB;
                    overlayPixels[baseIndex + 1] = floorG;
                    overlayPixels[baseIndex + 2] = floorR;
                }
            }
        }
        overlay.put(0, 0, overlayPixels);
        return overlay;
    }

    /**
     * Flips a binary mask in place: 0 becomes 255, and any other value becomes 0 (so 128 also
     * becomes 0). The same Mat is returned, which is why buildGridFromMaps passes a clone.
     */
    private Mat invertMask(Mat mat) {
        int dataLen = mat.rows() * mat.cols() * mat.channels();
        byte[] pixels = new byte[dataLen];
        mat.get(0, 0, pixels);
        for (int i = 0; i < dataLen; i++) {
            if (pixels[i] == 0) {
                pixels[i] = (byte) 255;
            } else {
                pixels[i] = 0;
            }
        }
        mat.put(0, 0, pixels);
        return mat;
    }

    /**
     * Barrier detection always runs on mat, but the four clusters are recomputed only when the
     * item asks for clustering and shouldRefresh allows it; otherwise the previous cluster is
     * returned unchanged. Because of the short-circuit, the 30 s timer advances only when
     * clustering is requested. Curtains come from the session's semantic regions, except for log
     * maps, which get an empty list.
     */
    private BarrierCluster buildBarrierCluster(ParseLucyGridParamItem parseItem, Mat mat, MapGrid mapGrid) {
        ArrayList<Point> shoePoints = new ArrayList<>();
        ArrayList<Point> wirePoints = new ArrayList<>();
        ArrayList<Point> sockPoints = new ArrayList<>();
        ArrayList<Point> standPoints = new ArrayList<>();
        BarrierDetector.getInstance().detectBarriers(mat, shoePoints, wirePoints, sockPoints, standPoints);
        BarrierCluster cluster = lastBarrierCluster;
        if (parseItem.needCluster() && shouldRefresh()) {
            cluster = clusterBarriers(mat, shoePoints, wirePoints, sockPoints, standPoints);
            if (!parseItem.isLogMap()) {
                cluster.setCurtainList(buildCurtainList(mapGrid));
            } else {
                cluster.setCurtainList(new ArrayList<>());
            }
        }
        return cluster;
    }

    /**
     * Each barrier category is clustered with its own distance and count thresholds, taken from
     * index 0 (shoe), 1 (wire), 2 (sock) and 3 (stand) of the BarrierCluster arrays.
     */
    private BarrierCluster clusterBarriers(Mat mat, List<Point> shoePoints, List<Point> wirePoints, List<Point> sockPoints, List<Point> standPoints) {
        List<List<Integer>> shoeClusters = OpencvJniHelper.getInstance().cluster(mat, shoePoints, BarrierCluster.threshold_cluster_dis[0], BarrierCluster.threshold_cluster_cnt[0]);
        List<List<Integer>> wireClusters = OpencvJniHelper.getInstance().cluster(mat, wirePoints, BarrierCluster.threshold_cluster_dis[1], BarrierCluster.threshold_cluster_cnt[1]);
        List<List<Integer>> sockClusters = OpencvJniHelper.getInstance().cluster(mat, sockPoints, BarrierCluster.threshold_cluster_dis[2], BarrierCluster.threshold_cluster_cnt[2]);
        List<List<Integer>> standClusters = OpencvJniHelper.getInstance().cluster(mat, standPoints, BarrierCluster.threshold_cluster_dis[3], BarrierCluster.threshold_cluster_cnt[3]);
        BarrierCluster cluster = new BarrierCluster();
        cluster.setShoeClusterList(shoeClusters);
        cluster.setSockClusterList(sockClusters);
        cluster.setWireClusterList(wireClusters);
        cluster.setStandClusterList(standClusters);
        return cluster;
    }

    /**
     * Each VIRTUAL_WALL zone replaces the list, so only the last one in the input counts; no such
     * zone gives an empty list.
     */
    private List<VirtualWallBean> findVirtualWalls(List<ZoneInfo> zoneInfos, MapGrid mapGrid) {
        List<VirtualWallBean> walls = new ArrayList<>();
        int size = zoneInfos.size();
        for (int i = 0; i < size; i++) {
            ZoneInfo zoneInfo = zoneInfos.get(i);
            if (zoneInfo.getType() == ZoneType.VIRTUAL_WALL) {
                walls = virtualWallsFromRoom(zoneInfo, mapGrid);
            }
        }
        return walls;
    }

    /**
     * Reads semantic regions from the session's current map grid rather than from the argument,
     * which is used only for the corner projection. Each curtain with exactly four corners adds a
     * row [y of corner 0, y of corner 2, x of corner 0, x of corner 2], all rounded, taking
     * corners 0 and 2 as opposite corners.
     */
    private List<List<Integer>> buildCurtainList(MapGrid mapGrid) {
        List<List<Integer>> curtainList = new ArrayList<>();
        List<SemanticRegion> regions = SessionState.getInstance().getMapState().getMapGrid().getLucyMapPathMapInfoMode().getSemanticItems();
        int size = regions.size();
        for (int i = 0; i < size; i++) {
            SemanticRegion region = regions.get(i);
            if ("curtain".equals(region.getCategory())) {
                List<BoundaryPoint> corners = MapBitmapView.computeRectCorners(region.getPolygon(), mapGrid, 1.0f, 0, 0);
                if (corners.size() == 4) {
                    List<Integer> row = new ArrayList<>();
                    row.add((int) Math.round(corners.get(0).getY()));
                    row.add((int) Math.round(corners.get(2).getY()));
                    row.add((int) Math.round(corners.get(0).getX()));
                    row.add((int) Math.round(corners.get(2).getX()));
                    curtainList.add(row);
                }
            }
        }
        return curtainList;
    }

    /**
     * Wraps one stain area as a single selected designated-zone bean. Its id is the stain id
     * parsed with Integer.valueOf, so a non-numeric id throws NumberFormatException.
     */
    public List<LucyDesignateTypeBean> stainToDesignate(StainCleanInfoBean stainCleanInfoBean, MapGrid mapGrid) {
        List<LucyDesignateTypeBean> result = new ArrayList<>();
        LucyDesignateTypeBean bean = new LucyDesignateTypeBean();
        bean.setPathId(Integer.valueOf(stainCleanInfoBean.getStain_id()));
        List<Point> points = stainToPoints(mapGrid, stainCleanInfoBean.getStain_area());
        bean.setSelected(true);
        bean.setDesignateZonePoints(points);
        result.add(bean);
        return result;
    }

    /**
     * Stain corners are world points with no heading (theta 0). They go through transformPoses,
     * and null results are dropped, so the output can be shorter than the input.
     */
    private List<Point> stainToPoints(MapGrid mapGrid, List<StainCleanInfoBean.StainAreaBean> list) {
        List<Point> res = new ArrayList<>();
        List<Pose> pointList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            pointList.add(new Pose(0.0, new Vector2(list.get(i).getX(), list.get(i).getY())));
        }
        List<Pose> poses = LucyMapBuilder.getInstance().transformPoses(pointList, mapGrid);
        for (int i = 0; i < poses.size(); i++) {
            Pose pt = poses.get(i);
            if (pt != null) {
                res.add(new Point(pt.getPosition().getX(), pt.getPosition().getY()));
            }
        }
        return res;
    }

    /**
     * Synchronous form of loadRoomBoundariesAsync. Only a zone of the room segmentation type
     * produces boundaries; null or other types give an empty list.
     */
    public List<LucyRoomBoundaryBean> roomBoundaries(ZoneInfo zoneInfo, MapGrid mapGrid) {
        ArrayList<LucyRoomBoundaryBean> boundaries = new ArrayList<>();
        if (zoneInfo != null && zoneInfo.getType() == RoomDataUtils.getSegmentationType()) {
            appendRoomBoundaries(zoneInfo, mapGrid, boundaries);
        }
        return boundaries;
    }

    /**
     * One bean per CleanRoutine: the routine's count is the zone id, limit 1 means selected, and
     * its steps become pixel points through transformPoses.
     */
    private static List<LucyDesignateTypeBean> designatedZonePointsList(ZoneInfo zoneInfo, MapGrid mapGrid) {
        List<LucyDesignateTypeBean> zones = new ArrayList<>();
        List<CleanRoutine> rooms = zoneInfo.getPointsList();
        int size = rooms.size();
        List<Integer> roomIdList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            LucyDesignateTypeBean zone = new LucyDesignateTypeBean();
            CleanRoutine room = rooms.get(i);
            roomIdList.add(room.getCount());
            zone.setPathId(room.getCount());
            List<Point> points = roomBoundaryToPoints(mapGrid, room.getStepsList());
            zone.setSelected(room.getLimit() == 1);
            zone.setDesignateZonePoints(points);
            zones.add(zone);
        }
        return zones;
    }

    /**
     * Only the last zone of the requested type is kept, since each match replaces the result; a
     * null list or no match gives an empty list.
     */
    public static ArrayList<LucyDesignateTypeBean> selectByType(List<ZoneInfo> list, ZoneType zoneType, MapGrid mapGrid) {
        ArrayList<LucyDesignateTypeBean> designatedZonePointsList = new ArrayList<>();
        if (list == null) {
            return designatedZonePointsList;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ZoneInfo zoneInfo = list.get(i);
            if (zoneInfo.getType() == zoneType) {
                designatedZonePointsList = (ArrayList<LucyDesignateTypeBean>) designatedTypesFromRoom(zoneInfo, mapGrid);
            }
        }
        return designatedZonePointsList;
    }

    /**
     * Keeps each step's heading while converting its world x/y into map pixels; null poses are
     * skipped.
     */
    private static List<Point> roomBoundaryToPoints(MapGrid mapGrid, List<Vector3D> list) {
        List<Point> res = new ArrayList<>();
        List<Pose> pointList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Vector3D step = list.get(i);
            pointList.add(new Pose(step.getTheta(), new Vector2(step.getX(), step.getY())));
        }
        List<Pose> poses = LucyMapBuilder.getInstance().transformPoses(pointList, mapGrid);
        for (int i = 0; i < poses.size(); i++) {
            Pose pt = poses.get(i);
            if (pt != null) {
                res.add(new Point(pt.getPosition().getX(), pt.getPosition().getY()));
            }
        }
        return res;
    }

    /**
     * Devices that segment rooms themselves (setting "1") send rooms as MapMessage entries in the
     * zone's rooms list, read by appendRoomsV2. Others send CleanRoutine entries in the points
     * list, read by appendRoomsV1.
     */
    private void appendRoomBoundaries(ZoneInfo zoneInfo, MapGrid mapGrid, List<LucyRoomBoundaryBean> list) {
        if (!SettingsStore.getSupportRoomSegmentByDev(DeviceManager.getCurrentDevice().iotId, true).equals("1")) {
            appendRoomsV1(zoneInfo, mapGrid, list);
        } else {
            appendRoomsV2(zoneInfo, mapGrid, list);
        }
    }

    /**
     * Each routine gives a room whose id is its count, whose name comes from resolveRoomName with
     * type 0, and whose boundary is its converted steps.
     */
    private void appendRoomsV1(ZoneInfo zoneInfo, MapGrid mapGrid, List<LucyRoomBoundaryBean> list) {
        List<CleanRoutine> rooms = zoneInfo.getPointsList();
        int size = rooms.size();
        List<Integer> roomIdList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            CleanRoutine room = rooms.get(i);
            LucyRoomBoundaryBean bean = new LucyRoomBoundaryBean();
            bean.setRoomId(room.getCount());
            bean.setRoomName(resolveRoomName(room.getLabel(), room.getCount(), 0));
            bean.setSelected(room.getLimit() == 1);
            if (bean.isSelected()) {
                roomIdList.add(room.getCount());
            }
            bean.setRoomBoundary(roomBoundaryToPoints(mapGrid, room.getStepsList()));
            // the clean parameters the robot reports for the room (its entry in the layer's rooms)
            UInt32Triple params = null;
            // If several reported entries share the id, the last one wins; none leaves params
            // null, which buildCleanParamBean turns into the defaults.
            for (MapMessage reported : zoneInfo.getRoomsList()) {
                if (reported.getCount() == room.getCount()) {
                    params = reported.getHeader();
                }
            }
            bean.setRoomCleanParamAppBean(buildCleanParamBean(params));
            list.add(bean);
        }
    }

    /**
     * Keeps any name that is set and differs from the first classifier type name. Otherwise: when
     * isCurrentViva is true, the generic title plus the raw index; when it is false and the type
     * is 0, the title plus index + 1; a type in range gives roomNames[type]; a type out of range
     * gives the bare title. So with isCurrentViva false, an empty name with index 2 and type 0
     * becomes the title followed by 3.
     */
    private String resolveRoomName(String roomName, int index, int type) {
        if (DeviceManager.isCurrentViva()) {
            if (TextUtils.isEmpty(roomName) || roomName.equals(RoomClassifier.ROOM_TYPE_NAMES[0])) {
                roomName = App.getContext().getString(R.string.other_room_title) + index;
            }
        } else {
            if (TextUtils.isEmpty(roomName) || roomName.equals(RoomClassifier.ROOM_TYPE_NAMES[0])) {
                if (type == 0) {
                    // room ids (the robot's and the room label image's) count from 0; names from 1
                    roomName = App.getContext().getResources().getString(R.string.other_room_title) + (index + 1);
                } else {
                    if (type < 0 || type >= roomNames.length) {
                        roomName = App.getContext().getResources().getString(R.string.other_room_title);
                    } else {
                        roomName = roomNames[type];
                    }
                }
            }
        }
        return roomName;
    }

    /**
     * Reads rooms sent by the device. count is the id, width the room type, and frameId the name;
     * sequence 1 means selected. The cells list is the world-coordinate boundary, and the header
     * holds the clean parameters.
     */
    private void appendRoomsV2(ZoneInfo zoneInfo, MapGrid mapGrid, List<LucyRoomBoundaryBean> list) {
        List<MapMessage> rooms = zoneInfo.getRoomsList();
        int size = rooms.size();
        for (int i = 0; i < size; i++) {
            MapMessage room = rooms.get(i);
            LucyRoomBoundaryBean bean = new LucyRoomBoundaryBean();
            bean.setRoomId(room.getCount());
            bean.setRoomTypeId(room.getWidth());
            bean.setRoomName(resolveRoomName(room.getFrameId(), room.getCount(), bean.getRoomTypeId()));
            bean.setSelected(room.getSequence() == 1);
            bean.setRoomBoundary(roomBoundaryToPoints(mapGrid, room.getCellsList()));
            bean.setRoomCleanParamAppBean(buildCleanParamBean(room.getHeader()));
            list.add(bean);
        }
    }

    /**
     * Maps the triple's first, second and third values to clean order, blower mode and mopping
     * mode. A null triple gives 0, 50 and 2, matching the constructor defaults.
     */
    private RoomCleanParamAppBean buildCleanParamBean(UInt32Triple triple) {
        RoomCleanParamAppBean bean = new RoomCleanParamAppBean(0, 50, 2, 1);
        if (triple == null) {
            bean.setClean_order(0);
            bean.setClean_blower_mode(50);
            bean.setClean_mopping_mode(2);
            return bean;
        }
        bean.setClean_order(triple.getFirst());
        bean.setClean_blower_mode(triple.getSecond());
        bean.setClean_mopping_mode(triple.getThird());
        return bean;
    }

    /**
     * With native transform enabled (setting "1"), rotateGlobalPoints turns world points into map
     * pixels, using the map's align angle only when the map is beautiful. Each heading gains that
     * angle in radians (90 degrees adds pi/2), starting from the input heading at the same index.
     * Otherwise alignPoses does the conversion in Java.
     */
    public List<Pose> transformPoses(List<Pose> list, MapGrid mapGrid) {
        if (SettingsStore.getSupportNativeTransform(DeviceManager.getCurrentDevice().iotId).equals("1")) {
            ArrayList<Point2dForJni> sourcePoints = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                sourcePoints.add(new Point2dForJni(list.get(i).getPosition().getX(), list.get(i).getPosition().getY()));
            }
            Point2dForJni origin = new Point2dForJni(mapGrid.getLucyMaxX(), mapGrid.getLucyMaxY());
            double angle = mapGrid.isLucyBeautiful() ? mapGrid.getLucy_align_angle() : 0.0;
            ArrayList<Point> transformed = OpencvJniHelper.getInstance().rotateGlobalPoints(sourcePoints, mapGrid.getGrid_width(), mapGrid.getGrid_heigth(), angle, mapGrid.getCell_size(), origin);
            List<Pose> poses = new ArrayList<>();
            for (int i = 0; i < transformed.size(); i++) {
                Point pt = transformed.get(i);
                Vector2 vec = new Vector2(pt.x, pt.y);
                Pose pose = new Pose(list.get(i).getTheta() + Math.PI * angle / 180.0, vec);
                poses.add(pose);
            }
            return poses;
        }
        return alignPoses(list, mapGrid, true);
    }

    /**
     * Single-pose form of transformPoses, except that log maps always take the Java path. On the
     * native path the last point returned wins, and if none comes back the pose keeps its original
     * heading and position. The Java path falls back to the input pose if alignPoses returns
     * nothing, so a non-null pose always yields a non-null result.
     */
    public Pose transformPose(Pose pose, MapGrid mapGrid) {
        Pose out = pose;
        if (!mapGrid.isLogMap() && SettingsStore.getSupportNativeTransform(DeviceManager.getCurrentDevice().iotId).equals("1")) {
            Pose res = new Pose(pose.getTheta(), pose.getPosition());
            ArrayList<Point2dForJni> sourcePoints = new ArrayList<>();
            sourcePoints.add(new Point2dForJni(pose.getPosition().getX(), pose.getPosition().getY()));
            Point2dForJni origin = new Point2dForJni(mapGrid.getLucyMaxX(), mapGrid.getLucyMaxY());
            double angle = mapGrid.getLucy_align_angle();
            if (!mapGrid.isLucyBeautiful()) {
                angle = 0;
            }
            ArrayList<Point> transformed = OpencvJniHelper.getInstance().rotateGlobalPoints(sourcePoints, mapGrid.getGrid_width(), mapGrid.getGrid_heigth(), angle, mapGrid.getCell_size(), origin);
            for (int i = 0; i < transformed.size(); i++) {
                Point pt = transformed.get(i);
                Vector2 vec = new Vector2(pt.x, pt.y);
                res = new Pose(pose.getTheta() + angle * Math.PI / 180.0, vec);
            }
            return res;
        }
        List<Pose> poses = new ArrayList<>();
        poses.add(pose);
        List<Pose> transformed = alignPoses(poses, mapGrid, true);
        return transformed.size() > 0 ? transformed.get(0) : out;
    }

    /**
     * Converts world positions to cells of a grid built from mapGrid (row from x, column from y,
     * as in toGridCell), whether or not they fall inside. With an angle of 0.1 degrees or more,
     * each cell is then rotated about the grid centre by the angle, negated when isScanMap is
     * false, and the heading gains the angle in radians; below that the heading is unchanged. The
     * centre uses integer division, so width 201 gives x 100.
     */
    public static List<Pose> alignPoses(List<Pose> list, MapGrid mapGrid, boolean isScanMap) {
        LucyGrid newLucyGrid = new LucyGrid(mapGrid.getCell_size(), new GridSize(mapGrid.getGrid_width(), mapGrid.getGrid_heigth()), 127, new Point2D(mapGrid.getLucyMaxX(), mapGrid.getLucyMaxY()));
        int middleStartX = mapGrid.getGrid_width();
        int middleStartY = mapGrid.getGrid_heigth();
        double angle = mapGrid.isLucyBeautiful() ? mapGrid.getLucy_align_angle() : 0.0;
        List<Pose> poses = new ArrayList<>();
        BooleanObject insideFlag = new BooleanObject();
        Vector2 origin = new Vector2(middleStartX / 2, middleStartY / 2);
        if (Math.abs(angle) < ALIGN_ANGLE_ESP) {
            for (int i = 0; i < list.size(); i++) {
                Pose pose = list.get(i);
                CellCoord coord = toGridCell(pose.getPosition().getX(), pose.getPosition().getY(), newLucyGrid, insideFlag);
                poses.add(new Pose(pose.getTheta(), new Vector2(coord.getX(), coord.getY())));
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                Pose pose = list.get(i);
                CellCoord coord = toGridCell(pose.getPosition().getX(), pose.getPosition().getY(), newLucyGrid, insideFlag);
                Vector2 resultVec = MapUtils.getInstance().rotatePointAround(new Vector2(coord.getX(), coord.getY()), origin, (isScanMap ? 1 : -1) * angle);
                double theta = pose.getTheta() + Math.PI * angle / 180.0;
                poses.add(new Pose(theta, new Vector2(resultVec.getX(), resultVec.getY())));
            }
        }
        return poses;
    }

    /**
     * Same conversion as alignPoses for bare points: world to cell, then rotation about the grid
     * centre by the positive align angle when the map is beautiful and the angle is at least 0.1
     * degrees.
     */
    public static ArrayList<Point> toOpenCvPoints(List<Point2dForJni> list, MapGrid mapGrid) {
        LucyGrid newLucyGrid = new LucyGrid(mapGrid.getCell_size(), new GridSize(mapGrid.getGrid_width(), mapGrid.getGrid_heigth()), 127, new Point2D(mapGrid.getLucyMaxX(), mapGrid.getLucyMaxY()));
        int middleStartX = mapGrid.getGrid_width();
        int middleStartY = mapGrid.getGrid_heigth();
        double angle = mapGrid.isLucyBeautiful() ? mapGrid.getLucy_align_angle() : 0.0;
        Vector2 origin = new Vector2(middleStartX / 2, middleStartY / 2);
        ArrayList<Point> points = new ArrayList<>();
        BooleanObject insideFlag = new BooleanObject();
        if (Math.abs(angle) < ALIGN_ANGLE_ESP) {
            for (int i = 0; i < list.size(); i++) {
                Point2dForJni pose = list.get(i);
                CellCoord coord = toGridCell(pose.getX(), pose.getY(), newLucyGrid, insideFlag);
                points.add(new Point(coord.getX(), coord.getY()));
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                Point2dForJni pose = list.get(i);
                CellCoord coord = toGridCell(pose.getX(), pose.getY(), newLucyGrid, insideFlag);
                Vector2 resultVec = MapUtils.getInstance().rotatePointAround(new Vector2(coord.getX(), coord.getY()), origin, angle);
                points.add(new Point(resultVec.getX(), resultVec.getY()));
            }
        }
        return points;
    }

    /**
     * Converts each room's steps to pixel polygons with the native rotation, always using the
     * stored align angle whatever the beautiful flag. Rooms that yield no points are left out, so
     * indices can shift; coordinates are rounded to ints.
     */
    public static ArrayList<ArrayList<PointForJni>> roomsToPolygons(MapGrid mapGrid, ZoneInfo zoneInfo) {
        ArrayList<ArrayList<PointForJni>> outPolygons = new ArrayList<>();
        List<CleanRoutine> rooms = zoneInfo.getPointsList();
        for (int i = 0; i < rooms.size(); i++) {
            ArrayList<Point2dForJni> sourcePoints = new ArrayList<>();
            List<Vector3D> steps = rooms.get(i).getStepsList();
            for (int j = 0; j < steps.size(); j++) {
                sourcePoints.add(new Point2dForJni(steps.get(j).getX(), steps.get(j).getY()));
            }
            Point2dForJni origin = new Point2dForJni(mapGrid.getLucyMaxX(), mapGrid.getLucyMaxY());
            ArrayList<Point> points = OpencvJniHelper.getInstance().rotateGlobalPoints(sourcePoints, mapGrid.getGrid_width(), mapGrid.getGrid_heigth(), mapGrid.getLucy_align_angle(), mapGrid.getCell_size(), origin);
            if (points.size() > 0) {
                outPolygons.add(cvPointsToJni(points));
            }
        }
        return outPolygons;
    }

    /**
     * Each route entry's scoreLow and scoreHigh are used as world x and y. Non-log maps rotate
     * natively, using the align angle only when the item is beautiful. Log maps use
     * toOpenCvPoints, which checks the map grid's own beautiful flag. Empty routes are dropped.
     */
    private List<List<Point>> roomsToCleanRoutes(MapGrid mapGrid, List<Route> list, ParseLucyGridParamItem item) {
        List<List<Point>> outLines = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ArrayList<Point2dForJni> sourcePoints = new ArrayList<>();
            List<ScoreRange> ranges = list.get(i).getEntries();
            for (int j = 0; j < ranges.size(); j++) {
                sourcePoints.add(new Point2dForJni(ranges.get(j).getScoreLow(), ranges.get(j).getScoreHigh()));
            }
            Point2dForJni origin = new Point2dForJni(mapGrid.getLucyMaxX(), mapGrid.getLucyMaxY());
            ArrayList<Point> points;
            if (!item.isLogMap()) {
                points = OpencvJniHelper.getInstance().rotateGlobalPoints(sourcePoints, mapGrid.getGrid_width(), mapGrid.getGrid_heigth(), item.isBeautiful() ? mapGrid.getLucy_align_angle() : 0.0, mapGrid.getCell_size(), origin);
            } else {
                points = toOpenCvPoints(sourcePoints, mapGrid);
            }
            if (points.size() > 0) {
                outLines.add(points);
            }
        }
        return outLines;
    }

    // Copies the non-black pixels of the patch (including the fourth channel) into the map at the given rect.
    public static void blendPatch(Mat target, Mat patch, Rect rect) {
        int rows = target.rows();
        int cols = target.cols();
        int channels = target.channels();
        // Both images are copied out whole, edited as byte arrays and written back with one put
        // each.
        byte[] pixels1 = new byte[rows * cols * channels];
        target.get(0, 0, pixels1);

        int rows2 = patch.rows();
        int cols2 = patch.cols();
        int channels2 = patch.channels();
        byte[] pixels2 = new byte[rows2 * cols2 * channels2];
        patch.get(0, 0, pixels2);

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                int pos1 = row * cols + col;
                // For target pixels inside the rect, the patch pixel at the same offset from the
                // rect corner is read. It is copied, four bytes of it, unless its first three
                // channels are all zero, so black icon pixels leave the map showing. The patches
                // come from Utils.bitmapToMat as RGBA. An index past either array throws, and the
                // drawing methods catch that.
                if (row >= rect.y && row < rect.y + rect.width && col >= rect.x && col < rect.x + rect.height) {
                    int baseIndex1 = pos1 * channels;
                    int pos2 = (row - rect.y) * cols2 + col - rect.x;
                    int baseIndex2 = pos2 * channels2;
                    if (pixels2[baseIndex2] != 0 || pixels2[baseIndex2 + 1] != 0 || pixels2[baseIndex2 + 2] != 0) {
                        pixels1[baseIndex1] = pixels2[baseIndex2];
                        pixels1[baseIndex1 + 1] = pixels2[baseIndex2 + 1];
                        pixels1[baseIndex1 + 2] = pixels2[baseIndex2 + 2];
                        pixels1[baseIndex1 + 3] = pixels2[baseIndex2 + 3];
                    }
                }
            }
        }
        target.put(0, 0, pixels1);
    }

    /**
     * Draws the robot icon centred on the robot's position. A null grid returns null, and a trail
     * still at INIT_COORDINATE on both axes returns the image unchanged. The position is converted
     * with transformPose and checked against the image size before scaling, then multiplied by
     * mapScale to place the icon. The icon is decoded on every call.
     */
    public Mat drawRobotOnMat(Mat mat, MapGrid mapGrid, float scaleFactor, float mapScale) {
        if (mapGrid == null) {
            return null;
        }
        Bitmap robotIcon = BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.icon_robot_location);
        double trailX = mapGrid.getTrailX();
        double trailY = mapGrid.getTrailY();
        double trailTheta = mapGrid.getTrailTheta();
        // robotPosX starts at the sentinel so the check below can compare the trail against it.
        int robotPosX = MapGrid.INIT_COORDINATE;
        if (trailX == robotPosX && trailY == robotPosX) {
            return mat;
        }
        Pose pose = LucyMapBuilder.getInstance().transformPose(new Pose(trailTheta, new Vector2(trailX, trailY)), mapGrid);
        int robotPosY;
        if (pose != null) {
            robotPosX = (int) pose.getPosition().getX();
            robotPosY = (int) pose.getPosition().getY();
            // The heading is replaced by its whole number of degrees; it is only logged and used
            // in the sentinel check.
            trailTheta = (int) Math.toDegrees(pose.getTheta());
            NoopReporter.getInstance().report("mCurLucyPoseInfo bitmap robot robotPosX= " + robotPosX + "  robotPosY =" + robotPosY + " robotRotation =" + trailTheta);
        } else {
            robotPosY = robotPosX;
        }
        // A converted position at the sentinel with heading 0 also means there is nothing to draw.
        if (robotPosX == MapGrid.INIT_COORDINATE && robotPosY == MapGrid.INIT_COORDINATE && trailTheta == 0.0) {
            return mat;
        }
        int matWidth = mat.width();
        int matHeight = mat.height();
        if (robotPosX >= 0 && robotPosY >= 0 && robotPosX <= matWidth && robotPosY <= matHeight) {
            Mat patchMat = new Mat();
            Utils.bitmapToMat(robotIcon, patchMat);
            // Icon scale is capped at 0.6 when mapScale is 4 or more, and raised to at least 0.4
            // otherwise. mapScale 2 with factor 0.3 draws at 0.4; mapScale 5 with factor 0.8 draws
            // at 0.6.
            if (mapScale >= 4.0f) {
                if (scaleFactor > 0.6f) {
                    scaleFactor = 0.6f;
                }
            } else if (scaleFactor < 0.4f) {
                scaleFactor = 0.4f;
            }
            // The icon is resized to a square, using its width for both sides.
            Size sz = new Size(robotIcon.getWidth() * scaleFactor, robotIcon.getWidth() * scaleFactor);
            Mat scaledPatchMat = new Mat(sz, 3);
            Imgproc.resize(patchMat, scaledPatchMat, sz);

            int offsetX = (int) (robotIcon.getWidth() * scaleFactor);
            // offsetX / 2 is integer division before the float conversion, so a 37-pixel icon is
            // offset by 18.
            float halfOffset = offsetX / 2;
            Rect roi = new Rect(Math.round(robotPosX * mapScale - halfOffset), Math.round(mapScale * robotPosY - halfOffset), scaledPatchMat.cols(), scaledPatchMat.rows());
            try {
                blendPatch(mat, scaledPatchMat, roi);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mat;
    }

    /**
     * Like drawRobotOnMat, but for the dock with heading 0; a null grid returns the image
     * unchanged.
     */
    public Mat drawDockOnMat(Mat mat, MapGrid mapGrid, float scaleFactor, float mapScale) {
        if (mapGrid == null) {
            return mat;
        }
        Bitmap iconBitmap = ScreenUtils.loadBitmap(ThemeResources.dockIcon);
        double dockTrailX = mapGrid.getDockTrailX();
        double dockTrailY = mapGrid.getDockTrailY();
        double dockTrailTheta = mapGrid.getDockTrailTheta();
        int dockPosX = MapGrid.INIT_COORDINATE;
        if (dockTrailX == dockPosX && dockTrailY == dockPosX) {
            return mat;
        }
        Pose pose = LucyMapBuilder.getInstance().transformPose(new Pose(0.0, new Vector2(dockTrailX, dockTrailY)), mapGrid);
        int dockPosY;
        if (pose != null) {
            dockPosX = (int) pose.getPosition().getX();
            dockPosY = (int) pose.getPosition().getY();
            dockTrailTheta = (int) Math.toDegrees(pose.getTheta());
            NoopReporter.getInstance().report("mCurLucyPoseInfo bitmap dock dockPosX= " + dockPosX + "  dockPosY =" + dockPosY + " dockRotation =" + dockTrailTheta);
        } else {
            dockPosY = dockPosX;
        }
        if (dockPosX == MapGrid.INIT_COORDINATE && dockPosY == MapGrid.INIT_COORDINATE && dockTrailTheta == 0.0) {
            return mat;
        }
        int matWidth = mat.width();
        int matHeight = mat.height();
        if (dockPosX >= 0 && dockPosY >= 0 && dockPosX <= matWidth && dockPosY <= matHeight) {
            Mat patchMat = new Mat();
            Utils.bitmapToMat(iconBitmap, patchMat);
            // The dock icon is scaled to at most 0.3 when mapScale is 2 or more, and at least 0.25
            // otherwise. mapScale 1 with factor 0.2 draws at 0.25; mapScale 3 with factor 0.5
            // draws at 0.3.
            if (mapScale >= 2.0f) {
                if (scaleFactor > 0.3f) {
                    scaleFactor = 0.3f;
                }
            } else if (scaleFactor < 0.25f) {
                scaleFactor = 0.25f;
            }
            Size sz = new Size(iconBitmap.getWidth() * scaleFactor, iconBitmap.getWidth() * scaleFactor);
            Mat scaledPatchMat = new Mat(sz, 3);
            Imgproc.resize(patchMat, scaledPatchMat, sz, 3.0);

            int offsetX = (int) (iconBitmap.getWidth() * scaleFactor);
            float halfOffset = offsetX / 2;
            Rect roi = new Rect(Math.round(dockPosX * mapScale - halfOffset), Math.round(mapScale * dockPosY - halfOffset), scaledPatchMat.cols(), scaledPatchMat.rows());
            try {
                blendPatch(mat, scaledPatchMat, roi);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mat;
    }

    /**
     * Canvas version of drawDockOnMat that draws straight onto the bitmap, so the bitmap must be
     * mutable, since Canvas rejects immutable ones. A null bitmap is returned as is; the grid is
     * read without a null check.
     */
    public Bitmap drawDockOnBitmap(Bitmap bitmap, MapGrid mapGrid, float scaleFactor, float mapScale, boolean animFlag) {
        if (bitmap == null) {
            return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        Bitmap iconBitmap = ScreenUtils.loadBitmap(ThemeResources.dockIcon);
        double dockTrailX = mapGrid.getDockTrailX();
        double dockTrailY = mapGrid.getDockTrailY();
        double dockTrailTheta = mapGrid.getDockTrailTheta();
        int dockPosX = MapGrid.INIT_COORDINATE;
        if (dockTrailX == dockPosX && dockTrailY == dockPosX) {
            return bitmap;
        }
        Pose pose = LucyMapBuilder.getInstance().transformPose(new Pose(0.0, new Vector2(dockTrailX, dockTrailY)), mapGrid);
        int dockPosY;
        if (pose != null) {
            dockPosX = (int) pose.getPosition().getX();
            dockPosY = (int) pose.getPosition().getY();
            dockTrailTheta = (int) Math.toDegrees(pose.getTheta());
            NoopReporter.getInstance().report("mCurLucyPoseInfo bitmap dock dockPosX= " + dockPosX + "  dockPosY =" + dockPosY + " dockRotation =" + dockTrailTheta);
        } else {
            dockPosY = dockPosX;
        }
        if (dockPosX == MapGrid.INIT_COORDINATE && dockPosY == MapGrid.INIT_COORDINATE && dockTrailTheta == 0.0) {
            return bitmap;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        if (dockPosX >= 0 && dockPosY >= 0 && dockPosX <= bitmapWidth && dockPosY <= bitmapHeight) {
            // iconScale keeps 0.3 when mapScale is 2 or more and the factor is above 0.3;
            // otherwise it takes the factor, raised to 0.25 at smaller map scales. mapScale 3 with
            // 0.5 gives 0.3, mapScale 1 with 0.1 gives 0.25, and mapScale 1 with 0.4 gives 0.4.
            float iconScale = 0.3f;
            if (mapScale >= 2.0f) {
                if (!(scaleFactor > 0.3f)) {
                    iconScale = scaleFactor;
                }
            } else if (scaleFactor < 0.25f) {
                iconScale = 0.25f;
            } else {
                iconScale = scaleFactor;
            }
            Bitmap scaledIcon = MapBitmapView.scaleBitmapFiltered(iconBitmap, iconScale);

            int offsetX = (int) (iconBitmap.getWidth() * iconScale);
            float halfOffset = offsetX / 2;
            Rect roi = new Rect(Math.round(dockPosX * mapScale - halfOffset), Math.round(dockPosY * mapScale - halfOffset), scaledIcon.getWidth(), scaledIcon.getHeight());
            // The range image is drawn first so the icon sits on top. Its target width is mapScale
            // * 2 * tolerance / cellSize pixels, i.e. the tolerance diameter in cells times the
            // map scale. For example, mapScale 2, tolerance 0.5 and cell 0.05 give 40 pixels.
            // isCurrentViva picks toleranceLarge instead of the default ratio.
            if (animFlag && AppConfig.showDockRange && DeviceManager.isSingleModeDevice()) {
                Bitmap shadowBitmap = ScreenUtils.loadBitmap(ThemeResources.dockRangeIcon);
                double curTolerance = MapManageActivity.defaultThresholdRatio;
                Bitmap scaledShadowBitmap = MapBitmapView.scaleBitmapFiltered(shadowBitmap,
                        (float) (mapScale * 2.0f * (DeviceManager.isCurrentViva() ? MapManageActivity.toleranceLarge : curTolerance) / mapGrid.getCell_size())
                                / shadowBitmap.getWidth());
                // The range image is centred on the icon by shifting it up and left by half the
                // size difference; the halving is integer division before Math.round.
                int shadowOffsetX = Math.round((scaledShadowBitmap.getWidth() - roi.width) / 2);
                int shadowExpand = shadowOffsetX * 2;
                Rect shadowRoi = new Rect(roi.x - shadowOffsetX, roi.y - shadowOffsetX, roi.width + shadowExpand, roi.height + shadowExpand);
                // Each translate is undone right after drawing, so later draws use bitmap
                // coordinates.
                canvas.translate(shadowRoi.x, shadowRoi.y);
                canvas.drawBitmap(scaledShadowBitmap, new Matrix(), new Paint());
                canvas.translate(-shadowRoi.x, -shadowRoi.y);
            }
            try {
                canvas.translate(roi.x, roi.y);
                canvas.drawBitmap(scaledIcon, new Matrix(), new Paint());
                canvas.translate(-roi.x, -roi.y);
                canvas.save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Does nothing, and never calls back, unless the zone is of the room segmentation type. On API
     * 24 and later the boundaries are built through CompletableFuture.supplyAsync, so the callback
     * may run off the calling thread. Older versions build them and call back synchronously.
     */
    public void loadRoomBoundariesAsync(final ZoneInfo zoneInfo, final MapGrid mapGrid, final LoadCallback callback) {
        if (zoneInfo != null && zoneInfo.getType() == RoomDataUtils.getSegmentationType()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                CompletableFuture future = CompletableFuture.supplyAsync(new Supplier<List<LucyRoomBoundaryBean>>() {
                    @Override
                    public List<LucyRoomBoundaryBean> get() {
                        ArrayList<LucyRoomBoundaryBean> boundaries = new ArrayList<>();
                        if (zoneInfo != null && zoneInfo.getType() == RoomDataUtils.getSegmentationType()) {
                            appendRoomBoundaries(zoneInfo, mapGrid, boundaries);
                        }
                        return boundaries;
                    }
                });
                // Both handlers hang off the same future. On success thenAccept reports the list;
                // on failure exceptionally logs, reports onError(0, "") and returns null.
                future.thenAccept((Consumer<List>) list -> callSuccess(callback, list));
                future.exceptionally((Function<Throwable, List>) e -> onLoadError(callback, e));
            } else {
                callback.onSuccess(roomBoundaries(zoneInfo, mapGrid));
            }
        }
    }

    private static void callSuccess(LoadCallback callback, List data) {
        callback.onSuccess(data);
    }

    private static List onLoadError(LoadCallback callback, Throwable t) {
        t.printStackTrace();
        callback.onError(0, "");
        return null;
    }

    /**
     * Parses with an empty previous segmentation, so parseGridV2Proto never reuses an earlier
     * rotation and the native segmentation starts with no previous rooms.
     */
    public MapGrid getLucyMapGrid(byte[] bytes, ParseLucyGridParamItem parseLucyGridParamItem) {
        return parseMapGrid(bytes, parseLucyGridParamItem, new RoomSegmentationAppForJni("", 0, 0, 0, 0, 0, 0.0, 0.0, new Point2dForJni(0.0, 0.0), new ArrayList<>(), new ArrayList<>()));
    }

    /**
     * Chooses the decoder. When the device segments rooms (setting "1"), it calls parseGridV2 if
     * the item needs segmentation and parseGridV2Proto otherwise. Otherwise the stored protocol
     * version picks parseGridV1 (0) or parseGridV2Proto (1), and any other version returns an
     * empty MapGrid. The item's beautiful flag is written last and overrides what the decoder set.
     */
    public MapGrid parseMapGrid(byte[] bytes, ParseLucyGridParamItem parseLucyGridParamItem, RoomSegmentationAppForJni newRoomSegmentation) {
        // Logs the time elapsed since MapManageSelectActivity.startTime at the start and end of
        // parsing.
        NoopReporter.getInstance().report("33333333333333333333444 getLucyMapGrid start  time = " + (System.currentTimeMillis() - MapManageSelectActivity.startTime)
                + " parseLucyGridParamItem = " + parseLucyGridParamItem.toString());
        MapGrid newMapGrid = new MapGrid();
        String iotId = DeviceManager.getCurrentDevice().iotId;
        curIotId = SettingsStore.getSupportRoomSegmentByDev(iotId, true);
        if (curIotId.equals("1")) {
            if (!parseLucyGridParamItem.needSegment()) {
                newMapGrid = this.parseGridV2Proto(bytes, parseLucyGridParamItem, newRoomSegmentation);
            } else {
                newMapGrid = this.parseGridV2(bytes, parseLucyGridParamItem);
            }
        } else {
            mapVersion = SettingsStore.getLucyMapProtoVersion(DeviceManager.getCurrentDevice().iotId, true);
            if (mapVersion == 0) {
                newMapGrid = this.parseGridV1(bytes, parseLucyGridParamItem);
            } else if (mapVersion == 1) {
                newMapGrid = this.parseGridV2Proto(bytes, parseLucyGridParamItem, newRoomSegmentation);
            }
        }
        newMapGrid.setLucyBeautiful(parseLucyGridParamItem.isBeautiful());

        NoopReporter.getInstance().report("33333333333333333333444 getLucyMapGrid end  time = " + (System.currentTimeMillis() - MapManageSelectActivity.startTime));
        return newMapGrid;
    }

    /**
     * Decodes a DetectResponse whose header carries the map geometry and an already segmented,
     * rotated room layout. An unreadable message, a missing max point or a rotated size of zero
     * gives an empty MapGrid. The rooms, the header's beauty points and the geometry feed the
     * native visualizer, which draws the map and room-label images; zone lists are then extracted
     * by type.
     */
    public MapGrid parseGridV2(byte[] bytes, ParseLucyGridParamItem parseLucyGridParamItem) {
        List<ZoneInfo> zoneInfos = null;
        Report mapHeader = null;
        try {
            DetectResponse detectResponse = DetectResponse.parseFrom(bytes);
            mapHeader = detectResponse.getHeader();
            zoneInfos = detectResponse.getItemsList();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        if (mapHeader == null) {
            return new MapGrid();
        }
        if (mapHeader.getMaxPoint() == null || mapHeader.getRotatedCols() == 0 || mapHeader.getRotatedRows() == 0) {
            return new MapGrid();
        }

        MapGrid newMapGrid = new MapGrid();
        newMapGrid.setGrid_width(mapHeader.getWidth());
        newMapGrid.setGrid_heigth(mapHeader.getHeight());
        // the map views size the map by these, as for the other maps
        newMapGrid.setGrid_mid_width(mapHeader.getWidth());
        newMapGrid.setGrid_mid_heigth(mapHeader.getHeight());
        newMapGrid.setCell_size(mapHeader.getCellSize());
        newMapGrid.setCurMapId(mapHeader.getCount());
        newMapGrid.setLucyMaxX(mapHeader.getMaxPoint().getX());
        newMapGrid.setLucyMaxY(mapHeader.getMaxPoint().getY());
        newMapGrid.setLucy_align_angle(mapHeader.getAlignAngle());
        boolean needSaveRoomNameToDev = true;
        // This path always marks the map beautiful and as having robot and dock positions;
        // parseMapGrid then overwrites the beautiful flag from the item.
        newMapGrid.setLucyBeautiful(true);
        newMapGrid.setHasRobotAndChargingPos(true);

        Vector3D dockPoint = mapHeader.getDockPose();
        newMapGrid.setDockTrailX(dockPoint.getX());
        newMapGrid.setDockTrailY(dockPoint.getY());
        newMapGrid.setDockTrailTheta(dockPoint.getTheta());

        // Semantic regions are built only when the device's semantic-map flag is "1".
        if (SettingsStore.getShowSemanticMapFlag(DeviceManager.getCurrentDevice().iotId).equals("1")) {
            newMapGrid.getLucyMapPathMapInfoMode().setSemanticItems(RoomClassifier.getInstance().buildSemanticRegions(zoneInfos));
        }

        int gridWidth = newMapGrid.getGrid_width();
        int gridHeight = newMapGrid.getGrid_heigth();

        Mat imgMat = new Mat(gridHeight, gridWidth, CvType.CV_8UC4, new Scalar(0));

        // The header's plain size is stored as map rows and cols, with the rotated size, max point
        // and align angle alongside.
        RoomSegmentationAppForJni newRoomSegmentation = new RoomSegmentationAppForJni("", 0, 0, 0, 0, 0, 0.0, 0.0, new Point2dForJni(0.0, 0.0), new ArrayList<>(), new ArrayList<>());

        newRoomSegmentation.setCell_size(newMapGrid.getCell_size());
        newRoomSegmentation.setMap_id(newMapGrid.getCurMapId());
        newRoomSegmentation.setMap_rows(mapHeader.getHeight());
        newRoomSegmentation.setMap_cols(mapHeader.getWidth());
        newRoomSegmentation.setRotated_map_rows(mapHeader.getRotatedRows());
        newRoomSegmentation.setRotated_map_cols(mapHeader.getRotatedCols());
        newRoomSegmentation.setMax_point(toPoint2dForJni(mapHeader.getMaxPoint()));
        newRoomSegmentation.setMap_rotation_angle(mapHeader.getAlignAngle());

        // Header entries become integer beauty-map points, rounded from their x and y.
        ArrayList<PointForJni> beautyMapForPointIsOutRoom = toPointForJniList(mapHeader.getEntries());
        newRoomSegmentation.setBeauty_map(beautyMapForPointIsOutRoom);

        ArrayList<RoomSegmentationInfoForJni> initRooms = parseRoomSegmentation(zoneInfos);
        newRoomSegmentation.setRooms(initRooms);

        Mat imgMatLucyRoomLabel = new Mat(gridHeight, gridWidth, CvType.CV_8UC1);

        // Automatic room naming runs only when AppConfig.autoNameRooms is on, some room lacks a
        // name and isCurrentViva is true. Only then are room dots built and passed to the native
        // call, whose classification results rename the rooms; the same condition sets
        // needSaveRoomNameToDev.
        if (!AppConfig.autoNameRooms || !hasUnnamedRoom(initRooms) || !DeviceManager.isCurrentViva()) {
            needSaveRoomNameToDev = false;
        }

        ArrayList emptyDots = new ArrayList<>();
        ArrayList roomDots = needSaveRoomNameToDev ? RoomClassifier.getInstance().buildRoomDots(zoneInfos) : emptyDots;

        // Draws the rotated rooms into imgMat (4-channel) and their labels into
        // imgMatLucyRoomLabel, and returns classification results that are used only for naming.
        ArrayList<ClassifiedRoomItem> roomClassifiedResults = OpencvJniHelper.getInstance().visualizeRotatedRoomSegmentation(newRoomSegmentation, imgMat, imgMatLucyRoomLabel, roomDots, 0, 0, true, DeviceManager.getCurrentPanel().getMapStyle());
        if (needSaveRoomNameToDev) {
            initRooms = RoomClassifier.getInstance().applyClassification(initRooms, roomClassifiedResults);
            newRoomSegmentation.setRooms(initRooms);
        }
        newMapGrid.setNeedSaveRoomNameToDev(needSaveRoomNameToDev);
        newMapGrid.getLucyMapPathMapInfoMode().setSegmentation(newRoomSegmentation);

        // Boundaries come from each room's rotated contour, already in map pixels.
        List<LucyRoomBoundaryBean> roomBoundaries = toRoomBoundaries(initRooms);
        newMapGrid.getLucyMapPathMapInfoMode().setRoomBoundaries(roomBoundaries);

        // For each zone type, only the last matching zone is kept (see selectByType).
        ArrayList<LucyDesignateTypeBean> designatedZonePoints = selectByType(zoneInfos, ZoneType.DESIGNATED_AREA, newMapGrid);
        newMapGrid.getLucyMapPathMapInfoMode().setDesignatedAreas(designatedZonePoints);

        ArrayList<LucyDesignateTypeBean> noGoZonePoints = selectByType(zoneInfos, ZoneType.NO_GO_ZONE, newMapGrid);
        newMapGrid.getLucyMapPathMapInfoMode().setForbiddenAreas(noGoZonePoints);

        List<VirtualWallBean> virtualWallList = findVirtualWalls(zoneInfos, newMapGrid);
        newMapGrid.getLucyMapPathMapInfoMode().setVirtualWalls(virtualWallList);

        ArrayList<LucyDesignateTypeBean> noMoppingZonePoints = selectByType(zoneInfos, ZoneType.NO_MOPPING_ZONE, newMapGrid);
        newMapGrid.getLucyMapPathMapInfoMode().setNoMoppingZoneList(noMoppingZonePoints);
        ArrayList<LucyDesignateTypeBean> carpetAreaZonePoints = selectByType(zoneInfos, ZoneType.CARPET_AREA, newMapGrid);
        newMapGrid.getLucyMapPathMapInfoMode().setCarpetAreaList(carpetAreaZonePoints);
        ArrayList<LucyDesignateTypeBean> carpetContourArea = selectByType(zoneInfos, ZoneType.CARPET_CONTOUR, newMapGrid);
        newMapGrid.getLucyMapPathMapInfoMode().setCarpetContourList(carpetContourArea);
        ArrayList<LucyDesignateTypeBean> carpetNoDetectionArea = selectByType(zoneInfos, ZoneType.CARPET_NO_DETECTION, newMapGrid);
        newMapGrid.getLucyMapPathMapInfoMode().setNoDetectionList(carpetNoDetectionArea);

        List<PatrolLine> patrolLines = patrolLinesFromRooms(zoneInfos, newMapGrid);
        newMapGrid.getLucyMapPathMapInfoMode().setPatrolLines(patrolLines);

        // Images are attached only when the header has beauty points and at least one room;
        // otherwise the grid carries geometry and zones but no image. The same 4-channel Mat
        // serves as both the beauty image and the plain image.
        if (beautyMapForPointIsOutRoom.size() > 0 && initRooms.size() > 0) {
            newMapGrid.setImgMatLucyRoomLabel(imgMatLucyRoomLabel);
            newMapGrid.setImgLucyBeautifulMat(imgMat);
            newMapGrid.setImgMat(imgMat);
        }
        return newMapGrid;
    }

    /**
     * Copies geometry from the scan grid, then renders one of three ways: not beautiful goes to
     * applyBasicGrid, beautiful maps that fail the native test below go to buildGridFromMaps, and
     * the rest go to buildRoomGrid.
     */
    private MapGrid buildMapGrid(LucyGrid scanLucyGrid, LucyGrid senseLucyGrid, LucyGrid barrierLucyGrid, boolean isMowMode, ParseLucyGridParamItem parseLucyGridParamItem, RoomSegmentationAppForJni newRoomSegmentation) {
        boolean isBeautyMode = parseLucyGridParamItem.isBeautiful();

        MapGrid newMapGrid = new MapGrid();
        newMapGrid.setGrid_heigth((int) (scanLucyGrid.getGridSize().getRows()));
        newMapGrid.setGrid_width((int) (scanLucyGrid.getGridSize().getCols()));
        newMapGrid.setCell_size(scanLucyGrid.getCellSize());
        newMapGrid.setGrid_mid_width((int) (scanLucyGrid.getGridSize().getCols()));
        newMapGrid.setGrid_mid_heigth((int) (scanLucyGrid.getGridSize().getRows()));
        newMapGrid.setLucyMaxX(scanLucyGrid.getMaxPoint().getX());
        newMapGrid.setLucyMaxY(scanLucyGrid.getMaxPoint().getY());
        newMapGrid.setLucy_align_angle(scanLucyGrid.getAlignAngle());
        newMapGrid.setLucyBeautiful(isBeautyMode);
        newMapGrid.setGrid_mid_width(newMapGrid.getGrid_width());
        newMapGrid.setGrid_mid_heigth(newMapGrid.getGrid_heigth());
        newMapGrid.setMidStartX(0);
        newMapGrid.setMidStartY(0);
        // Passed on both as an int and, for buildGridFromMaps, as a boolean.
        int isNewMapBeauty = SettingsStore.isNewMapBeauty() ? 1 : 0;

        if (!isBeautyMode) {
            return applyBasicGrid(scanLucyGrid, senseLucyGrid, barrierLucyGrid, isMowMode, parseLucyGridParamItem, newMapGrid, isNewMapBeauty);
        }

        // The native room segmentation path is used when the device supports it and the map is not a local one.
        boolean useRoomGrid = SettingsStore.getSupportNativeTransform(DeviceManager.getCurrentDevice().iotId).equals("1") && !parseLucyGridParamItem.isLogMap();
        if (!useRoomGrid) {
            return buildGridFromMaps(isNewMapBeauty != 0, isBeautyMode, newMapGrid, scanLucyGrid, senseLucyGrid, barrierLucyGrid, isMowMode, parseLucyGridParamItem, isNewMapBeauty);
        }

        return buildRoomGrid(isBeautyMode, newMapGrid, scanLucyGrid, senseLucyGrid, barrierLucyGrid, parseLucyGridParamItem, (isBeautyMode ? newMapGrid.getLucy_align_angle() : 0.0), newRoomSegmentation);
    }

    /**
     * Renders the scan, sensor and barrier grids directly, with no beauty or eroded mask, into the
     * grid's plain image.
     */
    private MapGrid applyBasicGrid(LucyGrid scanLucyGrid, LucyGrid senseLucyGrid, LucyGrid barrierLucyGrid, boolean isMowMode, ParseLucyGridParamItem parseLucyGridParamItem, MapGrid newMapGrid, int isNewMapBeauty) {
        newMapGrid.setImgMat(renderMap(null, scanLucyGrid, senseLucyGrid, barrierLucyGrid, null, isMowMode, false));
        return newMapGrid;
    }

    /**
     * Feeds the native segmentation three masks built from the layers: sensor cells valued 1
     * (buildBarrierMask), occupancy values (buildOccupancyMat) and barrier colours. The native
     * call fills the 4-channel result image, the beauty map used for out-of-room tests, a
     * carpet-type map, and an output barrier image used for clustering.
     */
    private MapGrid buildRoomGrid(boolean isBeautyMode, MapGrid mapGrid, LucyGrid scanLucyGrid, LucyGrid senseLucyGrid, LucyGrid barrierLucyGrid, ParseLucyGridParamItem parseLucyGridParamItem, double alignAngle, RoomSegmentationAppForJni newRoomSegmentation) {
        Mat resultMat = new Mat(mapGrid.getGrid_heigth(), mapGrid.getGrid_width(), CvType.CV_8UC4, new Scalar(0));
        Mat senseMapMat = buildBarrierMask(scanLucyGrid, senseLucyGrid);
        Mat scanMapMat = buildOccupancyMat(scanLucyGrid);
        Mat barrierMat = buildVirtualWallMask(scanLucyGrid, barrierLucyGrid, isBeautyMode);
        Mat outBarrierMat = new Mat();

        Point2dForJni maxPoint = new Point2dForJni(mapGrid.getLucyMaxX(), mapGrid.getLucyMaxY());

        Mat roomLabelMat = new Mat(mapGrid.getGrid_heigth(), mapGrid.getGrid_width(), CvType.CV_8UC1, new Scalar(0));
        Mat beautyMapForPointIsOutRoomMat = new Mat(mapGrid.getGrid_heigth(), mapGrid.getGrid_width(), CvType.CV_8UC4, new Scalar(0));
        Mat carpetTypeBeautyMapMat = new Mat(mapGrid.getGrid_heigth(), mapGrid.getGrid_width(), CvType.CV_8UC1, new Scalar(0));

        // The previous segmentation is passed in, and the returned one stored, only when
        // segmentation is wanted. Otherwise an empty one is passed and the result discarded,
        // though the output images are still used.
        if (parseLucyGridParamItem.needSegment()) {
            mapGrid.setRoomSegmentationAppForJniLiving(OpencvJniHelper.getInstance().adaptPreviousRoomSegmentation(newRoomSegmentation, scanMapMat, senseMapMat, barrierMat, mapGrid.getCell_size(), maxPoint, alignAngle, new ArrayList<>(), roomLabelMat, outBarrierMat, resultMat, beautyMapForPointIsOutRoomMat, new ArrayList<>(), parseLucyGridParamItem.needMergeMap(), carpetTypeBeautyMapMat, DeviceManager.getCurrentPanel().getMapStyle()));
        } else {
            OpencvJniHelper.getInstance().adaptPreviousRoomSegmentation(new RoomSegmentationAppForJni("", 0, 0, 0, 0, 0, 0.0, 0.0, new Point2dForJni(0.0, 0.0), new ArrayList<>(), new ArrayList<>()), scanMapMat, senseMapMat, barrierMat, mapGrid.getCell_size(), maxPoint, alignAngle, new ArrayList<>(), roomLabelMat, outBarrierMat, resultMat, beautyMapForPointIsOutRoomMat, new ArrayList<>(), parseLucyGridParamItem.needMergeMap(), carpetTypeBeautyMapMat, DeviceManager.getCurrentPanel().getMapStyle());
        }
        mapGrid.setBeautyMapForPointIsOutRoom(beautyMapForPointIsOutRoomMat);
        // The grid's room-label image here is the carpet-type map from the native call.
        mapGrid.setImgMatLucyRoomLabel(carpetTypeBeautyMapMat);
        mapGrid.setScanGrid(scanLucyGrid);

        // lastBarrierCluster is always reassigned, possibly to its previous value when throttled;
        // the grid receives it only when clustering was asked for.
        lastBarrierCluster = buildBarrierCluster(parseLucyGridParamItem, outBarrierMat, mapGrid);
        if (parseLucyGridParamItem.needCluster()) {
            mapGrid.setBarrierCluster(lastBarrierCluster);
        }
        mapGrid.setImgLucyBeautifulMat(resultMat);
        // The mid size is taken from the result image, which may differ from the grid size.
        mapGrid.setGrid_mid_width(resultMat.cols());
        mapGrid.setGrid_mid_heigth(resultMat.rows());

        return mapGrid;
    }

    /**
     * Java rendering of a beautiful map. After padding, a free or occupancy mask is rotated by the
     * align angle and laid out into a floor plan, the layers are rendered against that plan, and
     * barriers are clustered on the result. When segmentation is wanted, the native helper then
     * draws rooms; otherwise the rendered image becomes the beauty image.
     */
    private MapGrid buildGridFromMaps(boolean isNewMapBeauty, boolean isBeautyMode, MapGrid mapGrid, LucyGrid scanLucyGrid, LucyGrid senseLucyGrid, LucyGrid barrierLucyGrid, boolean isMowMode, ParseLucyGridParamItem parseLucyGridParamItem, int isNewBeauty) {
        LucyGrid paddedScanMat = scanLucyGrid;
        LucyGrid paddedSensorMat = senseLucyGrid;
        LucyGrid paddedBarrierMat = barrierLucyGrid;
        Scalar background = isNewMapBeauty ? colorGray127 : colorGray240;
        double rotationAngle = 0.0;
        if (isBeautyMode) {
            rotationAngle = mapGrid.getLucy_align_angle();
        }
        new GridSize(0.0, 0.0);
        MapGrid newMapGrid = mapGrid;
        if (rotationAngle != defaultAngle) {
            // Pad the grids so the rotated map fits
            float angle = (float) scanLucyGrid.getAlignAngle();
            // Padding happens only for angles strictly between -360 and 360 and a non-zero offset.
            // The scan grid is expanded by the full offset and the sensor and barrier grids by
            // half of it. The MapGrid is replaced by one from expandMapGrid, given the offset and
            // the padded scan grid's max point.
            if (angle < 360.0f && angle > -360.0f) {
                GridSize alignOffset = MapUtils.getInstance().computeAlignOffset(scanLucyGrid, angle);
                if (alignOffset.getCols() != 0.0 || alignOffset.getRows() != 0.0) {
                    paddedScanMat = MapUtils.getInstance().expandLucyGrid(alignOffset, scanLucyGrid);
                    GridSize expandSize = new GridSize(alignOffset.getCols() / 2.0, alignOffset.getRows() / 2.0);
                    if (senseLucyGrid != null) {
                        paddedSensorMat = MapUtils.getInstance().expandLucyGrid(expandSize, senseLucyGrid);
                    }
                    if (barrierLucyGrid != null) {
                        paddedBarrierMat = MapUtils.getInstance().expandLucyGrid(expandSize, barrierLucyGrid);
                    }
                    newMapGrid = MapUtils.getInstance().expandMapGrid(alignOffset, mapGrid, paddedScanMat.getMaxPoint());
                }
            }
        }

        // New-style maps lay out the occupancy image, old-style ones the binary free mask; the
        // unrotated copy is kept for new-style rendering.
        Mat freeMask = isNewMapBeauty ? buildOccupancyMat(paddedScanMat) : buildFreeMask(paddedScanMat);
        Mat freeMaskCopy = freeMask.clone();
        Mat newMat = new Mat();
        MapUtils.getInstance().rotateImage(freeMask, newMat, rotationAngle, background);
        FullOgmLayout fullOgmLayout = new FullOgmLayout();
        ArrayList<Point> outList = new ArrayList<>();

        // The barrier colours are built on the padded geometry and rotated like the mask, with a
        // black background, before being passed to the layout.
        Mat barrierMask = buildVirtualWallMask(paddedScanMat, paddedBarrierMat, isBeautyMode);
        Mat rotatedBarrierMask = new Mat();
        MapUtils.getInstance().rotateImage(barrierMask, rotatedBarrierMask, rotationAngle, COLOR_BLACK_ALT);
        // A copy of the layout, still in rotated orientation, is stored as the beauty map that
        // parseGridV2Proto later uses to drop route points outside rooms.
        Mat floorLayoutMat = fullOgmLayout.layout(newMat, new MapConfig(), outList, paddedScanMat.getCellSize(), parseLucyGridParamItem.needSegment(), rotatedBarrierMask);
        Mat floorLayoutMatCopy = floorLayoutMat.clone();
        newMapGrid.setBeautyMapForPointIsOutRoom(floorLayoutMatCopy.clone());

        Mat renderedMat;
        // Old style: the layout is rotated back to grid orientation so each of its pixels lines up
        // with a grid cell, eroded by 3 and used as renderMap's masks, and the render is then
        // rotated forward. New style: the grid is rendered without the mask, rotated, and combined
        // with the layout by overlayMask, which uses the eroded inverted layout for its clearing
        // step.
        if (!isNewMapBeauty) {
            Mat floorLayoutMat180 = new Mat();
            MapUtils.getInstance().rotateImage(floorLayoutMat, floorLayoutMat180, rotationAngle * -1.0, isNewMapBeauty ? new Scalar(0.0) : colorGray240);
            renderedMat = renderMap(floorLayoutMat180, paddedScanMat, paddedSensorMat, paddedBarrierMat, MapUtils.getInstance().erodeImage(floorLayoutMat180, 3), isMowMode, false);
            MapUtils.getInstance().rotateImage(renderedMat, renderedMat, rotationAngle, colorEmpty);
        } else {
            Mat noStrideFloorLayoutMatCopy = renderMap(freeMaskCopy, paddedScanMat, paddedSensorMat, paddedBarrierMat, null, isMowMode, true);
            MapUtils.getInstance().rotateImage(noStrideFloorLayoutMatCopy, noStrideFloorLayoutMatCopy, rotationAngle, colorEmpty);
            Mat invertedFloorLayoutMat = invertMask(floorLayoutMatCopy.clone());
            renderedMat = overlayMask(floorLayoutMatCopy, noStrideFloorLayoutMatCopy, MapUtils.getInstance().erodeImage(invertedFloorLayoutMat, 3));
        }
        // Clustering runs on the rendered colour image before any gap filling.
        lastBarrierCluster = buildBarrierCluster(parseLucyGridParamItem, renderedMat, newMapGrid);
        if (parseLucyGridParamItem.needCluster()) {
            newMapGrid.setBarrierCluster(lastBarrierCluster);
        }
        // Only old-style maps get the native gap fill between the dark, carpet and floor colours.
        if (!isNewMapBeauty) {
            OpencvJniHelper.getInstance().fillSensorGap(renderedMat, renderedMat, colorDark, colorCarpet, colorFloor);
        }
        newMapGrid.setScanGrid(paddedScanMat);
        // Segmentation inputs are rebuilt from the padded grids and rotated by the map angle,
        // occupancy with a 127 background. When the angle is below 0.1 degrees, clones are used
        // instead.
        if (parseLucyGridParamItem.needSegment()) {
            Mat beautyMat = new Mat(newMapGrid.getGrid_heigth(), newMapGrid.getGrid_width(), CvType.CV_8UC4, new Scalar(0.0));
            Mat occupancyMat = buildOccupancyMat(paddedScanMat);
            Mat sensorMask = buildBarrierMask(paddedScanMat, paddedSensorMat);
            Mat rotatedOccupancyMat = new Mat((int) paddedScanMat.getGridSize().getRows(), (int) paddedScanMat.getGridSize().getCols(), CvType.CV_8UC1, new Scalar(0.0));
            Mat carpetMat = buildRobotMarker(paddedScanMat, paddedSensorMat);
            Mat rotatedCarpetMat = new Mat((int) paddedScanMat.getGridSize().getRows(), (int) paddedScanMat.getGridSize().getCols(), CvType.CV_8UC3, new Scalar(0.0));
            Mat rotatedSensorMask = new Mat((int) paddedScanMat.getGridSize().getRows(), (int) paddedScanMat.getGridSize().getCols(), CvType.CV_8UC3, new Scalar(0.0));
            if (Math.abs(rotationAngle) >= ALIGN_ANGLE_ESP) {
                MapUtils.getInstance().rotateImage(occupancyMat, rotatedOccupancyMat, rotationAngle, new Scalar(127.0, 127.0, 127.0));
                MapUtils.getInstance().rotateImage(carpetMat, rotatedCarpetMat, rotationAngle, new Scalar(0.0, 0.0, 0.0));
                MapUtils.getInstance().rotateImage(sensorMask, rotatedSensorMask, rotationAngle, new Scalar(0.0, 0.0, 0.0));
            } else {
                rotatedOccupancyMat = occupancyMat.clone();
                rotatedCarpetMat = carpetMat.clone();
                rotatedSensorMask = sensorMask.clone();
            }
            Mat roomLabelMat = new Mat(rotatedOccupancyMat.rows(), rotatedOccupancyMat.cols(), rotatedOccupancyMat.type(), new Scalar(0.0));
            Point2dForJni maxPoint = new Point2dForJni(newMapGrid.getLucyMaxX(), newMapGrid.getLucyMaxY());
            ArrayList<LucyRoomBoundaryBeanForOpencvJni> roomBoundaryList = new ArrayList<>();
            // When the session holds a room path and the item asks to align rooms, its boundaries
            // are passed to the native step. They are converted through roomBoundaries, so only a
            // segmentation-type zone counts.
            if (SessionState.getInstance().getMapState().getTrailStore().getRoomPath() != null && parseLucyGridParamItem.needAlignRoom()) {
                List<LucyRoomBoundaryBean> boundaries = roomBoundaries(SessionState.getInstance().getMapState().getTrailStore().getRoomPath(), newMapGrid);
                if (boundaries.size() > 0) {
                    roomBoundaryList = MapManageActivity.toJniBoundaries(boundaries);
                }
            }
            // Writes the room-coloured image into beautyMat and the labels into roomLabelMat; a
            // clone of the labels is stored.
            OpencvJniHelper.getInstance().roomSegmentAndVisualize(rotatedOccupancyMat, rotatedSensorMask, rotatedCarpetMat, rotatedBarrierMask, beautyMat, roomLabelMat, paddedScanMat.getCellSize(), maxPoint, roomBoundaryList, parseLucyGridParamItem.needMergeMap(), DeviceManager.getCurrentPanel().getMapStyle());
            newMapGrid.setImgMatLucyRoomLabel(roomLabelMat.clone());
            newMapGrid.setImgLucyBeautifulMat(beautyMat);
        } else {
            newMapGrid.setImgLucyBeautifulMat(renderedMat);
        }
        return newMapGrid;
    }

    // Limits barrier clustering to once per interval for the same device.
    private boolean shouldRefresh() {
        // A new device always refreshes and starts its timer; the same device refreshes once 30 s
        // have passed since the last refresh. For calls at 0 s on a new device, then at 10 s and
        // 31 s, the results are true, false and true, and the timer moves to 31 s.
        boolean flag = lastIotId.equals(DeviceManager.getCurrentDevice().iotId);
        boolean bl = true;
        if (flag) {
            if (System.currentTimeMillis() - lastCheckTime >= checkIntervalMs) {
                lastCheckTime = System.currentTimeMillis();
            } else {
                bl = false;
            }
        } else {
            lastIotId = DeviceManager.getCurrentDevice().iotId;
            lastCheckTime = System.currentTimeMillis();
        }
        return bl;
    }

    /**
     * Null gives an empty list. Headings are dropped, and x/y are rounded with Math.round, so 2.5
     * becomes 3 and -2.5 becomes -2.
     */
    private ArrayList<PointForJni> toPointForJniList(List<Vector3D> points) {
        ArrayList<PointForJni> list = new ArrayList<>();
        if (points == null) {
            return list;
        }
        int size = points.size();
        for (int i = 0; i < size; i++) {
            list.add(new PointForJni((int) Math.round(points.get(i).getX()), (int) Math.round(points.get(i).getY())));
        }
        return list;
    }

    /**
     * Map-pixel points go through toCellPoints to world coordinates and become proto steps with
     * heading 0, ready for the request builders.
     */
    private List<Vector3D.Builder> toProtoPoints(MapGrid mapGrid, ArrayList<PointForJni> points) {
        List<Vector3D.Builder> traces = new ArrayList<>();
        ArrayList<Point> opencvPoints = toCellPoints(mapGrid, points);
        for (int i = 0; i < opencvPoints.size(); i++) {
            Vector3D.Builder vecBuilder = Vector3D.newBuilder();
            Point opencvPoint = opencvPoints.get(i);
            vecBuilder.setX(opencvPoint.x);
            vecBuilder.setY(opencvPoint.y);
            vecBuilder.setTheta(0.0);
            traces.add(vecBuilder);
        }
        return traces;
    }

    /**
     * Copies steps unchanged, headings included, so the routine's world coordinates are sent back
     * as received.
     */
    private List<Vector3D.Builder> roomToProtoPoints(CleanRoutine room) {
        List<Vector3D.Builder> routeStep = new ArrayList<>();
        List<Vector3D> steps = room.getStepsList();
        for (int i = 0; i < steps.size(); i++) {
            Vector3D.Builder builder = Vector3D.newBuilder();
            Vector3D vecIn = steps.get(i);
            builder.setX(vecIn.getX());
            builder.setY(vecIn.getY());
            builder.setTheta(vecIn.getTheta());
            routeStep.add(builder);
        }
        return routeStep;
    }

    /**
     * Decides which of the two segmentation zone types holds the rooms, and records that choice
     * per device for buildGetRoomSegmentationRequest. It then turns every room of every zone of
     * that type into a native room record. Null input returns an empty list without touching the
     * setting.
     */
    private ArrayList<RoomSegmentationInfoForJni> parseRoomSegmentation(List<ZoneInfo> zoneInfoList) {
        ArrayList<RoomSegmentationInfoForJni> initRooms = new ArrayList<>();
        if (zoneInfoList == null) {
            return initRooms;
        }
        int len = zoneInfoList.size();
        ZoneType resultsType = ZoneType.ROOM_SEGMENTATION;
        for (int i = 0; i < len; i++) {
            ZoneInfo zoneInfo = zoneInfoList.get(i);
            // Only the first modify-type zone is examined: a non-zero modify flag selects it, and
            // the loop stops there either way.
            if (zoneInfo.getType() == ZoneType.ROOM_SEGMENTATION_MODIFY) {
                if (zoneInfo.getModifyFlag() != 0) {
                    resultsType = ZoneType.ROOM_SEGMENTATION_MODIFY;
                }
                break;
            }
        }
        if (resultsType.getNumber() == ZoneType.ROOM_SEGMENTATION_MODIFY.getNumber()) {
            SettingsStore.setRoomSegmentModify(DeviceManager.getCurrentDevice().iotId, true);
        } else {
            SettingsStore.setRoomSegmentModify(DeviceManager.getCurrentDevice().iotId, false);
        }
        for (int i = 0; i < len; i++) {
            ZoneInfo zoneInfo = zoneInfoList.get(i);
            if (zoneInfo.getType() != resultsType) {
                continue;
            }
            List<MapMessage> roomContourList = zoneInfo.getRoomsList();
            int roomContourListSize = roomContourList.size();
            for (int j = 0; j < roomContourListSize; j++) {
                MapMessage roomContour = roomContourList.get(j);
                RoomCleanParamAppBean paramAppBean = buildCleanParamBean(roomContour.getHeader());
                // The constructor and the setters below write the same fields from the same proto
                // values. width is the type, height the type index, frameId the name and count the
                // index. cells is the contour, info the seed, resolution the rotation, points the
                // rotated contour, origin the rotated seed and sequence the selection.
                RoomSegmentationInfoForJni roomSegmentationInfoForJni = new RoomSegmentationInfoForJni(roomContour.getWidth(), roomContour.getHeight(), roomContour.getFrameId(), roomContour.getCount(), toPoint2dList(roomContour.getCellsList()), toPoint2dForJni(roomContour.getInfo()), roomContour.getResolution(), toPointForJniList(roomContour.getPointsList()), toPoint2dForJni(roomContour.getOrigin()), roomContour.getSequence(), paramAppBean);
                roomSegmentationInfoForJni.setType(roomContour.getWidth());
                roomSegmentationInfoForJni.setType_index(roomContour.getHeight());
                roomSegmentationInfoForJni.setName(roomContour.getFrameId());
                roomSegmentationInfoForJni.setIndex(roomContour.getCount());
                roomSegmentationInfoForJni.setContour(toPoint2dList(roomContour.getCellsList()));
                roomSegmentationInfoForJni.setSeed(toPoint2dForJni(roomContour.getInfo()));
                roomSegmentationInfoForJni.setRotation_angle(roomContour.getResolution());
                roomSegmentationInfoForJni.setRotated_contour(toPointForJniList(roomContour.getPointsList()));
                roomSegmentationInfoForJni.setRotated_seed(toPoint2dForJni(roomContour.getOrigin()));
                roomSegmentationInfoForJni.setSelected(roomContour.getSequence());
                roomSegmentationInfoForJni.setRoomCleanParam(paramAppBean);

                initRooms.add(roomSegmentationInfoForJni);
            }
        }

        return initRooms;
    }

    /**
     * Any exception while reading the vector, such as a null argument, is logged and (0, 0) is
     * returned.
     */
    private Point2dForJni toPoint2dForJni(Vector3D pointProto) {
        Point2dForJni point2dForJni = new Point2dForJni(0.0, 0.0);
        try {
            point2dForJni = new Point2dForJni(pointProto.getX(), pointProto.getY());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return point2dForJni;
    }

    private ArrayList<Point2dForJni> toPoint2dList(List<Vector3D> pointsProto) {
        ArrayList<Point2dForJni> point2dList = new ArrayList<>();
        if (pointsProto == null) {
            return point2dList;
        }
        int size = pointsProto.size();
        for (int i = 0; i < size; i++) {
            point2dList.add(new Point2dForJni(pointsProto.get(i).getX(), pointsProto.get(i).getY()));
        }
        return point2dList;
    }

    /**
     * Decodes a Record whose named layers hold the scan, sensor and barrier grids. A missing
     * record or layer map, or a scan layer no more than 2 cells wide or high, gives an empty
     * MapGrid. The grids are rendered by buildMapGrid, then dock and robot poses, clean routes and
     * the timestamp are added.
     */
    public MapGrid parseGridV2Proto(byte[] byteArray, ParseLucyGridParamItem parseLucyGridParamItem, RoomSegmentationAppForJni newRoomSegmentation) {
        Record mapSegmentInfoV2 = parseMapProtoV2(byteArray);
        if (mapSegmentInfoV2 == null) {
            return new MapGrid();
        }

        Map<String, SensorReading> mapLayerMapV2 = mapSegmentInfoV2.getLayers();

        if (mapLayerMapV2 == null) {
            return new MapGrid();
        }
        SensorReading scanReading = mapLayerMapV2.get("scan_map");
        SensorReading senseReading = mapLayerMapV2.get("sensor_map");
        SensorReading barrierReading = mapLayerMapV2.get("barrier_map");

        // The record's align angle is the default. The override below needs all of: a beautiful
        // map, room alignment asked for, and a previous segmentation with rooms and positive cols
        // and rows.
        double lucyAlignAngle = mapSegmentInfoV2.getAlignAngle();

        // Reuse the rotation of an existing room segmentation when rooms are shown
        if (parseLucyGridParamItem.isBeautiful() && parseLucyGridParamItem.needAlignRoom() && newRoomSegmentation.getRooms().size() > 0
                && newRoomSegmentation.getMap_cols() > 0 && newRoomSegmentation.getMap_rows() > 0) {
            lucyAlignAngle = newRoomSegmentation.getMap_rotation_angle();
        }

        if (scanReading == null || scanReading.getWidth() <= 2L || scanReading.getHeight() <= 2L) {
            return new MapGrid();
        }

        // The layer offsets are the max point that every cell position is measured back from.
        LucyGrid scanLucyGrid = buildScanGrid(scanReading.getCellSize(), scanReading.getWidth(),
                scanReading.getHeight(), scanReading.getOffsetX(), scanReading.getOffsetY(), scanReading.getData());
        scanLucyGrid.setAlignAngle(lucyAlignAngle);

        LucyGrid senseLucyGrid = null;
        if (senseReading != null) {
            // Sensor cells start at 3, the value buildSensorGrid treats as untouched.
            senseLucyGrid = buildSensorGrid(
                    new LucyGrid(senseReading.getCellSize(), new GridSize(senseReading.getWidth(), senseReading.getHeight()), 3, new Point2D(senseReading.getOffsetX(), senseReading.getOffsetY())),
                    senseReading.getCellSize(), senseReading.getWidth(), senseReading.getHeight(),
                    senseReading.getOffsetX(), senseReading.getOffsetY(), senseReading.getData());
        }

        LucyGrid barrierLucyGrid = null;
        if (barrierReading != null) {
            // The layer's flags decide the record size and whether heights are read (flag 10).
            barrierLucyGrid = decodeBarrierStatus(
                    new LucyGrid(barrierReading.getCellSize(), new GridSize(barrierReading.getWidth(), barrierReading.getHeight()), 127, new Point2D(barrierReading.getOffsetX(), barrierReading.getOffsetY())),
                    barrierReading.getCellSize(), barrierReading.getWidth(), barrierReading.getHeight(),
                    barrierReading.getOffsetX(), barrierReading.getOffsetY(), barrierReading.getData(), barrierReading.getFlags());
        }

        int initRoutesSize = mapSegmentInfoV2.getRouteCount();
        boolean isSupportCleanRoute = SettingsStore.isSupportCleanRoute();
        // The item's clean-route flag is set before rendering, so later users of the item see it.
        if (isSupportCleanRoute && initRoutesSize > 0) {
            parseLucyGridParamItem.setHasCleanRoute(true);
        } else {
            parseLucyGridParamItem.setHasCleanRoute(false);
        }

        MapGrid newMapGrid = buildMapGrid(scanLucyGrid, senseLucyGrid, barrierLucyGrid, false, parseLucyGridParamItem, newRoomSegmentation);

        // NaN coordinates become INIT_COORDINATE and a NaN heading becomes 0, which the drawing
        // methods treat as nothing to draw. Dock and robot poses are read independently, and
        // hasRobotAndChargingPos follows the dock pose only.
        boolean hasRobotAndChargingPos = mapSegmentInfoV2.hasDockPose();
        newMapGrid.setHasRobotAndChargingPos(hasRobotAndChargingPos);
        double defaultTheta = 0.0;
        if (hasRobotAndChargingPos) {
            Waypoint dockWaypoint = mapSegmentInfoV2.getDockPose();
            newMapGrid.setDockTrailX(Double.isNaN(dockWaypoint.getX()) ? MapGrid.INIT_COORDINATE : dockWaypoint.getX());
            newMapGrid.setDockTrailY(Double.isNaN(dockWaypoint.getY()) ? MapGrid.INIT_COORDINATE : dockWaypoint.getY());
            newMapGrid.setDockTrailTheta(Double.isNaN(dockWaypoint.getTheta()) ? 0.0 : dockWaypoint.getTheta());
        }

        if (mapSegmentInfoV2.hasRobotPose()) {
            Waypoint trailWayPoint = mapSegmentInfoV2.getRobotPose();
            newMapGrid.setTrailX(Double.isNaN(trailWayPoint.getX()) ? MapGrid.INIT_COORDINATE : trailWayPoint.getX());
            newMapGrid.setTrailY(Double.isNaN(trailWayPoint.getY()) ? MapGrid.INIT_COORDINATE : trailWayPoint.getY());
            newMapGrid.setTrailTheta(!Double.isNaN(trailWayPoint.getTheta()) ? trailWayPoint.getTheta() : defaultTheta);
        }

        if (isSupportCleanRoute && initRoutesSize > 0) {
            List<List<Point>> cleanRoutes = roomsToCleanRoutes(newMapGrid, mapSegmentInfoV2.getRoutes(), parseLucyGridParamItem);
            // For beautiful maps, each route is rounded to integer points and passed with the
            // beauty map to operateOutlierPoints, whose result replaces the route.
            if (parseLucyGridParamItem.isBeautiful()) {
                ArrayList<ArrayList<PointForJni>> initRoutes = toPointForJniLists(cleanRoutes);
                List<List<Point>> outlierRoutes = new ArrayList<>();
                for (int i = 0; i < initRoutes.size(); i++) {
                    ArrayList<PointForJni> initPoints = initRoutes.get(i);
                    outlierRoutes.add(OpencvJniHelper.getInstance().operateOutlierPoints(newMapGrid.getBeautyMapForPointIsOutRoom(), initPoints, 0));
                }
                newMapGrid.setCleanRouteList(outlierRoutes);
            } else {
                newMapGrid.setCleanRouteList(cleanRoutes);
            }
        }

        newMapGrid.setLucyTimeStamp(mapSegmentInfoV2.getTimestamp());
        return newMapGrid;
    }

    /**
     * Inverse of transformPoses for points: map pixels back to world coordinates. The native path
     * uses the align angle whatever the beautiful flag. The Java path rotates each point about the
     * grid centre by minus the angle when the angle is at least 0.1 degrees, then applies
     * cellToPoint, so x is treated as the column and y as the row.
     */
    public ArrayList<Point> toCellPoints(MapGrid mapGrid, ArrayList<PointForJni> initPoints) {
        ArrayList<Point> opencvPoints = new ArrayList<>();

        if (SettingsStore.getSupportNativeTransform(DeviceManager.getCurrentDevice().iotId).equals("1")) {
            Point2dForJni oriCoord = new Point2dForJni(mapGrid.getLucyMaxX(), mapGrid.getLucyMaxY());
            double lucy_align_angle = mapGrid.getLucy_align_angle();
            return OpencvJniHelper.getInstance().calculateGlobalPosition(initPoints, mapGrid.getGrid_width(), mapGrid.getGrid_heigth(), lucy_align_angle, mapGrid.getCell_size(), oriCoord);
        }
        // The flag is forced to true just long enough for the angle to be read, so the stored
        // align angle is always used. It is then put back, leaving the caller's MapGrid as it was.
        boolean wasBeautiful = mapGrid.isLucyBeautiful();
        mapGrid.setLucyBeautiful(true);
        int gridWidth = mapGrid.getGrid_width();
        int gridHeight = mapGrid.getGrid_heigth();
        double oriPointX = mapGrid.getLucyMaxX();
        double oriPointY = mapGrid.getLucyMaxY();
        double cellSize = mapGrid.getCell_size();
        Vector2 newPoint = new Vector2(gridWidth / 2, gridHeight / 2);
        double lucy_align_angle = mapGrid.isLucyBeautiful() ? mapGrid.getLucy_align_angle() : 0.0;
        mapGrid.setLucyBeautiful(wasBeautiful);
        if (Math.abs(lucy_align_angle) < ALIGN_ANGLE_ESP) {
            for (int i = 0; i < initPoints.size(); i++) {
                PointForJni curPoint = initPoints.get(i);
                Point2D point2D = cellToPoint(curPoint.getX(), curPoint.getY(), gridWidth, gridHeight, oriPointX, oriPointY, cellSize);
                opencvPoints.add(new Point(point2D.getX(), point2D.getY()));
            }
        } else {
            for (int i = 0; i < initPoints.size(); i++) {
                PointForJni curPoint = initPoints.get(i);
                Vector2 rotatedPoint = MapUtils.getInstance().rotatePointAround(new Vector2(curPoint.getX(), curPoint.getY()), newPoint, -1.0 * lucy_align_angle);
                Point2D point2D = cellToPoint(rotatedPoint.getX(), rotatedPoint.getY(), gridWidth, gridHeight, oriPointX, oriPointY, cellSize);
                opencvPoints.add(new Point(point2D.getX(), point2D.getY()));
            }
        }

        return opencvPoints;
    }

    /**
     * Room records from the native side become boundary beans: the rotated contour is the
     * boundary, selection 1 means selected, and the name comes from resolveRoomName with the
     * room's type.
     */
    private List<LucyRoomBoundaryBean> toRoomBoundaries(ArrayList<RoomSegmentationInfoForJni> inRooms) {
        List<LucyRoomBoundaryBean> outRooms = new ArrayList<>();
        for (int i = 0; i < inRooms.size(); i++) {
            LucyRoomBoundaryBean roomBoundaryBean = new LucyRoomBoundaryBean();
            RoomSegmentationInfoForJni room = inRooms.get(i);
            int roomSelected = room.getSelected();
            roomBoundaryBean.setSelected(roomSelected == 1);
            roomBoundaryBean.setRoomId(room.getIndex());
            roomBoundaryBean.setRoomTypeId(room.getType());
            roomBoundaryBean.setRoomName(resolveRoomName(room.getName(), room.getIndex(), roomBoundaryBean.getRoomTypeId()));
            roomBoundaryBean.setRoomBoundary(toCvPoints(room.getRotated_contour()));
            roomBoundaryBean.setRoomCleanParamAppBean(room.getRoomCleanParam());
            outRooms.add(roomBoundaryBean);
        }
        return outRooms;
    }

    private ArrayList<Point> toCvPoints(ArrayList<PointForJni> inPoints) {
        ArrayList<Point> pathOpencvPoints = new ArrayList<>();
        int size = inPoints.size();
        for (int i = 0; i < size; i++) {
            PointForJni curPoint = inPoints.get(i);
            pathOpencvPoints.add(new Point(curPoint.getX(), curPoint.getY()));
        }
        return pathOpencvPoints;
    }

    /**
     * Rounds each point to ints with Math.round.
     */
    private static ArrayList<PointForJni> cvPointsToJni(ArrayList<Point> points) {
        ArrayList<PointForJni> list = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            list.add(new PointForJni((int) Math.round(points.get(i).x), (int) Math.round(points.get(i).y)));
        }
        return list;
    }

    /**
     * Empty routes are dropped, so route indices can shift relative to the input.
     */
    private ArrayList<ArrayList<PointForJni>> toPointForJniLists(List<List<Point>> routes) {
        ArrayList<ArrayList<PointForJni>> result = new ArrayList<>();
        for (int i = 0; i < routes.size(); i++) {
            ArrayList<PointForJni> jniPoints = new ArrayList<>();
            List<Point> points = routes.get(i);
            for (int j = 0; j < points.size(); j++) {
                jniPoints.add(new PointForJni((int) Math.round(points.get(j).x), (int) Math.round(points.get(j).y)));
            }
            if (jniPoints.size() > 0) {
                result.add(jniPoints);
            }
        }
        return result;
    }

    /**
     * Copies a decoded Config into the params object. Single-mode devices use mode "0" and only
     * the room list under key 0. Others take the mode from the proto and fill the scrubbing (mode
     * 1) and drying (mode 2) global settings from the primary items. Their room lists come from
     * keys 1 and 2, and the two mixed-mode slots from the secondary items.
     */
    public static void applyCleanParams(VivaCleanParams params, Config settings) {
        String curWorkCleanModeByProto = VivaCleanParams.getCurWorkCleanModeByProto(settings.getMode());
        params.setCleanRegionRange(settings.getParamRangeValue());
        if (DeviceManager.isSingleModeDevice()) {
            params.setCurWorkCleanMode("0");
            ItemList group = settings.getEntriesMap().get(Integer.valueOf("0"));
            if (group != null) {
                params.setLucyRoomCustomCleanParamsList(RoomCustomCleanParams.getRoomCustomCleanParamsListByProto(group.getParamsList()));
            }
        } else {
            params.setCurWorkCleanMode(curWorkCleanModeByProto);
            ScrubbingDryingMode scrubbingMode = new ScrubbingDryingMode();
            ScrubbingDryingMode dryingMode = new ScrubbingDryingMode();
            List<CleanSettings> modeParamsList = settings.getPrimaryItemsList();
            int size = modeParamsList.size();
            for (int i = 0; i < size; i++) {
                CleanSettings modeParams = modeParamsList.get(i);
                String mode = VivaCleanParams.getCurWorkCleanModeByProto(modeParams.getMode());
                int strength = modeParams.getStrength();
                int times = modeParams.getDuration();
                GlobalCleanParams globalParams = new GlobalCleanParams();
                globalParams.setCurCleanTimes(times);
                globalParams.setCurCleanStrength(strength);
                // Primary items with other modes are ignored, and a later item of the same mode
                // overwrites an earlier one.
                if (mode.equalsIgnoreCase("1")) {
                    scrubbingMode.setCleanParams(globalParams);
                } else if (mode.equalsIgnoreCase("2")) {
                    dryingMode.setCleanParams(globalParams);
                }
            }
            Map<Integer, ItemList> roomParamsMap = settings.getEntriesMap();
            ItemList scrubbingGroup = roomParamsMap.get(Integer.valueOf("1"));
            ItemList dryingGroup = roomParamsMap.get(Integer.valueOf("2"));
            if (scrubbingGroup != null) {
                scrubbingMode.setRoomCustomCleanParamsList(RoomCustomCleanParams.getRoomCustomCleanParamsListByProto(scrubbingGroup.getParamsList()));
            }
            if (dryingGroup != null) {
                dryingMode.setRoomCustomCleanParamsList(RoomCustomCleanParams.getRoomCustomCleanParamsListByProto(dryingGroup.getParamsList()));
            }
            params.setScrubbingMode(scrubbingMode);
            params.setDryingMode(dryingMode);
            List<CleanSettings> mixedParamsList = settings.getSecondaryItemsList();
            // The existing list is edited in place: mode 2 goes to index 0 and any other mode to
            // index 1. The list must already hold two entries, or List.set throws.
            List<GlobalCleanParams> mixedModeList = params.getMixedModeList();
            for (int i = 0; i < mixedParamsList.size(); i++) {
                CleanSettings modeParams = mixedParamsList.get(i);
                String mode = VivaCleanParams.getCurWorkCleanModeByProto(modeParams.getMode());
                int strength = modeParams.getStrength();
                int times = modeParams.getDuration();
                GlobalCleanParams globalParams = new GlobalCleanParams();
                globalParams.setCurCleanTimes(times);
                globalParams.setCurCleanStrength(strength);
                if (mode.equalsIgnoreCase("2")) {
                    mixedModeList.set(0, globalParams);
                } else {
                    mixedModeList.set(1, globalParams);
                }
            }
            params.setMixedModeList(mixedModeList);
        }
    }

    /**
     * The mode string is parsed with Integer.valueOf, so it must be numeric.
     */
    private CleanSettings.Builder buildCleanSettings(String mode, int strength, int times) {
        CleanSettings.Builder builder = CleanSettings.newBuilder();
        builder.setModeValue(Integer.valueOf(mode));
        builder.setStrength(strength);
        builder.setDuration(times);
        return builder;
    }

    /**
     * Null signals an unreadable V1 message to parseGridV1.
     */
    private Map<String, MapLayer> parseMapLayers(byte[] bytes) {
        try {
            return SegmentResult.parseFrom(bytes).getEntries();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null signals an unreadable record to parseGridV2Proto.
     */
    private Record parseMapProtoV2(byte[] bytes) {
        try {
            return Record.fromBytes(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies every room's custom parameters, in order, into one ItemList builder.
     */
    private ItemList.Builder buildItemList(List<RoomCustomCleanParams> list) {
        ItemList.Builder builder = ItemList.newBuilder();
        for (int i = 0; i < list.size(); i++) {
            RoomCustomCleanParams params = list.get(i);
            RoomCleanParams.Builder paramsBuilder = RoomCleanParams.newBuilder();
            paramsBuilder.setRoomId(params.getRoomId());
            paramsBuilder.setCleanLevel(params.getCleanLevel());
            paramsBuilder.setCleanTimes(params.getCleanTimes());
            paramsBuilder.setMapId(params.getMapId());
            paramsBuilder.setMoppingMode(params.getMoppingMode());
            paramsBuilder.setBlowerMode(params.getBlowerMode());
            builder.addParams(paramsBuilder.build());
        }
        return builder;
    }

    /**
     * The map-level requests here (delete, refresh, rename) use resource 1 and status 200 and
     * identify the map by the report's count.
     */
    public byte[] buildDeleteMapRequest(int mapId) {
        MapUpdate.Builder builder = MapUpdate.newBuilder();
        builder.setMode(HttpMethod.DELETE);
        builder.setResource(1);
        builder.setStatusCode(200);
        Report.ReportBuilder mapBuilder = Report.newBuilder();
        mapBuilder.setCount(mapId);
        builder.setMapInfo(mapBuilder.build());
        return builder.build().toByteArray();
    }

    /**
     * Each rectangle becomes four corners in the order start, (stop x, start y), stop, (start x,
     * stop y). Id and name are the list index, and only the SELECTED status marks a rectangle
     * selected.
     */
    public List<LucyDesignateTypeBean> toDesignateTypes(List<DrawRect> list) {
        List<LucyDesignateTypeBean> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DrawRect rect = list.get(i);
            LucyDesignateTypeBean bean = new LucyDesignateTypeBean();
            bean.setPathId(i);
            bean.setPathName("" + i);
            List<Point> points = new ArrayList<>();
            points.add(new Point(rect.startX, rect.startY));
            points.add(new Point(rect.stopX, rect.startY));
            points.add(new Point(rect.stopX, rect.stopY));
            points.add(new Point(rect.startX, rect.stopY));
            bean.setDesignateZonePoints(points);
            bean.setSelected(rect.selectStatus == LucyMapEditerSurfaceView.SelectStatus.SELECTED_STATUS);
            result.add(bean);
        }
        return result;
    }

    public byte[] buildGetVirtualWallRequest(int mapId) {
        return buildGetZoneRequest(mapId, ZoneType.VIRTUAL_WALL);
    }

    /**
     * Each wall's two pixel end points are truncated to ints and converted to world steps with
     * toProtoPoints. Walls are renumbered by position and always sent with limit 1.
     */
    public byte[] buildVirtualWallRequest(int mapId, List<VirtualWallBean> list, MapGrid mapGrid) {
        MapUpdate.Builder builder = MapUpdate.newBuilder();
        builder.setMode(HttpMethod.POST);
        builder.setResource(2);
        ZoneInfo.Builder zoneBuilder = ZoneInfo.newBuilder();
        zoneBuilder.setZoneId(mapId);
        zoneBuilder.setType(ZoneType.VIRTUAL_WALL);
        for (int i = 0; i < list.size(); i++) {
            String label = "" + i;
            VirtualWallBean bean = list.get(i);
            CleanRoutine.Builder routineBuilder = CleanRoutine.newBuilder();
            routineBuilder.setCount(i);
            routineBuilder.setLabel(label);
            ArrayList<PointForJni> points = new ArrayList<>();
            points.add(new PointForJni((int) bean.getStartX(), (int) bean.getStartY()));
            points.add(new PointForJni((int) bean.getStopX(), (int) bean.getStopY()));
            List<Vector3D.Builder> steps = toProtoPoints(mapGrid, points);
            for (int j = 0; j < steps.size(); j++) {
                routineBuilder.addSteps(steps.get(j));
            }
            routineBuilder.setLimit(1);
            zoneBuilder.addPoints(routineBuilder.build());
        }
        builder.setMapPaths(zoneBuilder.build());
        return builder.build().toByteArray();
    }

    /**
     * Only routines that convert to exactly two points become walls; limit 1 marks a wall
     * selected.
     */
    public List<VirtualWallBean> virtualWallsFromRoom(ZoneInfo zoneInfo, MapGrid mapGrid) {
        List<VirtualWallBean> walls = new ArrayList<>();
        if (zoneInfo != null && zoneInfo.getType() == ZoneType.VIRTUAL_WALL) {
            List<CleanRoutine> rooms = zoneInfo.getPointsList();
            int size = rooms.size();
            for (int i = 0; i < size; i++) {
                CleanRoutine room = rooms.get(i);
                List<Point> points = roomBoundaryToPoints(mapGrid, room.getStepsList());
                if (points.size() == 2) {
                    float startX = (float) points.get(0).x;
                    float startY = (float) points.get(0).y;
                    float stopX = (float) points.get(1).x;
                    float stopY = (float) points.get(1).y;
                    VirtualWallBean bean = new VirtualWallBean(startX, startY, stopX, stopY);
                    bean.setPathId(room.getCount());
                    bean.setSelected(room.getLimit() == 1 ? LucyMapEditerSurfaceView.VirtualWallStatus.SELECTED_STATUS
                            : LucyMapEditerSurfaceView.VirtualWallStatus.NORMAL_STATUS);
                    walls.add(bean);
                }
            }
        }
        return walls;
    }

    /**
     * Any failure is logged, and the freshly constructed, possibly partly filled params are
     * returned.
     */
    public VivaCleanParams parseCleanParams(byte[] bytes) {
        VivaCleanParams params = new VivaCleanParams();
        try {
            applyCleanParams(params, Config.parseFrom(bytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public byte[] buildGetDesignatedAreaRequest(int mapId) {
        return buildGetZoneRequest(mapId, ZoneType.DESIGNATED_AREA);
    }

    /**
     * Synchronized on this object. The condition accepts no-go, no-mopping and carpet-area zones
     * only when isForbidden is true, designated areas only when it is false, and carpet-contour
     * and no-detection zones either way. Each routine becomes a rectangle from its first and third
     * steps, converted to map pixels and rounded.
     */
    public synchronized List<DrawRect> drawRectsFromZone(ZoneInfo zoneInfo, MapGrid mapGrid, boolean isForbidden) {
        List<DrawRect> rects = new ArrayList<>();
        if (zoneInfo != null) {
            ZoneType zoneType = zoneInfo.getType();
            if (isForbidden && (zoneType == ZoneType.NO_GO_ZONE || zoneType == ZoneType.NO_MOPPING_ZONE || zoneType == ZoneType.CARPET_AREA)
                    || zoneType == ZoneType.CARPET_CONTOUR || zoneType == ZoneType.CARPET_NO_DETECTION
                    || !isForbidden && zoneType == ZoneType.DESIGNATED_AREA) {
                List<CleanRoutine> rooms = zoneInfo.getPointsList();
                int size = rooms.size();
                List<Integer> roomIdList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    CleanRoutine room = rooms.get(i);
                    roomIdList.add(room.getCount());
                    List<Vector3D> steps = room.getStepsList();
                    // Rectangle kind 1 is used for the forbidden family and 2 otherwise.
                    DrawRect rect = new DrawRect(0, 0, 0, 0, isForbidden ? 1 : 2, LucyMapEditerSurfaceView.SelectStatus.NORMAL_STATUS);
                    for (int j = 0; j < steps.size(); j++) {
                        Vector3D step = steps.get(j);
                        if (j == 0) {
                            Pose pose = getInstance().transformPose(new Pose(step.getTheta(), new Vector2(step.getX(), step.getY())), mapGrid);
                            if (pose != null) {
                                rect.setStartX((int) Math.round(pose.getPosition().getX()));
                                rect.setStartY((int) Math.round(pose.getPosition().getY()));
                            }
                        } else if (j == 2) {
                            Pose pose = getInstance().transformPose(new Pose(step.getTheta(), new Vector2(step.getX(), step.getY())), mapGrid);
                            if (pose != null) {
                                rect.setStopX((int) Math.round(pose.getPosition().getX()));
                                rect.setStopY((int) Math.round(pose.getPosition().getY()));
                            }
                        }
                    }
                    rect.setSelectedRunStatus(room.getLimit() == 1);
                    rect.setPathId(room.getCount());
                    // Editor type mapping: no-go 1, designated 2, no-mopping 7, carpet area and
                    // carpet contour keep 8, no-detection 9, anything else 1.
                    int editerType = 8;
                    if (zoneType != ZoneType.NO_GO_ZONE) {
                        if (zoneType == ZoneType.DESIGNATED_AREA) {
                            editerType = 2;
                        } else if (zoneType == ZoneType.NO_MOPPING_ZONE) {
                            editerType = 7;
                        } else if (zoneType != ZoneType.CARPET_AREA && zoneType != ZoneType.CARPET_CONTOUR) {
                            if (zoneType == ZoneType.CARPET_NO_DETECTION) {
                                editerType = 9;
                            } else {
                                editerType = 1;
                            }
                        }
                    } else {
                        editerType = 1;
                    }
                    rect.setMapEditerType(editerType);
                    rects.add(rect);
                }
            }
        }
        return rects;
    }

    public byte[] buildGetCarpetAreaRequest(int mapId) {
        return buildGetZoneRequest(mapId, ZoneType.CARPET_AREA);
    }

    public byte[] buildGetCarpetContourRequest(int mapId) {
        return buildGetZoneRequest(mapId, ZoneType.CARPET_CONTOUR);
    }

    public byte[] buildGetCarpetNoDetectionRequest(int mapId) {
        return buildGetZoneRequest(mapId, ZoneType.CARPET_NO_DETECTION);
    }

    /**
     * Inverse of applyCleanParams. Single-mode devices send mode 0 and the room list under key 0.
     * Others send the current mode, the scrubbing and drying settings as primary items (modes 1
     * and 2), mixed slot 0 as mode 2 and slot 1 as mode 1, and the room lists under keys 1 and 2,
     * matching how applyCleanParams reads them back.
     */
    public byte[] buildCleanParamsRequest(VivaCleanParams params) {
        Config.ConfigBuilder builder = Config.newBuilder();
        String curWorkCleanMode = params.getCurWorkCleanMode();
        builder.setParamRange(ParamRange.forNumber(params.getCleanRegionRange()));
        if (DeviceManager.isSingleModeDevice()) {
            builder.setModeValue(Integer.valueOf("0"));
            GeneratedMessageLite.Builder groupBuilder = buildItemList(params.getLucyRoomCustomCleanParamsList());
            builder.putEntry(Integer.valueOf("0"), (ItemList) groupBuilder.build());
        } else {
            // curWorkCleanMode must be a numeric string, and the mixed list needs at least two
            // entries.
            builder.setModeValue(Integer.valueOf(curWorkCleanMode));
            builder.addPrimaryItem(buildCleanSettings("1", params.getScrubbingMode().getCleanParams().getCurCleanStrength(),
                    params.getScrubbingMode().getCleanParams().getCurCleanTimes()).build());
            builder.addPrimaryItem(buildCleanSettings("2", params.getDryingMode().getCleanParams().getCurCleanStrength(),
                    params.getDryingMode().getCleanParams().getCurCleanTimes()).build());
            List<GlobalCleanParams> mixedModeList = params.getMixedModeList();
            GlobalCleanParams firstMixed = mixedModeList.get(0);
            builder.addSecondaryItem(buildCleanSettings("2", firstMixed.getCurCleanStrength(), firstMixed.getCurCleanTimes()).build());
            GlobalCleanParams secondMixed = mixedModeList.get(1);
            builder.addSecondaryItem(buildCleanSettings("1", secondMixed.getCurCleanStrength(), secondMixed.getCurCleanTimes()).build());
            List<RoomCustomCleanParams> scrubbingRooms = params.getScrubbingMode().getRoomCustomCleanParamsList();
            List<RoomCustomCleanParams> dryingRooms = params.getDryingMode().getRoomCustomCleanParamsList();
            GeneratedMessageLite.Builder scrubbingBuilder = buildItemList(scrubbingRooms);
            GeneratedMessageLite.Builder dryingBuilder = buildItemList(dryingRooms);
            builder.putEntry(Integer.valueOf("1"), (ItemList) scrubbingBuilder.build());
            builder.putEntry(Integer.valueOf("2"), (ItemList) dryingBuilder.build());
        }
        return builder.build().toByteArray();
    }

    public byte[] buildRefreshMapRequest(int mapId) {
        MapUpdate.Builder builder = MapUpdate.newBuilder();
        builder.setMode(HttpMethod.REFRESH);
        builder.setResource(1);
        builder.setStatusCode(200);
        Report.ReportBuilder mapBuilder = Report.newBuilder();
        mapBuilder.setCount(mapId);
        builder.setMapInfo(mapBuilder.build());
        return builder.build().toByteArray();
    }

    public byte[] buildRenameMapRequest(int mapId, String mapName) {
        MapUpdate.Builder builder = MapUpdate.newBuilder();
        builder.setMode(HttpMethod.POST);
        builder.setResource(1);
        builder.setStatusCode(200);
        Report.ReportBuilder mapBuilder = Report.newBuilder();
        mapBuilder.setCount(mapId);
        mapBuilder.setLabel(mapName);
        builder.setMapInfo(mapBuilder.build());
        return builder.build().toByteArray();
    }

    /**
     * All routines of a patrol zone are merged into one line whose id is the last routine's count,
     * and each point's index restarts at 0 for every routine. A zone with no routines, a null grid
     * or a different type gives an empty list.
     */
    public List<PatrolLine> patrolLinesFromRoom(ZoneInfo zoneInfo, MapGrid mapGrid) {
        List<PatrolLine> lines = new ArrayList<>();
        if (zoneInfo != null && mapGrid != null && zoneInfo.getType() == ZoneType.PATROL_ROUTE) {
            PatrolLine line = new PatrolLine();
            List<DrawLine> drawLines = new ArrayList<>();
            List<CleanRoutine> rooms = zoneInfo.getPointsList();
            int size = rooms.size();
            for (int i = 0; i < size; i++) {
                CleanRoutine room = rooms.get(i);
                line.setPathId(room.getCount());
                List<Point> points = roomBoundaryToPoints(mapGrid, room.getStepsList());
                for (int j = 0; j < points.size(); j++) {
                    drawLines.add(new DrawLine((float) points.get(j).x, (float) points.get(j).y, j,
                            LucyMapEditerSurfaceView.SelectStatus.NORMAL_STATUS));
                }
            }
            if (size > 0) {
                line.setDrawLineList(drawLines);
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * Steps are copied as received, so the routines must already hold world coordinates. Routines
     * are renumbered by position and sent with limit 1.
     */
    public byte[] buildCarpetContourRequest(int mapId, List<CleanRoutine> list) {
        MapUpdate.Builder builder = MapUpdate.newBuilder();
        builder.setMode(HttpMethod.POST);
        builder.setResource(2);
        ZoneInfo.Builder zoneBuilder = ZoneInfo.newBuilder();
        zoneBuilder.setZoneId(mapId);
        zoneBuilder.setType(ZoneType.CARPET_CONTOUR);
        for (int i = 0; i < list.size(); i++) {
            String label = "" + i;
            CleanRoutine room = list.get(i);
            CleanRoutine.Builder routineBuilder = CleanRoutine.newBuilder();
            routineBuilder.setCount(i);
            routineBuilder.setLabel(label);
            List<Vector3D.Builder> steps = roomToProtoPoints(room);
            for (int j = 0; j < steps.size(); j++) {
                routineBuilder.addSteps(steps.get(j));
            }
            routineBuilder.setLimit(1);
            zoneBuilder.addPoints(routineBuilder.build());
        }
        builder.setMapPaths(zoneBuilder.build());
        return builder.build().toByteArray();
    }

    /**
     * Semantic instances travel as resource 4 inside a DetectResponse with one SEMANTIC_INSTANCE
     * zone. Each region sends its id, name, category and enabled flag (1 or 0).
     */
    public byte[] buildSemanticInstanceRequest(int mapId, List<SemanticRegion> list, MapGrid mapGrid) {
        MapUpdate.Builder builder = MapUpdate.newBuilder();
        builder.setMode(HttpMethod.POST);
        builder.setResource(4);
        GeneratedMessageLite.Builder detectBuilder = DetectResponse.newBuilder();
        ZoneInfo.Builder zoneBuilder = ZoneInfo.newBuilder();
        zoneBuilder.setZoneId(mapId);
        zoneBuilder.setType(ZoneType.SEMANTIC_INSTANCE);
        for (int i = 0; i < list.size(); i++) {
            SemanticRegion region = list.get(i);
            int id = region.getId();
            String name = region.getName();
            Catalog.Builder instanceBuilder = Catalog.newBuilder();
            instanceBuilder.setId(id);
            instanceBuilder.setName(name);
            instanceBuilder.setCategory(region.getCategory());
            instanceBuilder.setFlag(region.isEnabled() ? 1 : 0);
            zoneBuilder.addExtraPoints(instanceBuilder.build());
        }
        ((DetectResponse.DetectResponseBuilder) detectBuilder).addItems(zoneBuilder.build());
        builder.setMapLayers((DetectResponse) detectBuilder.build());
        return builder.build().toByteArray();
    }

    /**
     * Editor types 1, 2, 7, 8, 10 and 9 map to no-go, designated, no-mopping, carpet-area,
     * carpet-contour and no-detection zones; any other type leaves the zone type unset. Each
     * rectangle is sent as four corners converted to world steps.
     */
    public byte[] buildRectZoneRequest(int mapId, List<DrawRect> list, MapGrid mapGrid, int editerType) {
        MapUpdate.Builder builder = MapUpdate.newBuilder();
        builder.setMode(HttpMethod.POST);
        builder.setResource(2);
        ZoneInfo.Builder zoneBuilder = ZoneInfo.newBuilder();
        zoneBuilder.setZoneId(mapId);
        if (editerType == 1) {
            zoneBuilder.setType(ZoneType.NO_GO_ZONE);
        } else if (editerType == 2) {
            zoneBuilder.setType(ZoneType.DESIGNATED_AREA);
        } else if (editerType == 7) {
            zoneBuilder.setType(ZoneType.NO_MOPPING_ZONE);
        } else if (editerType == 8) {
            zoneBuilder.setType(ZoneType.CARPET_AREA);
        } else if (editerType == 10) {
            zoneBuilder.setType(ZoneType.CARPET_CONTOUR);
        } else if (editerType == 9) {
            zoneBuilder.setType(ZoneType.CARPET_NO_DETECTION);
        }
        for (int i = 0; i < list.size(); i++) {
            String label = "" + i;
            DrawRect rect = list.get(i);
            CleanRoutine.Builder routineBuilder = CleanRoutine.newBuilder();
            routineBuilder.setCount(i);
            routineBuilder.setLabel(label);
            ArrayList<PointForJni> points = new ArrayList<>();
            points.add(new PointForJni(rect.startX, rect.startY));
            points.add(new PointForJni(rect.stopX, rect.startY));
            points.add(new PointForJni(rect.stopX, rect.stopY));
            points.add(new PointForJni(rect.startX, rect.stopY));
            List<Vector3D.Builder> steps = toProtoPoints(mapGrid, points);
            for (int j = 0; j < steps.size(); j++) {
                routineBuilder.addSteps(steps.get(j));
            }
            // Only designated areas and unmapped types carry the rectangle's run selection; every
            // listed restricted or carpet type is always sent with limit 1.
            if (editerType != 1 && editerType != 7 && editerType != 8 && editerType != 10 && editerType != 9) {
                routineBuilder.setLimit(rect.isSelectedRunStatus() ? 1 : 0);
            } else {
                routineBuilder.setLimit(1);
            }
            zoneBuilder.addPoints(routineBuilder.build());
        }
        builder.setMapPaths(zoneBuilder.build());
        return builder.build().toByteArray();
    }

    /**
     * Null gives an empty list. The spot pose comes first, then each clean-range point, all
     * rotated into map pixels with the align angle only when the map is beautiful.
     */
    public List<Point> spotToPoints(VivaSpotInfoBean bean, MapGrid mapGrid) {
        ArrayList<Point2dForJni> points = new ArrayList<>();
        if (bean == null) {
            return new ArrayList<>();
        }
        VivaSpotInfoBean.SpotPoseBean spotPose = bean.getSpot_pose();
        points.add(new Point2dForJni(spotPose.getX(), spotPose.getY()));
        List<VivaSpotInfoBean.CleanRangeBean> cleanRange = bean.getClean_range();
        for (int i = 0; i < cleanRange.size(); i++) {
            points.add(new Point2dForJni(cleanRange.get(i).getX(), cleanRange.get(i).getY()));
        }
        Point2dForJni origin = new Point2dForJni(mapGrid.getLucyMaxX(), mapGrid.getLucyMaxY());
        double angle = mapGrid.isLucyBeautiful() ? mapGrid.getLucy_align_angle() : 0.0;
        return OpencvJniHelper.getInstance().rotateGlobalPoints(points, mapGrid.getGrid_width(), mapGrid.getGrid_heigth(), angle, mapGrid.getCell_size(), origin);
    }

    /**
     * Decodes a V1 map message holding named scan, sensor and barrier layers. Without a scan
     * layer, a blank 127 grid sized from the sensor layer is used and the render runs in mow mode;
     * without either layer, an empty MapGrid is returned. Barrier records are read with flag 0, so
     * they are 9 bytes each with no heights.
     */
    public MapGrid parseGridV1(byte[] bytes, ParseLucyGridParamItem parseLucyGridParamItem) {
        Map<String, MapLayer> layers = parseMapLayers(bytes);
        if (layers == null) {
            return new MapGrid();
        }
        MapLayer scanEntry = layers.get("scan_map");
        MapLayer sensorEntry = layers.get("sensor_map");
        MapLayer barrierEntry = layers.get("barrier_map");
        LucyGrid noBarrierGrid = null;
        Reading scanData = scanEntry != null ? scanEntry.getScanMapMsg().getMap() : null;
        Reading sensorData = sensorEntry != null ? sensorEntry.getOccupancyGridMsg().getMap() : null;
        Reading barrierData = barrierEntry != null ? barrierEntry.getBarrierMapMsg().getMap() : null;
        LucyGrid scanLucyGrid;
        if (scanData != null) {
            scanLucyGrid = buildScanGrid(scanData.getCellSize(), scanData.getWidth(), scanData.getHeight(), scanData.getOffsetX(), scanData.getOffsetY(), scanData.getPayload());
        } else {
            if (sensorData == null) {
                return new MapGrid();
            }
            scanLucyGrid = new LucyGrid(sensorData.getCellSize(), new GridSize(sensorData.getWidth(), sensorData.getHeight()), 127, new Point2D(sensorData.getOffsetX(), sensorData.getOffsetY()));
        }
        return buildMapGrid(scanLucyGrid,
                sensorData != null
                        ? buildSensorGrid(new LucyGrid(sensorData.getCellSize(), new GridSize(sensorData.getWidth(), sensorData.getHeight()), 3, new Point2D(sensorData.getOffsetX(), sensorData.getOffsetY())),
                        sensorData.getCellSize(), sensorData.getWidth(), sensorData.getHeight(), sensorData.getOffsetX(), sensorData.getOffsetY(), sensorData.getPayload()) : null,
                barrierData != null
                        ? decodeBarrierStatus(new LucyGrid(barrierData.getCellSize(), new GridSize(barrierData.getWidth(), barrierData.getHeight()), 127, new Point2D(barrierData.getOffsetX(), barrierData.getOffsetY())),
                        barrierData.getCellSize(), barrierData.getWidth(), barrierData.getHeight(), barrierData.getOffsetX(), barrierData.getOffsetY(), barrierData.getPayload(), 0) : noBarrierGrid,
                scanData == null, parseLucyGridParamItem,
                new RoomSegmentationAppForJni("", 0, 0, 0, 0, 0, 0.0, 0.0, new Point2dForJni(0.0, 0.0), new ArrayList<>(), new ArrayList<>()));
    }

    /**
     * The map-list request uses GET on resource 0 with an empty track message.
     */
    public byte[] buildGetMapListRequest() {
        MapUpdate.Builder builder = MapUpdate.newBuilder();
        builder.setMode(HttpMethod.GET);
        builder.setResource(0);
        builder.setStatusCode(200);
        builder.setMapList(Track.newBuilder().build());
        return builder.build().toByteArray();
    }

    /**
     * Run requests use resource 3 and carry the map id, the zone type (here the room segmentation
     * type) and the ids to run.
     */
    public byte[] buildRunRoomsRequest(int mapId, List<Integer> list) {
        MapUpdate.Builder builder = MapUpdate.newBuilder();
        builder.setMode(HttpMethod.RUN);
        builder.setResource(3);
        builder.setStatusCode(200);
        IntValues.IntValuesBuilder runBuilder = IntValues.newBuilder();
        runBuilder.setCount(mapId);
        runBuilder.setZone(RoomDataUtils.getSegmentationType());
        for (int i = 0; i < list.size(); i++) {
            runBuilder.addValues(list.get(i).intValue());
        }
        builder.setPathCommand(runBuilder);
        return builder.build().toByteArray();
    }

    public byte[] buildRunZonesRequest(int mapId, List<Integer> list, ZoneType zoneType) {
        MapUpdate.Builder builder = MapUpdate.newBuilder();
        builder.setMode(HttpMethod.RUN);
        builder.setResource(3);
        builder.setStatusCode(200);
        IntValues.IntValuesBuilder runBuilder = IntValues.newBuilder();
        runBuilder.setCount(mapId);
        runBuilder.setZone(zoneType);
        for (int i = 0; i < list.size(); i++) {
            runBuilder.addValues(list.get(i).intValue());
        }
        builder.setPathCommand(runBuilder);
        return builder.build().toByteArray();
    }

    /**
     * Zone reads send only the map id and the zone type on resource 2; the typed get wrappers all
     * call this.
     */
    public byte[] buildGetZoneRequest(int mapId, ZoneType zoneType) {
        MapUpdate.Builder builder = MapUpdate.newBuilder();
        builder.setMode(HttpMethod.GET);
        builder.setResource(2);
        ZoneInfo.Builder zoneBuilder = ZoneInfo.newBuilder();
        zoneBuilder.setZoneId(mapId);
        zoneBuilder.setType(zoneType);
        builder.setMapPaths(zoneBuilder.build());
        return builder.build().toByteArray();
    }

    /**
     * Public form of parseMapProtoV2: returns null when the bytes cannot be parsed.
     */
    public Record parseMapResponse(byte[] bytes) {
        try {
            return Record.fromBytes(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Encodes the edited rooms for the event's map, with the zone type from the event and the
     * session's naming type as the level. The encoding follows the device's segmentation setting,
     * matching how appendRoomBoundaries reads rooms back. For any setting other than "1" it writes
     * routines with world boundaries; for "1" it writes MapMessage rooms carrying id, name, type,
     * selection and clean parameters but no boundary.
     */
    public byte[] buildRoomEditRequest(MapManageInfoEvent event) {
        int mapid = event.getMapid();
        MapGrid mapGrid = event.getMapGrid();
        MapUpdate.Builder builder = MapUpdate.newBuilder();
        builder.setMode(HttpMethod.POST);
        builder.setResource(2);
        ZoneInfo.Builder zoneBuilder = ZoneInfo.newBuilder();
        zoneBuilder.setZoneId(mapid);
        zoneBuilder.setType(event.getMapPathType());
        zoneBuilder.setLevel(SessionState.getInstance().getMapState().loadNamingType());
        List<LucyRoomBoundaryBean> list = event.getmLucyRoomBoundaryBeanList();
        boolean segmentByDev = SettingsStore.getSupportRoomSegmentByDev(DeviceManager.getCurrentDevice().iotId, true).equals("1");
        List<Integer> selectedIds = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LucyRoomBoundaryBean bean = list.get(i);
            if (!segmentByDev) {
                CleanRoutine.Builder routineBuilder = CleanRoutine.newBuilder();
                routineBuilder.setCount(bean.getRoomId());
                routineBuilder.setLabel(bean.getRoomName());
                List<Point> roomBoundary = bean.getRoomBoundary();
                ArrayList<PointForJni> points = new ArrayList<>();
                for (int j = 0; j < roomBoundary.size(); j++) {
                    Point point = roomBoundary.get(j);
                    // Pixel coordinates are truncated, not rounded, before conversion to world
                    // steps.
                    points.add(new PointForJni((int) point.x, (int) point.y));
                }
                List<Vector3D.Builder> steps = toProtoPoints(mapGrid, points);
                for (int j = 0; j < steps.size(); j++) {
                    routineBuilder.addSteps(steps.get(j));
                }
                routineBuilder.setLimit(bean.isSelected() ? 1 : 0);
                if (bean.isSelected()) {
                    selectedIds.add(bean.getRoomId());
                }
                zoneBuilder.addPoints(routineBuilder.build());
                // its clean settings go in the layer's rooms, where the robot's answer gives them back (appendRoomsV1)
                RoomCleanParamAppBean params = bean.getRoomCleanParamAppBean();
                if (params != null) {
                    zoneBuilder.addRooms(MapMessage.newBuilder().setCount(bean.getRoomId()).setHeader(UInt32Triple.newBuilder()
                            .setFirst(params.getClean_order()).setSecond(params.getClean_blower_mode()).setThird(params.getClean_mopping_mode()).build()));
                }
            } else {
                MapMessage.Builder roomBuilder = MapMessage.newBuilder();
                roomBuilder.setCount(bean.getRoomId());
                roomBuilder.setFrameId(bean.getRoomName());
                roomBuilder.setWidth(bean.getRoomTypeId());
                roomBuilder.setSequence(bean.isSelected() ? 1 : 0);
                RoomCleanParamAppBean roomCleanParamAppBean = bean.getRoomCleanParamAppBean();
                UInt32Triple.Builder paramsBuilder = UInt32Triple.newBuilder();
                // The header is added only when the room has clean parameters.
                if (roomCleanParamAppBean != null) {
                    paramsBuilder.setSecond(roomCleanParamAppBean.getClean_blower_mode());
                    paramsBuilder.setThird(roomCleanParamAppBean.getClean_mopping_mode());
                    paramsBuilder.setFirst(roomCleanParamAppBean.getClean_order());
                    roomBuilder.setHeader(paramsBuilder.build());
                }
                if (bean.isSelected()) {
                    selectedIds.add(bean.getRoomId());
                }
                zoneBuilder.addRooms(roomBuilder);
            }
        }
        builder.setMapPaths(zoneBuilder.build());
        return builder.build().toByteArray();
    }

    public byte[] buildGetNoMoppingZoneRequest(int mapId) {
        return buildGetZoneRequest(mapId, ZoneType.NO_MOPPING_ZONE);
    }

    /**
     * Each bean needs at least three points; points 0 and 2 are used as opposite corners and
     * rounded. The rectangles get kind 2 and the bean's selection, but no path id.
     */
    public List<DrawRect> toDrawRects(List<LucyDesignateTypeBean> list) {
        List<DrawRect> rects = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LucyDesignateTypeBean bean = list.get(i);
            List<Point> designateZonePoints = bean.getDesignateZonePoints();
            DrawRect rect = new DrawRect((int) Math.round(designateZonePoints.get(0).x),
                    (int) Math.round(designateZonePoints.get(0).y), (int) Math.round(designateZonePoints.get(2).x),
                    (int) Math.round(designateZonePoints.get(2).y), 2, LucyMapEditerSurfaceView.SelectStatus.NORMAL_STATUS);
            rect.setSelectedRunStatus(bean.isSelected());
            rects.add(rect);
        }
        return rects;
    }

    public byte[] buildGetPatrolRouteRequest(int mapId) {
        return buildGetZoneRequest(mapId, ZoneType.PATROL_ROUTE);
    }

    /**
     * Only the last patrol-route zone is kept, as each match replaces the list.
     */
    public List<PatrolLine> patrolLinesFromRooms(List<ZoneInfo> list, MapGrid mapGrid) {
        List<PatrolLine> lines = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ZoneInfo zoneInfo = list.get(i);
            if (zoneInfo.getType() == ZoneType.PATROL_ROUTE) {
                lines = patrolLinesFromRoom(zoneInfo, mapGrid);
            }
        }
        return lines;
    }

    public byte[] buildGetNoGoZoneRequest(int mapId) {
        return buildGetZoneRequest(mapId, ZoneType.NO_GO_ZONE);
    }

    /**
     * Asks for the modify-type segmentation when parseRoomSegmentation last found modified rooms
     * for this device, so the request targets the zone type the rooms came from.
     */
    public byte[] buildGetRoomSegmentationRequest(int mapId) {
        return buildGetZoneRequest(mapId, SettingsStore.isRoomSegmentModify(DeviceManager.getCurrentDevice().iotId) ? ZoneType.ROOM_SEGMENTATION_MODIFY : ZoneType.ROOM_SEGMENTATION);
    }
}
