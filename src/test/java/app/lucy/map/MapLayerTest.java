/*
 * Sends map requests to a RobotRig and checks the results of the app's own decoding and drawing.
 * For lucyProductType, the GET_LUCY_MAP reply goes through MapLoadTask into a MapGrid. Its label
 * Mat is split into rooms, and MapBitmapView paints the grid. For maxProductType, ScreenUtils
 * decodes the GET_MAP reply and GridMapParser parses it. A room edit is sent through
 * MapManagePresenter, stored by the rig's robot and turned back into boundaries by LucyMapBuilder.
 * Each test calls start first, which sets rig and command, and tearDown closes both afterwards.
 */
package app.lucy.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import app.device.command.RobotCommand;
import app.device.command.RobotRig;
import app.listener2.HomeViewListener;
import app.telemetry.ZoneInfo;
import app.telemetry.ZoneType;
import app.util.DeviceManager;
import app.util.GridMapParser;
import app.util.RoomDataUtils;
import app.util.ScreenUtils;

import com.belrero.trifohome.OpencvJniHelper;
import com.belrero.trifohome.Point2dForJni;
import com.belrero.trifohome.RoomSegmentationAppForJni;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.event.MapManageInfoEvent;
import com.belrero.trifohome.view.MapBitmapView;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.jpountz.lz4.LZ4Factory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import presenter.MapManagePresenter;
import task.MapLoadTask;

/**
 * The map layer of a Viva (Lucy map format) against the stand-in robot: its GET_LUCY_MAP reply
 * (Base64 of LZ4) made into a grid with rooms by the detail screen's MapLoadTask / LucyMapBuilder
 * and drawn by MapBitmapView, a Max's GET_MAP grid through GridMapParser, a room edit built by
 * LucyMapBuilder, kept by the robot and read back through the map editors' MapManagePresenter, and
 * the replies the parser cannot read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapLayerTest {
    /**
     * Set by start. Both stay null in a test that never calls it, so tearDown checks them before
     * use.
     */
    private RobotRig rig;
    private RobotCommand command;

    @Before
    public void setUp() {
        // as the app does when it starts (SplashActivity.initOpenCv)
        assertTrue(OpenCVLoader.initDebug());
    }

    /** The stand-in robot as this product, the current device. */
    private void start(int productId) throws Exception {
        rig = new RobotRig().start(false, productId);
        // Saving rig.device makes it the current device, so code that reads the current device
        // from DeviceManager sees this product.
        DeviceManager.saveDevice(rig.device);
        command = new RobotCommand(rig.device);
        command.queryText(rig.textSink());
    }

    @After
    public void tearDown() throws Exception {
        // The command connection is closed before the rig it talks to is stopped.
        if (command != null) {
            command.disconnect();
        }
        if (rig != null) {
            rig.stop();
        }
    }

    /** The map as the detail screen loads it: MapLoadTask, beautified and segmented into rooms. */
    private static MapGrid load(String data, int sourceSize) {
        // MapLoadTask reports through a Handler rather than a return value, so the result is
        // caught in this reference. Any message other than MSG_LOAD_MAP_BITMAP is consumed and
        // ignored.
        AtomicReference<MapGrid> grid = new AtomicReference<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == MapLoadTask.MSG_LOAD_MAP_BITMAP) {
                grid.set((MapGrid) msg.obj);
            }
            return true;
        });
        // Gives the task an empty previous segmentation: a blank name, zero numbers and empty
        // lists.
        RoomSegmentationAppForJni none = new RoomSegmentationAppForJni("", 0, 0, 0, 0, 0, 0.0, 0.0, new Point2dForJni(0.0, 0.0), new ArrayList<>(), new ArrayList<>());
        // run() executes on the test thread. The message it posts reaches the handler only when
        // the main looper is idled, so if no load message was posted, load returns null.
        new MapLoadTask(data, handler, true, true, sourceSize, none).run();
        shadowOf(Looper.getMainLooper()).idle();
        return grid.get();
    }

    private MapGrid robotMap() {
        // Requests map "0". The reply's lz4_source_size is passed along as the unpacked length the
        // task must expect.
        command.getLucyMap("0");
        QLRPDataItem reply = rig.reply("GET_LUCY_MAP");
        return load(reply.getData(), reply.getLz4_source_size());
    }

    /** What a MapBitmapView of 720 x 1000 px hands its listener for this grid (null: nothing). */
    private static Bitmap draw(MapBitmapView view, MapGrid grid) {
        // The view gets an exact 720 x 1000 size and a layout before updateMapGrid is called, and
        // the listener is attached before that call. draw returns whatever the listener received
        // during it.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1000);
        AtomicReference<Bitmap> drawn = new AtomicReference<>();
        view.setmDrawBitmapListen(drawn::set);
        view.updateMapGrid(grid, false);
        return drawn.get();
    }

    /** The colour MapBitmapView gave one cell of the map it drew. */
    private static int cellColour(Bitmap bitmap, MapBitmapView view, int col, int row) {
        float scale = view.getPointScale();
        // Samples the middle of the cell. With a scale of 9 px per cell, column 12 maps to
        // mapStartX + (int) (12.5 * 9) = mapStartX + 112.
        return bitmap.getPixel(view.getMapStartX() + (int) ((col + 0.5f) * scale), view.getMapStartY() + (int) ((row + 0.5f) * scale));
    }

    private static int rgba(Mat mat, int col, int row) {
        double[] p = mat.get(row, col);
        // The Mat pixel is read as channels p[0] to p[3] in R, G, B, A order and repacked into
        // Android's ARGB int, so it can be compared with Bitmap.getPixel.
        return Color.argb((int) p[3], (int) p[0], (int) p[1], (int) p[2]);
    }

    @Test
    public void robotMapIsSegmentedIntoRoomsAndDrawnInTheirColours() throws Exception {
        start(DeviceManager.lucyProductType.getProductId());   // a robot whose map the app segments
        MapGrid grid = robotMap();
        assertEquals(80, grid.getGrid_width());
        assertEquals(60, grid.getGrid_heigth());

        // the wall at column 25 with its door splits the floor into two rooms
        Mat labels = grid.getImgMatLucyRoomLabel();
        // detectRooms reads the label Mat filled during load, and exactly two rooms are expected.
        List<LucyRoomBoundaryBean> rooms = RoomDataUtils.detectRooms(labels);
        assertEquals(2, rooms.size());
        // Cells (12, 45) and (60, 45) lie on either side of column 25. Each must belong to a room
        // (index >= 0), and to different rooms.
        int left = OpencvJniHelper.getInstance().getRoomIndexByPoint(labels, 12, 45);
        int right = OpencvJniHelper.getInstance().getRoomIndexByPoint(labels, 60, 45);
        assertTrue(left >= 0 && right >= 0);
        assertNotEquals(left, right);

        MapBitmapView view = new MapBitmapView(RuntimeEnvironment.getApplication());
        Bitmap bitmap = draw(view, grid);
        assertNotNull(bitmap);
        Mat picture = grid.getImgLucyBeautifulMat();
        int leftColour = cellColour(bitmap, view, 12, 45);
        int rightColour = cellColour(bitmap, view, 60, 45);
        // Each drawn pixel must equal the beautified Mat at the same cell, which ties the view's
        // colours to the segmentation output. Differing colours show that each room got its own.
        assertEquals(rgba(picture, 12, 45), leftColour);
        assertEquals(rgba(picture, 60, 45), rightColour);
        assertNotEquals(leftColour, rightColour);
    }

    @Test
    public void maxGridMapIsCroppedToTheKnownCellsAndDrawnInThePaletteColours() throws Exception {
        start(DeviceManager.maxProductType.getProductId());
        command.getMap();
        // as the Max detail screen reads the GET_MAP reply
        String data = ScreenUtils.decodeMapString(rig.reply("GET_MAP").getData());
        // ISO-8859-1 maps each char 0 to 255 to one byte, so the raw cell bytes survive the String
        // round trip.
        MapGrid grid = GridMapParser.getInstance().parseGridMap(data.getBytes(StandardCharsets.ISO_8859_1));
        // 60 x 60 cells, of which the 40 x 40 from (10, 10) are known (5: unknown)
        assertEquals(60, grid.getGrid_width());
        assertEquals(40, grid.getGrid_mid_width());
        assertEquals(40, grid.getGrid_mid_heigth());
        assertEquals(10, grid.getMidStartX());
        assertEquals(10, grid.getMidStartY());

        MapBitmapView view = new MapBitmapView(RuntimeEnvironment.getApplication());
        Bitmap bitmap = draw(view, grid);
        assertNotNull(bitmap);
        assertEquals(GridMapParser.gridColors[10], cellColour(bitmap, view, 5, 0));    // wall
        assertEquals(GridMapParser.gridColors[0], cellColour(bitmap, view, 5, 30));    // floor
    }

    @Test
    public void maxGridMapWithAKnownCellInTheTopRowIsCroppedFromThatRow() throws Exception {
        start(DeviceManager.maxProductType.getProductId());
        command.getMap();
        byte[] data = ScreenUtils.decodeMapString(rig.reply("GET_MAP").getData()).getBytes(StandardCharsets.ISO_8859_1);
        // Index 24 + 5 is written as row 0, column 5, so the cell bytes are taken to start 24
        // bytes in. One known cell in row 0 pulls the crop's top from row 10 to row 0.
        data[24 + 5] = 0;   // floor in row 0, column 5; the rest as the robot sent it
        MapGrid grid = GridMapParser.getInstance().parseGridMap(data);
        // rows 0 to 49 are known
        assertEquals(0, grid.getMidStartY());
        // The bottom of the crop stays at row 10 + 40 - 1 = 49, so the height from row 0 becomes
        // 50.
        assertEquals(50, grid.getGrid_mid_heigth());
    }

    @Test
    public void roomEditIsKeptByTheRobotAndReadBack() throws Exception {
        start(DeviceManager.lucyProductType.getProductId());   // a robot whose map the app segments
        MapGrid grid = robotMap();
        List<LucyRoomBoundaryBean> rooms = RoomDataUtils.detectRooms(grid.getImgMatLucyRoomLabel());
        // Both rooms get names and room 0 is marked selected, so the round trip can compare name
        // and selection.
        rooms.get(0).setRoomName("Kitchen");
        rooms.get(0).setSelected(true);
        rooms.get(1).setRoomName("Hall");

        List<String> calls = new ArrayList<>();
        List<ZoneInfo> zones = new ArrayList<>();
        // A dynamic Proxy implements HomeViewListener. It logs every call by method name, keeps
        // each onDeviceStatus argument, and returns null for all methods.
        HomeViewListener view = (HomeViewListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{HomeViewListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    if ("onDeviceStatus".equals(method.getName())) {
                        zones.add((ZoneInfo) args[0]);
                    }
                    return null;
                });
        MapManagePresenter presenter = new MapManagePresenter(view);
        presenter.setDevice(rig.device);
        // The presenter subscribes before anything is sent, so replies from the robot reach the
        // proxy.
        presenter.subscribeToPush();

        MapManageInfoEvent edit = new MapManageInfoEvent();
        edit.setMapid(1);
        edit.setMapGrid(grid);
        edit.setMapPathType(RoomDataUtils.getSegmentationType());
        edit.setmLucyRoomBoundaryBeanList(rooms);
        // buildRoomEditRequest packs the event's map id, grid, segmentation type and rooms into
        // raw data. The test then waits for onRefresh and checks that the robot holds two
        // ROOM_SEGMENTATION zones.
        presenter.sendRawData(LucyMapBuilder.getInstance().buildRoomEditRequest(edit));
        RobotRig.await(() -> calls.contains("onRefresh"));
        assertEquals(2, rig.robot.getZones(ZoneType.ROOM_SEGMENTATION_VALUE).getPointsList().size());

        // the screen then asks the robot for the rooms of map 1
        presenter.sendSetting(1);
        RobotRig.await(() -> zones.size() == 1);
        // The one ZoneInfo reported through onDeviceStatus is turned back into room boundaries
        // against the same grid that was sent.
        List<LucyRoomBoundaryBean> back = LucyMapBuilder.getInstance().roomBoundaries(zones.get(0), grid);
        assertEquals(2, back.size());
        for (int i = 0; i < 2; i++) {
            LucyRoomBoundaryBean sent = rooms.get(i);
            LucyRoomBoundaryBean got = back.get(i);
            assertEquals(sent.getRoomId(), got.getRoomId());
            assertEquals(sent.getRoomName(), got.getRoomName());
            assertEquals(sent.isSelected(), got.isSelected());
            assertEquals(sent.getRoomBoundary().size(), got.getRoomBoundary().size());
            for (int k = 0; k < sent.getRoomBoundary().size(); k++) {
                Point a = sent.getRoomBoundary().get(k);
                Point b = got.getRoomBoundary().get(k);
                // Order and count of the points must match exactly, but each point may move by at
                // most one cell on either axis.
                assertTrue(a + " came back as " + b, Math.abs(a.x - b.x) <= 1 && Math.abs(a.y - b.y) <= 1);
            }
        }
    }

    @Test
    public void unreadableMapRepliesGiveAnEmptyMapThatIsNotDrawn() throws Exception {
        start(DeviceManager.vivaProductType.getProductId());
        command.getLucyMap("0");
        QLRPDataItem good = rig.reply("GET_LUCY_MAP");
        // The Base64 text is unpacked to its LZ4 bytes so decompressLz4 can be given the exact
        // size and sizes one off.
        byte[] packed = Base64.decode(good.getData(), Base64.DEFAULT);
        // the size the reply announces is the one the block unpacks to; any other is refused
        assertNotNull(ScreenUtils.decompressLz4(packed, good.getLz4_source_size(), "test"));
        assertNull(ScreenUtils.decompressLz4(packed, good.getLz4_source_size() + 1, "test"));
        assertNull(ScreenUtils.decompressLz4(packed, good.getLz4_source_size() - 1, "test"));

        byte[] notAMap = "not a map".getBytes(StandardCharsets.US_ASCII);
        // A valid LZ4 block whose content is not a map, encoded like a reply and passed with its
        // true length, so decompression itself succeeds.
        String notAMapReply = Base64.encodeToString(LZ4Factory.fastestInstance().fastCompressor().compress(notAMap), Base64.NO_WRAP);
        MapGrid[] grids = {
                load("", 0),
                load(notAMapReply, notAMap.length),
                load(good.getData(), good.getLz4_source_size() + 1),
        };
        // Every case must still give a MapGrid, with width 0, and MapBitmapView must not hand its
        // listener a bitmap for it.
        for (MapGrid grid : grids) {
            assertNotNull(grid);
            assertEquals(0, grid.getGrid_width());
            assertNull(draw(new MapBitmapView(RuntimeEnvironment.getApplication()), grid));
        }
    }
}
