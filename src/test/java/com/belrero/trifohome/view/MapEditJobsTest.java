package com.belrero.trifohome.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import app.telemetry.ZoneInfo;
import app.telemetry.ZoneType;
import app.util.DeviceManager;
import app.util.SettingsStore;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.VirtualWallBean;
import com.belrero.trifohome.customview.LucyMapEditerSurfaceView;
import com.belrero.trifohome.customview.VivaMapEditSurfaceView;
import com.belrero.trifohome.ui.popwindows.TipPopup;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Viva no-go editor (VivaNoGoZoneEditActivity) against the stand-in robot's map:
 * no-go zones and virtual walls are drawn, moved and deleted on the robot, and come back from it
 * when the editor opens again; a wall on the dock is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MapEditJobsTest {
    private MapRig rig;
    private MapGrid grid;

    @Before
    public void setUp() throws Exception {
        rig = new MapRig().start(DeviceManager.vivaProductType.getProductId());
        grid = rig.loadMap("Home");
    }

    @After
    public void tearDown() throws Exception {
        if (rig != null) {
            rig.stop();
        }
    }

    /** A finger drag on the map from (x0, y0) to (x1, y1). */
    public static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
        MapRig.idle();
    }

    static void tap(View view, float x, float y) {
        drag(view, x, y, x, y);
    }

    /** The tick on the shape being edited: what the map view calls when it is tapped. */
    static void confirm(LucyMapEditerSurfaceView view) throws Exception {
        Field field = LucyMapEditerSurfaceView.class.getDeclaredField("confirmListener");
        field.setAccessible(true);
        ((LucyMapEditerSurfaceView.ConfirmListener) field.get(view)).onConfirm();
        MapRig.idle();
    }

    /** Until the screen has had the robot's answer to what it sent (its refresh flag is down). */
    private static void awaitAnswer(VivaNoGoZoneEditActivity screen) throws Exception {
        Field field = VivaNoGoZoneEditActivity.class.getDeclaredField("needRefresh");
        field.setAccessible(true);
        MapRig.await(() -> {
            try {
                return !field.getBoolean(screen);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    private int robotZones(ZoneType type) {
        ZoneInfo zones = rig.robot.getZones(type.getNumber());
        return zones == null ? -1 : zones.getPointsList().size();
    }

    /** The editor, once the robot has answered its zone requests (the carpet, asked after the walls and zones, is shown). */
    private VivaNoGoZoneEditActivity openEditor() {
        VivaNoGoZoneEditActivity screen = rig.open(VivaNoGoZoneEditActivity.class, MapRig.mapIntent(VivaNoGoZoneEditActivity.class));
        VivaMapEditSurfaceView map = screen.findViewById(R.id.list_map_edit_surfaceview);
        MapRig.await(() -> !map.getCarpetRectList().isEmpty());
        return screen;
    }

    @Test
    public void noGoZonesAndVirtualWallsAreDrawnMovedAndDeleted() throws Exception {
        VivaNoGoZoneEditActivity screen = openEditor();
        VivaMapEditSurfaceView map = screen.findViewById(R.id.list_map_edit_surfaceview);
        int pad = map.getViewPadding();

        // the no-go tab puts a zone on the dock; its corner is dragged in, the zone dragged into
        // a corner of the room, and the tick sends it
        MapRig.click(screen.findViewById(R.id.ll_no_goZone));
        DrawRect zone = map.getCurrentDrawRectNoGoZoneRemovePadding().get(0);
        drag(map, zone.stopX + pad, zone.stopY + pad, zone.stopX - 80 + pad, zone.stopY - 80 + pad);
        DrawRect smaller = map.getCurrentDrawRectNoGoZoneRemovePadding().get(0);
        assertTrue(smaller.stopX < zone.stopX - 40 && smaller.stopY < zone.stopY - 40);
        float cx = (smaller.startX + smaller.stopX) / 2f + pad;
        float cy = (smaller.startY + smaller.stopY) / 2f + pad;
        drag(map, cx, cy, cx - 300, cy - 300);
        DrawRect moved = map.getCurrentDrawRectNoGoZoneRemovePadding().get(0);
        assertEquals(smaller.stopX - smaller.startX, moved.stopX - moved.startX);
        assertTrue(moved.startX < 10 && moved.startY < 10);
        confirm(map);
        MapRig.await(() -> robotZones(ZoneType.NO_GO_ZONE) == 1);

        // the wall tab sends the zones kept and puts a wall by the dock; it is dragged away to
        // the bottom of the room and the tick sends it
        MapRig.click(screen.findViewById(R.id.ll_virtual_wall));
        assertEquals(1, map.getVirtualWallBeanList().size());
        VirtualWallBean placed = map.getVirtualWallBeanList().get(0);
        float wx = (placed.getStartX() + placed.getStopX()) / 2 + pad;
        drag(map, wx, placed.getStartY() + pad, wx, placed.getStartY() + pad + 300);
        confirm(map);
        MapRig.await(() -> robotZones(ZoneType.VIRTUAL_WALL) == 1);
        awaitAnswer(screen);

        // a tap selects the wall, a tap on its delete mark removes it, on the robot too
        VirtualWallBean wall = map.getVirtualWallBeanList().get(0);
        tap(map, (wall.getStartX() + wall.getStopX()) / 2 + pad, wall.getStartY() + pad);
        tap(map, wall.getConfirmPoint().x + pad, wall.getConfirmPoint().y + pad);
        MapRig.await(() -> robotZones(ZoneType.VIRTUAL_WALL) == 0);
        assertTrue(map.getVirtualWallBeanList().isEmpty());

        // opened again, the editor shows the zone the robot keeps, where it was moved to
        VivaMapEditSurfaceView again = openEditor().findViewById(R.id.list_map_edit_surfaceview);
        MapRig.await(() -> again.getCurrentDrawRectNoGoZoneRemovePadding().size() == 1);
        DrawRect shown = again.getCurrentDrawRectNoGoZoneRemovePadding().get(0);
        assertEquals(moved.startX, shown.startX, 2);
        assertEquals(moved.startY, shown.startY, 2);
        assertEquals(moved.stopX, shown.stopX, 2);
        assertEquals(moved.stopY, shown.stopY, 2);
        assertTrue(again.getVirtualWallBeanList().isEmpty());
    }

    @Test
    public void aMapWithoutAKeptPictureTakesTheFurnitureButton() throws Exception {
        Intent intent = MapRig.mapIntent(VivaNoGoZoneEditActivity.class);
        LucyMapManageInfoBean map = intent.getParcelableExtra("lucy_map_manage_info");
        map.setMap_id(2);
        map.setMap_name("Upstairs");
        VivaNoGoZoneEditActivity screen = rig.open(VivaNoGoZoneEditActivity.class, intent.putExtra("lucy_map_manage_info", map));
        boolean shown = SettingsStore.isEditMapShowElementFurniture(DeviceManager.getCurrentDevice().iotId);
        MapRig.click(screen.findViewById(R.id.con_map_element_furniture));
        assertEquals(!shown, SettingsStore.isEditMapShowElementFurniture(DeviceManager.getCurrentDevice().iotId));
    }

    @Test
    public void theZoneEditorsBackButtonClosesIt() throws Exception {
        MapManageActivity screen = rig.open(MapManageActivity.class, MapRig.mapIntent(MapManageActivity.class));
        MapRig.click(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWallOnTheDockIsRefusedAndMovedOffItReachesTheRobot() throws Exception {
        VivaNoGoZoneEditActivity screen = openEditor();
        VivaMapEditSurfaceView map = screen.findViewById(R.id.list_map_edit_surfaceview);
        int pad = map.getViewPadding();
        float scale = (map.getWidth() - 2f * pad) / grid.getGrid_width();
        MapRig.click(screen.findViewById(R.id.ll_virtual_wall));
        VirtualWallBean wall = map.getVirtualWallBeanList().get(0);
        float wx = (wall.getStartX() + wall.getStopX()) / 2;
        float wy = wall.getStartY();
        // the dock, in map cells, on the screen
        float dx = (float) MapManageActivity.buildMapTransform(grid).getPosition().getX() * scale;
        float dy = (float) MapManageActivity.buildMapTransform(grid).getPosition().getY() * scale;
        // dragged onto the dock, its tick shows the warning and sends nothing
        drag(map, wx + pad, wy + pad, dx + pad, dy + pad);
        VirtualWallBean onDock = map.getVirtualWallBeanList().get(0);
        tap(map, onDock.getClosePoint().x + pad, onDock.getClosePoint().y + pad);
        PopupWindow warning = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(warning instanceof TipPopup && warning.isShowing());
        MapRig.idleFor(1500);
        assertNull(rig.robot.getZones(ZoneType.VIRTUAL_WALL.getNumber()));
        // the warning closed, the wall dragged off the dock and ticked: the robot keeps it
        MapRig.click(warning.getContentView().findViewById(R.id.btn_ok));
        float ox = (onDock.getStartX() + onDock.getStopX()) / 2 + pad;
        drag(map, ox, onDock.getStartY() + pad, ox, onDock.getStartY() + pad + 200);
        VirtualWallBean moved = map.getVirtualWallBeanList().get(0);
        assertTrue(moved.getStartY() > onDock.getStartY() + 100);
        tap(map, moved.getClosePoint().x + pad, moved.getClosePoint().y + pad);
        MapRig.await(() -> robotZones(ZoneType.VIRTUAL_WALL) == 1);
    }
}
