package app.device.command;

import static app.device.command.VideoScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Switch;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.lucy.map.LucyMapBuilder;
import app.telemetry.Config;
import app.telemetry.ZoneType;
import app.util.DeviceManager;
import app.util.PopupManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DetailSettingItem;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.viva.RoomCustomCleanParams;
import com.belrero.trifohome.view.CleanOrderSettingActivity;
import com.belrero.trifohome.view.DetailSettingActivity;
import com.belrero.trifohome.receiver.JpushReceiver;
import com.belrero.trifohome.ui.popwindows.FunctionPopup;
import com.belrero.trifohome.ui.popwindows.MapElementPopup;
import com.belrero.trifohome.view.DesignateCleanActivity;
import com.belrero.trifohome.view.ManCtrlActivity;
import com.belrero.trifohome.view.MapEditJobsTest;
import com.belrero.trifohome.view.MapManageActivity;
import com.belrero.trifohome.view.MapManageSelectActivity;
import com.belrero.trifohome.view.RobotDetailActivity;
import com.belrero.trifohome.view.RobotLucyDetailActivity;
import com.belrero.trifohome.view.RobotVivaDetailActivity;
import com.belrero.trifohome.view.UnitSwitchActivity;
import com.iot.cloud.sdk.bean.CloudDevice;

import event.DeviceOnlineEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import standin.robot.RobotLink;
import standin.robot.StandInRobot;

/**
 * The detail screens of the JSON robots (Max/Maxwell/Bot, Lucy/Ollie, Viva), against
 * the stand-in robot: what the screen shows of the robot, and what the robot receives when the
 * user taps.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotDetailJobsTest {
    private RobotRig rig;
    private ActivityController<? extends Activity> controller;
    private Activity screen;
    private final List<RobotLink> links = new ArrayList<>();

    private static int max() {
        return DeviceManager.maxProductType.getProductId();
    }

    /** The robot bound and on line, made the current device, and its detail screen opened. */
    private <T extends Activity> T open(Class<T> type, int productId, boolean online) throws Exception {
        // the splash screen loads OpenCV when the app starts (the Lucy map is built with it)
        OpenCVLoader.initDebug();
        if (rig == null) {
            rig = new RobotRig().start(false, productId);
        }
        if (!online) {
            rig.link.disconnect();
            RobotRig.await(() -> !rig.cloud.isOnline(RobotRig.IOT_ID));
        }
        rig.device.displayName = "Robot";
        rig.device.online = online;
        DeviceManager.saveDevice(rig.device);
        ActivityController<T> c = Robolectric.buildActivity(type, new Intent()).setup();
        controller = c;
        screen = c.get();
        return c.get();
    }

    /** The robot bound and on line, and its screen opened as a user opens it: a tap on its row in the device list. */
    private void openFromList(int productId) throws Exception {
        OpenCVLoader.initDebug();
        rig = new RobotRig().start(false, productId);
        rig.device.displayName = "Robot";
        rig.device.online = true;
        DeviceManager.saveDevice(rig.device);
        controller = Robolectric.buildActivity(RobotLucyDetailActivity.class, SettingsScreens.robotRowTapped()).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // the clean settings panel a test left open (the popups' manager outlives the screen)
        PopupManager.getInstance().dismissAllCleanPopups();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        for (RobotLink link : links) {
            link.disconnect();
        }
        if (rig != null) {
            rig.stop();
        }
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private boolean selected(int id) {
        return screen.findViewById(id).isSelected();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean mapShown() {
        return ((ImageView) screen.findViewById(screen instanceof RobotVivaDetailActivity ? R.id.iv_map : R.id.iv_scale_map)).getDrawable() != null;
    }

    @Test
    public void maxScreenShowsStatusBatterySuctionAndLiveMap() throws Exception {
        open(RobotDetailActivity.class, max(), true);
        // the robot's status report: charging at 100 %, medium suction; then its grid map
        until(() -> "100".equals(text(R.id.tv_battery_capacity)));
        assertEquals(rig.robot.getCleanState(), RobotDetailActivity.getRobotStatus());
        // full on the dock reads as charging: the charging mark, no error state in the title
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_battery_status).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lin_title_robot_state).getVisibility());
        assertTrue(selected(R.id.iv_blower_m));
        assertFalse(selected(R.id.iv_blower_h));
        until(this::mapShown);
    }

    @Test
    public void lucyScreenLoadsItsLiveMapAndOffersRoomAndZoneClean() throws Exception {
        open(RobotLucyDetailActivity.class, DeviceManager.lucyProductType.getProductId(), true);
        until(() -> "100".equals(text(R.id.tv_battery_capacity)));
        // the water tank's settings, as the robot answers them (GET_MOPPING_MODE, JSON)
        until(() -> text(R.id.tv_water_tank_status).startsWith(screen.getString(R.string.water_parameters)));
        // GET_LUCY_MAP: Base64 LZ4 data and its size, unpacked and parsed into the grid
        until(() -> rig.robot.getLog().contains("18:GET_LUCY_MAP"));
        until(this::mapShown);
        // the robot's system config turns room and zone clean on: "More" shows them with the
        // other functions; each label opens what it names
        until(() -> tile(R.string.designate_room) != null && tile(R.string.specify_clean) != null);
        Application app = RuntimeEnvironment.getApplication();
        tile(R.string.designate_room).performClick();
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(DesignateCleanActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(4, room.getIntExtra("designate_type", -1));
        tile(R.string.mp_set_select_map_title).performClick();
        assertEquals(MapManageSelectActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // remote control, off its dock (a charging robot is not driven): the robot is put in
        // manual control and the joystick screen opens
        tapUntilSent(R.id.lin_clean_control);
        until(() -> RobotDetailActivity.getRobotStatus() == 1);
        tile(R.string.remote_control).performClick();
        assertEquals(ManCtrlActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        until(() -> rig.robot.getLog().contains("2:MANCTRL"));
        // "Maps": what the map shows
        assertTrue(screen.findViewById(R.id.rel_map_manage).isShown());
        click(R.id.rel_map_manage);
        assertTrue(shadowOf(app).getLatestPopupWindow() instanceof MapElementPopup);
    }

    @Test
    public void aZoneSavedInMapManagementIsOfferedForZoneClean() throws Exception {
        open(RobotLucyDetailActivity.class, DeviceManager.lucyProductType.getProductId(), true);
        until(this::mapShown);
        // More -> map management: map saving switched on, the map chosen, a zone drawn and saved
        tile(R.string.mp_set_select_map_title).performClick();
        click(R.id.rel_more_function);
        controller.pause().stop();
        Application app = RuntimeEnvironment.getApplication();
        Activity maps = Robolectric.buildActivity(MapManageSelectActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        maps.findViewById(R.id.sw_lucy_map_manage).performClick();
        RecyclerView list = maps.findViewById(R.id.rec_map_manage_select);
        until(() -> {
            SettingsScreens.layout(list);
            return list.getChildCount() > 0;
        });
        list.getChildAt(0).performClick();
        Activity manage = Robolectric.buildActivity(MapManageActivity.class, shadowOf(maps).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        manage.findViewById(R.id.lin_designate_zone_clean).performClick();
        View map = manage.findViewById(R.id.sv_map_editer);
        MapEditJobsTest.drag(map, map.getWidth() / 3f, map.getHeight() / 3f, map.getWidth() / 2f, map.getHeight() / 2f);
        manage.findViewById(R.id.iv_add).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.buttonOk).performClick();
        until(() -> rig.robot.getZones(ZoneType.DESIGNATED_AREA_VALUE) != null);
        // back on the robot's screen, once it has drawn the robot's map again, zone clean opens with the zone
        manage.finish();
        maps.finish();
        long drawn = maps();
        controller.restart().resume();
        until(() -> maps() > drawn);
        long end = System.currentTimeMillis() + 2000;
        until(() -> System.currentTimeMillis() > end);
        until(() -> {
            tile(R.string.specify_clean).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent zone = shadowOf(app).getNextStartedActivity();
        assertEquals(DesignateCleanActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals(2, zone.getIntExtra("designate_type", -1));
    }

    @Test
    public void lucySuctionPowerFromMoreChangesTheRobotsSuction() throws Exception {
        open(RobotLucyDetailActivity.class, DeviceManager.lucyProductType.getProductId(), true);
        until(() -> tile(R.string.designate_room) != null);
        String before = rig.robot.getBlower();
        // More -> Suction power: the clean settings panel at the robot's suction; its "+" raises it, OK sends it
        tile(R.string.sctjphlev).performClick();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        SettingsScreens.layout(panel);
        View plus = panel.findViewById(R.id.id_iv_power_add);
        assertTrue(plus.isShown() && plus.getWidth() > 0);
        plus.performClick();
        View ok = panel.findViewById(R.id.id_tv_confirm_setting);
        assertTrue(ok.isShown() && ok.getWidth() > 0);
        ok.performClick();
        until(() -> !before.equals(rig.robot.getBlower()));
        assertEquals(String.valueOf(Integer.parseInt(before) + 5), rig.robot.getBlower());
    }

    @Test
    public void lucyWaterLevelFromTheSuctionPanelReachesTheRobotAndStaysChosen() throws Exception {
        open(RobotLucyDetailActivity.class, DeviceManager.lucyProductType.getProductId(), true);
        until(() -> tile(R.string.designate_room) != null && !SettingsStore.getMappingModeInfo(RobotRig.IOT_ID).isEmpty());
        String blower = rig.robot.getBlower();
        View suction = tile(R.string.sctjphlev);
        suction.performClick();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        SettingsScreens.layout(panel);
        // it opens at the robot's water level (Low); Medium and OK send it and keep the suction
        assertEquals(screen.getString(R.string.string_7f0e04e6), ((TextView) panel.findViewById(R.id.id_tv_mode_title)).getText().toString());
        View medium = panel.findViewById(R.id.id_iv_normal_water_mode_2);
        assertTrue(medium.isShown() && medium.getWidth() > 0);
        medium.performClick();
        panel.findViewById(R.id.id_tv_confirm_setting).performClick();
        until(() -> rig.robot.getMopping().contains("\"mopping_mode\":\"2\""));
        assertEquals(blower, rig.robot.getBlower());
        // opened again, Medium is the level chosen
        assertTrue(suction.isShown());
        suction.performClick();
        panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(screen.getString(R.string.string_7f0e04e7), ((TextView) panel.findViewById(R.id.id_tv_mode_title)).getText().toString());
    }

    /**
     * A Lucy opened from its row in the device list, its map saving switched on in More -> map
     * management as a user does; back on its screen once it has drawn its map with its rooms.
     */
    private void lucyWithMapSaving() throws Exception {
        openFromList(DeviceManager.lucyProductType.getProductId());
        until(this::mapShown);
        Application app = RuntimeEnvironment.getApplication();
        tile(R.string.mp_set_select_map_title).performClick();
        controller.pause().stop();
        ActivityController<MapManageSelectActivity> maps = Robolectric.buildActivity(MapManageSelectActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        View saving = maps.get().findViewById(R.id.sw_lucy_map_manage);
        assertTrue(saving.isShown());
        saving.performClick();
        until(() -> rig.robot.getLog().contains("15:SET_MAP_MANAGE_STATE"));
        // the user stays there a while: longer than a tick of the polls of the robot's screen
        // below (5 s), whose map request is answered while that screen is stopped
        long asked = maps();
        long leave = SystemClock.uptimeMillis() + 8000;
        until(() -> maps() > asked && SystemClock.uptimeMillis() > leave);
        maps.pause().stop().destroy();
        controller.restart().resume();
        until(() -> mapShown() && grid().getImgMatLucyRoomLabel() != null);
    }

    private static MapGrid grid() {
        return SessionState.getInstance().getMapState().getMapGrid();
    }

    /** Opens the screen the app started last (the robot's screen stopped below it), laid out. */
    private <T extends Activity> T next(Class<T> type) {
        controller.pause().stop();
        T next = Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return next;
    }

    /** Taps the centre of each room the designate screen (or the clean order screen) shows, in this order. */
    @SuppressWarnings("unchecked")
    private static void tapRooms(DesignateCleanActivity rooms, int... order) throws Exception {
        Field roomList = DesignateCleanActivity.class.getDeclaredField("roomList");
        roomList.setAccessible(true);
        List<org.opencv.core.Point> centres = MapManageActivity.computeRoomCenters((List<LucyRoomBoundaryBean>) roomList.get(rooms));
        View map = rooms.findViewById(R.id.iv_lucy_map);
        for (int i : order) {
            MapEditJobsTest.drag(map, (float) centres.get(i).x, (float) centres.get(i).y, (float) centres.get(i).x, (float) centres.get(i).y);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoTappedRoomsAreCleanedByTheLucy() throws Exception {
        lucyWithMapSaving();
        Application app = RuntimeEnvironment.getApplication();
        until(() -> {
            View tile = tile(R.string.designate_room);
            if (tile != null) {
                tile.performClick();
            }
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        DesignateCleanActivity rooms = next(DesignateCleanActivity.class);
        tapRooms(rooms, 0, 1);
        // each chosen room marked with its name
        ViewGroup marks = rooms.findViewById(R.id.rel_lucy_image);
        List<String> names = new ArrayList<>();
        for (int i = 1; i < marks.getChildCount(); i++) {
            TextView name = marks.getChildAt(i).findViewById(R.id.tv_room_name);
            if (name.isShown()) {
                names.add(name.getText().toString());
            }
        }
        String room = rooms.getString(R.string.other_room_title);
        assertEquals(List.of(room + 1, room + 2), names);
        View start = rooms.findViewById(R.id.btn_start_clean);
        assertTrue(start.isShown() && start.getWidth() > 0);
        start.performClick();
        controller.restart().resume();
        until(() -> rig.robot.getRunIds() != null && rig.robot.getRunIds().size() == 2);
        assertEquals(1, rig.robot.getCleanState());
        // while it cleans, the screen asks the robot for its state and map again and draws the map it gets
        MapGrid drawn = grid();
        int asked = rig.robot.getLog().size();
        until(() -> grid() != drawn && grid().isGridValid()
                && rig.robot.getLog().subList(asked, rig.robot.getLog().size()).containsAll(List.of("11:ALL_INFO", "18:GET_LUCY_MAP")));
        // its task reads as a room clean, and its clean time the run's minutes (a started minute counting)
        String task = screen.getString(R.string.lucy_map_relocal_status) + screen.getString(R.string.show_name_registorRegion);
        until(() -> task.equals(text(R.id.tv_map_relocal_status)) && "1".equals(text(R.id.tv_clean_time)));
        assertTrue(screen.findViewById(R.id.tv_map_relocal_status).isShown() && screen.findViewById(R.id.tv_clean_time).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCleanOrderSetOnTheLucyIsKept() throws Exception {
        lucyWithMapSaving();
        Application app = RuntimeEnvironment.getApplication();
        // More -> Suction power: the clean settings panel, whose Clean order opens the order screen
        // with the rooms of the map (a tap while the robot's next map is being read finds none
        // and shows the panel again, and the user taps once more)
        View suction = tile(R.string.sctjphlev);
        suction.performClick();
        until(() -> {
            View order = panel().findViewById(R.id.id_rl_clean_order_setting);
            assertTrue(order.isShown() && order.getWidth() > 0);
            order.performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        CleanOrderSettingActivity rooms = next(CleanOrderSettingActivity.class);
        // Room 2 first, then Room 1; Save
        tapRooms(rooms, 1, 0);
        View save = rooms.findViewById(R.id.tv_add);
        assertTrue(save.isShown() && save.getWidth() > 0);
        save.performClick();
        controller.restart().resume();
        // back on the clean settings panel, the rooms are listed in the order set
        String room = rooms.getString(R.string.other_room_title);
        TextView inOrder = panel().findViewById(R.id.id_tv_room_name);
        assertTrue(inOrder.isShown());
        assertEquals(room + 2 + " | " + room + 1, inOrder.getText().toString());
        // OK sends the rooms to the robot; once the screen has read the robot's map and rooms
        // again, the panel opened again still lists them in that order
        View ok = panel().findViewById(R.id.id_tv_confirm_setting);
        assertTrue(ok.isShown() && ok.getWidth() > 0);
        MapGrid drawn = grid();
        ok.performClick();
        until(() -> grid() != drawn && grid().getLucyMapPathMapInfoMode().getRoomBoundaryList().size() == 2);
        assertTrue(suction.isShown());
        suction.performClick();
        assertEquals(room + 2 + " | " + room + 1, ((TextView) panel().findViewById(R.id.id_tv_room_name)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRoomsOwnSuctionAndWaterSetOnTheLucyReachTheRobotAndAreKept() throws Exception {
        lucyWithMapSaving();
        // once the map shows its rooms, More -> Suction power, its room tab: Room 2 tapped on its map,
        // "+" and High water are its own; OK
        until(() -> grid().getLucyMapPathMapInfoMode().getRoomBoundaryList().size() == 2);
        View suction = tile(R.string.sctjphlev);
        suction.performClick();
        room(1);
        View plus = panel().findViewById(R.id.id_iv_power_add);
        assertTrue(plus.isShown() && plus.getWidth() > 0);
        plus.performClick();
        panel().findViewById(R.id.id_iv_normal_water_mode_3).performClick();
        panel().findViewById(R.id.id_tv_confirm_setting).performClick();
        // the robot has each room's own: Room 2's as chosen, Room 1's as the robot gave them (0, Off)
        until(() -> rig.robot.getSetting("CUSTOM_CLEAN_PARAM") != null);
        List<String> sent = new ArrayList<>();
        for (RoomCustomCleanParams r : LucyMapBuilder.getInstance().parseCleanParams(Base64.decode(rig.robot.getSetting("CUSTOM_CLEAN_PARAM"), Base64.DEFAULT)).getLucyRoomCustomCleanParamsList()) {
            sent.add(r.getRoomId() + ":" + r.getBlowerMode() + ":" + r.getMoppingMode());
        }
        assertEquals(List.of("0:0:0", "1:5:3"), sent);
        // Room 2's show on the panel opened again, and after a return: the panel and the screen
        // closed, and the screen opened again from its row in the device list
        for (int i = 0; i < 2; i++) {
            if (i == 1) {
                panel().findViewById(R.id.id_ll_confirm_setting).performClick();
                controller.pause().stop().destroy();
                controller = Robolectric.buildActivity(RobotLucyDetailActivity.class, SettingsScreens.robotRowTapped()).setup();
                screen = controller.get();
                until(() -> mapShown() && grid().getLucyMapPathMapInfoMode().getRoomBoundaryList().size() == 2 && tile(R.string.sctjphlev) != null);
                suction = tile(R.string.sctjphlev);
            }
            assertTrue(suction.isShown());
            suction.performClick();
            room(1);
            assertEquals(5, ((SeekBar) panel().findViewById(R.id.id_sb_power)).getProgress());
            assertEquals(screen.getString(R.string.string_7f0e04e5), ((TextView) panel().findViewById(R.id.id_tv_mode_title)).getText().toString());
        }
    }

    /** On the clean settings panel, its room tab, and a tap on the map on the room of this index (its mark). */
    private static void room(int index) {
        View tab = panel().findViewById(R.id.id_tv_clean_setting_title_right);
        assertTrue(tab.isShown() && tab.getWidth() > 0);
        tab.performClick();
        ViewGroup map = panel().findViewById(R.id.id_sfv_designate_clean_mapview);
        View mark = map.getChildAt(index + 1);
        assertTrue(map.isShown() && mark.getWidth() > 0);
        MapEditJobsTest.drag(map, mark.getLeft() + mark.getWidth() / 2f, mark.getTop() + mark.getHeight() / 2f,
                mark.getLeft() + mark.getWidth() / 2f, mark.getTop() + mark.getHeight() / 2f);
    }

    /** The clean settings panel shown last, laid out. */
    private static View panel() {
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        SettingsScreens.layout(panel);
        return panel;
    }

    private Object uncheckedGet(Field field) {
        try {
            return field.get(screen);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void vivaOffersFeedbackAndBehavioursThatActOnTheRobot() throws Exception {
        open(RobotVivaDetailActivity.class, DeviceManager.vivaProductType.getProductId(), true);
        // the detail screen keeps what the robot's system config offers
        until(() -> SettingsStore.isSupportFeedbackProblem(RobotRig.IOT_ID));
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(DetailSettingActivity.class).setup();
        screen = controller.get();
        Field field = DetailSettingActivity.class.getDeclaredField("items");
        field.setAccessible(true);
        List<String> tags = new ArrayList<>();
        until(() -> {
            tags.clear();
            for (Object item : (List<?>) uncheckedGet(field)) {
                tags.add(((DetailSettingItem) item).getTag());
            }
            return tags.containsAll(List.of("FUNCTION_USER_FEEDBACK", "FUNCTION_TIRVS_AI", "STAIN_AREA_CLEAN", "FUNCTION_WALL_FOLLOW_CLEAN"));
        });
        // wall follow, on on the robot: its switch turns it off there
        RecyclerView list = screen.findViewById(R.id.rec_detail_setting);
        SettingsScreens.layout(list);
        View row = list.getChildAt(tags.indexOf("FUNCTION_WALL_FOLLOW_CLEAN"));
        Switch wallFollow = row.findViewById(R.id.switch_hidden);
        assertTrue(wallFollow.isChecked());
        wallFollow.performClick();
        until(() -> "0".equals(rig.robot.getSetting("WALL_FOLLOW_ENABLE")));
    }

    @Test
    public void startPauseDockAndSpotClean() throws Exception {
        open(RobotDetailActivity.class, max(), true);
        until(() -> "100".equals(text(R.id.tv_battery_capacity)));

        click(R.id.lin_clean_control);
        until(() -> rig.robot.getCleanState() == 1);
        // the next status report turns the clean button into stop
        until(() -> screen.getString(R.string.cleaning_stop).equals(text(R.id.tv_clean_control)));

        click(R.id.lin_clean_control);
        until(() -> RobotDetailActivity.getRobotStatus() == 10);

        click(R.id.img_fix_point_clean);
        until(() -> rig.robot.getLog().contains("2:SPOT_CLEANING"));
        until(() -> rig.robot.getCleanState() == 1);

        // to the dock: shown returning (the charge button stops it), then charging
        click(R.id.lin_charge_control);
        until(() -> screen.getString(R.string.cleaning_stop).equals(text(R.id.tv_charge_control)));
        until(() -> RobotDetailActivity.getRobotStatus() == 12);
    }

    @Test
    public void suctionAndWaterLevel() throws Exception {
        open(RobotDetailActivity.class, max(), true);
        until(() -> "100".equals(text(R.id.tv_battery_capacity)));

        click(R.id.iv_circle_menu_open);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.frm_blower_control).getVisibility());
        click(R.id.iv_blower_h);
        until(() -> "2".equals(rig.robot.getBlower()));
        assertTrue(selected(R.id.iv_blower_h));
        assertFalse(selected(R.id.iv_blower_m));

        click(R.id.img_level_two);
        until(() -> rig.robot.getMopping().contains("\"mopping_mode\":\"2\""));
        assertTrue(selected(R.id.img_level_two));
        assertFalse(selected(R.id.img_level_one));
    }

    @Test
    public void areaShowsInTheUnitChosenInTheSettings() throws Exception {
        open(RobotDetailActivity.class, max(), true);
        until(() -> "100".equals(text(R.id.tv_battery_capacity)));
        // settings, area unit: square feet; then back on the robot's screen
        click(R.id.title_bar_iv_add);
        controller.pause().stop();
        DetailSettingActivity settings = Robolectric.buildActivity(DetailSettingActivity.class, VideoScreens.started(screen)).setup().get();
        RecyclerView rows = settings.findViewById(R.id.rec_detail_setting);
        until(() -> rows.getAdapter().getItemCount() > 0);
        VideoScreens.click(VideoScreens.row(rows, settings.getString(2131625083)));
        UnitSwitchActivity units = Robolectric.buildActivity(UnitSwitchActivity.class, VideoScreens.started(settings)).setup().get();
        RecyclerView unitRows = units.findViewById(R.id.rec_clock_mode);
        SettingsScreens.layout(unitRows);
        VideoScreens.click(unitRows.getChildAt(1));
        controller.start().resume();
        assertEquals("ft2", text(R.id.tv_square_meter));
        assertEquals(ScreenUtils.formatCleanArea("0"), text(R.id.tv_clean_area));
        ScreenUtils.applyUnit("m2");
    }

    @Test
    public void stateTheRobotReportsShowsOnScreen() throws Exception {
        open(RobotDetailActivity.class, max(), true);
        until(() -> "100".equals(text(R.id.tv_battery_capacity)));
        assertEquals(screen.getString(R.string.cleaning), text(R.id.tv_clean_control));

        // the robot is started and its suction lowered from elsewhere (another phone, a schedule)
        RobotCommand elsewhere = new RobotCommand(rig.device);
        elsewhere.setBlower("0");
        elsewhere.setCleanStateCleaning();
        until(() -> rig.robot.getCleanState() == 1);
        // the screen's status poll shows both
        until(() -> RobotDetailActivity.getRobotStatus() == 1);
        assertEquals(screen.getString(R.string.status_working), text(R.id.tv_title_robot_state));
        assertEquals(screen.getString(R.string.cleaning_stop), text(R.id.tv_clean_control));
        until(() -> selected(R.id.iv_blower_l));
        assertFalse(selected(R.id.iv_blower_m));
        elsewhere.disconnect();
    }

    @Test
    public void aFaultTheRobotReportsIsExplainedAndClosedWithOK() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.vivaProductType.getProductId());
        // the Viva has two faults (1 and 3); its screen, opened from its row in the device list, lists them
        rig.robot.setErrors("1,3");
        controller = Robolectric.buildActivity(RobotVivaDetailActivity.class, SettingsScreens.robotRowTapped()).setup();
        screen = controller.get();
        Application app = RuntimeEnvironment.getApplication();
        until(() -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_dust_list) != null);
        RecyclerView rows = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_dust_list);
        // its rows on a colour, above the bar's labels (Clean settings), not printed over them
        int[] list = new int[2], bar = new int[2];
        SettingsScreens.label(rows.getChildAt(1).findViewById(R.id.text_msg));
        rows.getLocationOnScreen(list);
        screen.findViewById(R.id.lin_smart_clean).getLocationOnScreen(bar);
        assertTrue(rows.getChildAt(0).getBackground() != null && list[1] + rows.getHeight() <= bar[1]);
        SettingsScreens.layout(rows);
        SettingsScreens.tap(rows.getChildAt(0));
        // the tapped fault's explanation, on a card, closes with its one button, which reads OK
        PopupWindow detail = shadowOf(app).getLatestPopupWindow();
        assertEquals(screen.getString(2131625212), SettingsScreens.label(detail.getContentView().findViewById(R.id.tv_title)));
        ImageView ok = detail.getContentView().findViewById(R.id.iv_confirm);
        assertEquals(screen.getString(R.string.ok), ok.getContentDescription());
        assertEquals("ph_b_ok", screen.getResources().getResourceEntryName(shadowOf(ok.getDrawable()).getCreatedFromResId()));
        SettingsScreens.tap(ok);
        assertFalse(detail.isShowing());
    }

    @Test
    public void twoFaultsOfAMaxAreListedWordedAndGoWhenCleared() throws Exception {
        rig = SettingsScreens.rig(max());
        // the Max has two faults (1 and 3), listed with commas as the robot lists them
        rig.robot.setErrors("1,3");
        controller = Robolectric.buildActivity(RobotDetailActivity.class, SettingsScreens.robotRowTapped()).setup();
        screen = controller.get();
        Application app = RuntimeEnvironment.getApplication();
        until(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow list = shadowOf(app).getLatestPopupWindow();
        // on the screen, not past its right edge
        int[] at = new int[2];
        list.getContentView().getLocationOnScreen(at);
        assertTrue(at[0] >= 0 && at[0] + list.getWidth() <= screen.getWindow().getDecorView().getWidth());
        RecyclerView rows = list.getContentView().findViewById(R.id.rv_dust_list);
        SettingsScreens.layout(rows);
        assertEquals(screen.getString(2131625212), SettingsScreens.label(rows.getChildAt(0).findViewById(R.id.text_msg)));
        assertEquals(screen.getString(2131624974), SettingsScreens.label(rows.getChildAt(1).findViewById(R.id.text_msg)));
        SettingsScreens.tap(rows.getChildAt(1));
        // the tapped fault's message, closed with OK
        PopupWindow detail = shadowOf(app).getLatestPopupWindow();
        assertEquals(screen.getString(2131624975), SettingsScreens.label(detail.getContentView().findViewById(R.id.tv_content)));
        SettingsScreens.tap(detail.getContentView().findViewById(R.id.iv_confirm));
        assertFalse(detail.isShowing());
        // the faults cleared, the list goes with the next status report
        rig.robot.setErrors("-1");
        until(() -> !list.isShowing());
    }

    @Test
    public void anOfflineRobotShowsTheBannerAndTakesNoCommands() throws Exception {
        open(RobotDetailActivity.class, max(), false);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_device_online_status).getVisibility());
        assertEquals(screen.getString(R.string.status_offline), text(R.id.tv_device_online_status));
        assertFalse(screen.findViewById(R.id.lin_clean_control).isEnabled());
        assertFalse(screen.findViewById(R.id.title_bar_iv_add).isEnabled());
        // taps do nothing: no command is sent, so no control starts waiting for the robot
        click(R.id.lin_clean_control);
        click(R.id.img_fix_point_clean);
        assertEquals(View.GONE, screen.findViewById(R.id.pro_clean_control).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.pro_fix_point_clean).getVisibility());

        // back on line (what the cloud layer posts): banner gone, controls back, status asked
        rig.link = new RobotLink(rig.robot);
        rig.link.connect("tcp://127.0.0.1:" + rig.cloud.mqttPort());
        RobotRig.await(() -> rig.cloud.isOnline(RobotRig.IOT_ID));
        EventBus.getDefault().post(new DeviceOnlineEvent(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.rel_device_online_status).getVisibility());
        assertTrue(screen.findViewById(R.id.lin_clean_control).isEnabled());
        until(() -> "100".equals(text(R.id.tv_battery_capacity)));
    }

    @Test
    public void vivaScreenShowsStatusAndStartsAndDocks() throws Exception {
        open(RobotVivaDetailActivity.class, DeviceManager.vivaProductType.getProductId(), true);
        until(() -> "100".equals(text(R.id.tv_back_to_dock)));
        until(this::mapShown);
        // the "no map yet" hint goes once the robot's map has come
        until(() -> !screen.findViewById(R.id.con_no_map_hint).isShown());

        tapUntilSent(R.id.lin_clean_task);
        until(() -> rig.robot.getCleanState() == 1);
        // the robot's state report shows it cleaning; the same button then pauses it
        until(() -> selected(R.id.iv_start_stop_clean));
        tapUntilSent(R.id.lin_clean_task);
        until(() -> rig.robot.getCleanState() == 10);
        until(() -> !selected(R.id.iv_start_stop_clean));

        tapUntilSent(R.id.lin_all_electricity);
        until(() -> rig.robot.getCleanState() == 5);
        until(() -> selected(R.id.iv_back_to_dock));
    }

    @Test
    public void backOnTheLucyScreenReturnsToTheList() throws Exception {
        openFromList(DeviceManager.lucyProductType.getProductId());
        TextView back = screen.findViewById(R.id.title_bar_text_back);
        assertEquals(screen.getString(R.string.back), SettingsScreens.label(back));
        SettingsScreens.tap(back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backOnTheVivaScreenReturnsToTheList() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.vivaProductType.getProductId());
        controller = Robolectric.buildActivity(RobotVivaDetailActivity.class, SettingsScreens.robotRowTapped()).setup();
        screen = controller.get();
        assertEquals(screen.getString(R.string.back), SettingsScreens.label(screen.findViewById(R.id.iv_title_bar_back)));
        SettingsScreens.tap(screen.findViewById(R.id.title_bar_iv_back));
        assertTrue(screen.isFinishing());
    }

    /** The tile with this label in the functions "More" shows (tapped open as a user does), or null. */
    private View tile(int label) {
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (!(panel instanceof FunctionPopup) || !panel.isShowing()) {
            View more = screen.findViewById(R.id.rel_more_function);
            assertTrue("More not shown", more.isShown() && more.getWidth() > 0);
            click(R.id.rel_more_function);
            panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        RecyclerView row = panel.getContentView().findViewById(R.id.rv_function);
        for (int i = 0; i < row.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) row.getChildAt(i);
            if (item.isShown() && screen.getString(label).equals(((TextView) item.findViewById(R.id.tv_function_title)).getText().toString())) {
                return item.getChildAt(0);
            }
        }
        // not (yet) offered: "More" again closes the panel
        click(R.id.rel_more_function);
        return null;
    }

    /**
     * Taps, and taps once more only if the robot got no CLEAN_STATE command within 10 s: a publish
     * made while the screen's map requests fill the MQTT client's window (10 in flight) is refused, and a user taps again.
     */
    private void tapUntilSent(int id) {
        long before = cleanStateCommands();
        click(id);
        long end = System.currentTimeMillis() + 10000;
        while (cleanStateCommands() == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (cleanStateCommands() == before) {
            click(id);
        }
    }

    private long maps() {
        return rig.robot.getLog().stream().filter("18:GET_LUCY_MAP"::equals).count();
    }

    private long cleanStateCommands() {
        return rig.robot.getLog().stream().filter("2:CLEAN_STATE"::equals).count();
    }

    @Test
    public void customCleanParameters() throws Exception {
        open(RobotVivaDetailActivity.class, DeviceManager.vivaProductType.getProductId(), true);
        until(() -> "100".equals(text(R.id.tv_back_to_dock)));

        // the custom clean panel: drying instead of scrubbing, saved
        click(R.id.lin_smart_clean);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        panel.getContentView().findViewById(R.id.rel_viva_clean_mode_drying).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        panel.getContentView().findViewById(R.id.tv_save_room_custom_clean).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        until(() -> rig.robot.getSetting("CUSTOM_CLEAN_PARAM") != null);
        Config sent = Config.parseFrom(Base64.decode(rig.robot.getSetting("CUSTOM_CLEAN_PARAM"), Base64.DEFAULT));
        assertEquals(2, sent.getMode().getNumber());
        // opened again, the panel shows the mode in force
        click(R.id.lin_smart_clean);
        panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.VISIBLE, panel.getContentView().findViewById(R.id.mViewLineDrying).getVisibility());
        assertEquals(View.INVISIBLE, panel.getContentView().findViewById(R.id.mViewLineScrubbing).getVisibility());
    }

    /** A second robot of this model, bound to the same account and on line. */
    private void addRobot(int n, int productId) throws Exception {
        String iotId = "robot-000" + n;
        rig.cloud.addDevice(iotId, iotId + "-token", productId, "AA:BB:CC:DD:EE:0" + n);
        CloudDevice device = new CloudDevice(iotId);
        device.setIotToken(iotId + "-token");
        assertEquals("ok", RobotRig.bind(device));
        RobotLink link = new RobotLink(new StandInRobot(iotId, productId, "AA:BB:CC:DD:EE:0" + n, false));
        link.connect("tcp://127.0.0.1:" + rig.cloud.mqttPort());
        links.add(link);
        RobotRig.await(() -> rig.cloud.isOnline(iotId));
    }

    @Test
    public void pushNotificationOpensTheScreenOfEachModel() throws Exception {
        OpenCVLoader.initDebug();
        rig = new RobotRig().start(false, max());
        int[] models = {DeviceManager.maxwellProductType.getProductId(),
                DeviceManager.defaultProductType.getProductId(),
                DeviceManager.lucyProductType.getProductId(),
                DeviceManager.ollieProductType.getProductId(),
                DeviceManager.vivaProductType.getProductId()};
        Class<?>[] screens = {RobotDetailActivity.class, RobotDetailActivity.class, RobotDetailActivity.class,
                RobotLucyDetailActivity.class, RobotLucyDetailActivity.class, RobotVivaDetailActivity.class};
        for (int i = 0; i < models.length; i++) {
            addRobot(i + 2, models[i]);
        }
        SettingsStore.setHasLogin(true);
        Application app = RuntimeEnvironment.getApplication();
        for (int n = 1; n <= screens.length; n++) {
            Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
            opened.putExtra("cn.jpush.android.EXTRA", "{\"content\":\"{\\\"curvalue\\\":\\\"7\\\",\\\"mac\\\":\\\"AA:BB:CC:DD:EE:0" + n + "\\\"}\"}");
            new JpushReceiver().onReceive(app, opened);
            AtomicReference<Intent> started = new AtomicReference<>();
            until(() -> started.updateAndGet(s -> s != null ? s : shadowOf(app).getNextStartedActivity()) != null);
            assertEquals("robot " + n, screens[n - 1].getName(), started.get().getComponent().getClassName());
            // the detection id comes as quoted in the push (the detail screen strips the quotes)
            assertEquals("\"7\"", started.get().getStringExtra("detectid"));
            assertEquals("robot-000" + n, DeviceManager.getCurrentDevice().iotId);
        }
    }

}
