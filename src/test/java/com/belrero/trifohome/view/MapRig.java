package com.belrero.trifohome.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.cloud.ResultCallback;
import app.device.command.RobotCommand;
import app.device.command.RobotRig;
import app.device.command.SessionState;
import app.lucy.map.LucyMapBuilder;
import app.lucy.map.ParseLucyGridParamItem;
import app.telemetry.MapUpdate;
import app.telemetry.ZoneInfo;
import app.util.DeviceManager;
import app.util.PicCache;
import app.util.ScreenUtils;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.opencv.android.OpenCVLoader;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.robot.StandInRobot;

/**
 * The map screens' set-up: the stand-in cloud and one stand-in robot on 127.0.0.1, the SDK signed
 * in with the robot bound and the MQTT subscription up, the robot saved as the current device;
 * loadMap leaves the robot's map in the session and its picture in PicCache as the detail screen
 * does before a map screen opens.
 */
class MapRig {
    static final String IOT_ID = RobotRig.IOT_ID;

    private RobotRig base;
    StandInRobot robot;
    DeviceBean device;
    private ActivityController<?> screen;
    private ActivityController<?> detail;
    private ActivityController<DeviceListAcitity> list;
    private boolean detailStopped;

    /** Cloud, robot of this product, sign-in and binding (RobotRig's); the robot is the current device. */
    MapRig start(int productId) throws Exception {
        base = new RobotRig().start(false, productId);
        robot = base.robot;
        device = base.device;
        device.displayName = "Map robot";
        DeviceManager.saveDevice(device);
        // the splash screen loads OpenCV, which the maps are drawn with
        OpenCVLoader.initDebug();
        return this;
    }


    /**
     * The robot's map as the detail screen leaves it for the map screens: its GET_LUCY_MAP reply
     * parsed as MapLoadTask does into the session's map grid, and the map's picture (one pixel a
     * cell, as the detail screen makes it) kept under the map's name.
     */
    MapGrid loadMap(String mapName) throws Exception {
        return loadMap(mapName, false);
    }

    /** The zones the robot answers to one map-manager request (LUCY_MAP_MGR), as the screens read them. */
    ZoneInfo zones(byte[] request) throws Exception {
        MapUpdate asked = MapUpdate.parseFrom(request);
        RobotCommand command = new RobotCommand(device);
        AtomicReference<MapUpdate> reply = new AtomicReference<>();
        command.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String text) {
                QLRPDataItem item = App.getGson().fromJson(text, QLRPDataItem.class);
                if ("LUCY_MAP_MGR".equals(item.getCmd())) {
                    try {
                        MapUpdate answer = MapUpdate.parseFrom(ScreenUtils.downloadBytes(item.getData(), item.getLz4_source_size(), "MapRig"));
                        // every listener hears the answers to a detail screen's own requests: this request's is of its kind and layer
                        if (answer.getResource() == asked.getResource() && answer.getMapPaths().getTypeValue() == asked.getMapPaths().getTypeValue()) {
                            reply.compareAndSet(null, answer);
                        }
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        command.sendLucyMapPiece(request);
        await(() -> reply.get() != null);
        command.disconnect();
        return reply.get().getMapPaths();
    }

    /**
     * The same, with the rooms worked out of the map (the detail screen's "beautified" map). A
     * Viva segments its own map: its detail screen reads its settings and map (with its rooms and
     * dock), and is then stopped, as under the screen opened next.
     */
    MapGrid loadMap(String mapName, boolean rooms) throws Exception {
        if (DeviceManager.isCurrentViva()) {
            MapBitmapView map = openDetail().findViewById(R.id.map_view);
            await(() -> map.getMapGrid() != null && map.getMapGrid().isGridValid() && map.getMapGrid().getDockTrailX() != MapGrid.INIT_COORDINATE
                    && PicCache.loadPic(mapName) != null);
            detail.pause().stop();
            detailStopped = true;
            return grid();
        }
        RobotCommand command = new RobotCommand(device);
        AtomicReference<QLRPDataItem> reply = new AtomicReference<>();
        command.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String text) {
                QLRPDataItem item = App.getGson().fromJson(text, QLRPDataItem.class);
                if ("GET_LUCY_MAP".equals(item.getCmd())) {
                    reply.set(item);
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        command.getLucyMap("0");
        await(() -> reply.get() != null);
        command.disconnect();
        byte[] bytes = ScreenUtils.downloadBytes(reply.get().getData(), reply.get().getLz4_source_size(), "MapRig");
        ParseLucyGridParamItem params = new ParseLucyGridParamItem();
        params.setNeedCluster(true);
        params.setBeautiful(rooms);
        params.setNeedSegment(rooms);
        MapGrid grid = LucyMapBuilder.getInstance().getLucyMapGrid(bytes, params);
        SessionState.getInstance().getMapState().setMapGrid(grid);
        PicCache.putPic(mapName, MapBitmapView.gridPicture(grid));
        return grid;
    }

    /** The robot's detail screen (Viva or Lucy), opened as the device list opens it. */
    Activity openDetail() {
        closeDetail();
        Class<? extends Activity> type = DeviceManager.isCurrentViva() ? RobotVivaDetailActivity.class : RobotLucyDetailActivity.class;
        detail = Robolectric.buildActivity(type, new Intent()).setup();
        return (Activity) detail.get();
    }

    /**
     * The robot's detail screen opened as a user opens it: a tap on its row in the device list
     * (which picks the model's theme); the list is then stopped under it.
     */
    Activity openFromList() throws Exception {
        closeDetail();
        list = Robolectric.buildActivity(DeviceListAcitity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.rec_device_list);
        await(() -> rows.getAdapter().getItemCount() == 1);
        click((View) row(rows, 0).findViewById(R.id.item_device_list_name).getParent());
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        list.pause().stop();
        detail = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        return (Activity) detail.get();
    }

    /** The detail screen stopped, as under a screen opened from it. */
    void stopDetail() {
        detail.pause().stop();
        detailStopped = true;
    }

    /** Robot state: map management switched on (as MapManageSelectActivity's switch leaves it). */
    void mapManagementOn() {
        robot.onPush("{\"key\":\"15\",\"cmd\":\"SET_MAP_MANAGE_STATE\",\"data\":\"1\"}");
    }

    /** The session's map grid (the one the detail screen last loaded). */
    static MapGrid grid() {
        return SessionState.getInstance().getMapState().getMapGrid();
    }

    /** The intent a map screen is opened with for the robot's first map. */
    static Intent mapIntent(Class<?> screen) {
        LucyMapManageInfoBean map = new LucyMapManageInfoBean();
        map.setMap_id(1);
        map.setMap_name("Home");
        map.setEnable(1);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("lucy_map_manage_info", map);
    }

    /** Starts the screen as the app does (create, start, resume, layout). */
    <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        screen = controller;
        // a few frames: the map screens size their map after the first layout pass
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return controller.get();
    }

    /** The screen, finished, closed as the app then closes it (paused, stopped, destroyed). */
    void close() {
        screen.pause().stop().destroy();
        screen = null;
    }

    void stop() throws Exception {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        closeDetail();
        if (list != null) {
            list.destroy();
        }
        if (base != null) {
            base.stop();
        }
    }

    private void closeDetail() {
        if (detail != null) {
            (detailStopped ? detail : detail.pause().stop()).destroy();
        }
        detail = null;
        detailStopped = false;
    }

    static void click(View view) {
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        idle();
    }

    /** Lays out every row of a list (the screen's own layout pass gives it no height here). */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 720, list.getMeasuredHeight());
    }

    /** The row shown at this position of the list (scrolled to and laid out). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 60 s. */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while (to see that nothing arrives). */
    static void idleFor(long millis) {
        idleFor(() -> false, millis);
    }

    /** Runs the main looper until the condition holds or the time is up. */
    static void idleFor(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
