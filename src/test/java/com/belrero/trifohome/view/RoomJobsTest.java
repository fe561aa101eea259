package com.belrero.trifohome.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.device.command.LoadCallback;
import app.device.command.SessionState;
import app.lucy.map.LucyMapBuilder;
import app.telemetry.ZoneInfo;
import app.telemetry.ZoneType;
import app.util.ClockCodec;
import app.util.DeviceManager;
import app.util.PicCache;
import app.util.RoomDataUtils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.LucyDesignateTypeBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.viva.RoomCustomCleanParams;
import com.belrero.trifohome.bean.viva.VivaCleanParams;
import com.belrero.trifohome.customview.LucyMapEditerSurfaceView;
import com.belrero.trifohome.customview.VivaMapEditSurfaceView;
import com.belrero.trifohome.event.DesignateCleanInfoEvent;
import com.belrero.trifohome.event.RoomBoundaryInfoEvent;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Point;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Rooms of the stand-in robot's map (two rooms split by a wall with a door): rooms or
 * zones are chosen for cleaning (DesignateCleanActivity), and a start with no room chosen is
 * refused; the cleaning order of the rooms is set by tapping them (CleanOrderSettingActivity,
 * opened from the Viva detail screen's room-clean popup with the map's rooms); rooms tapped on the
 * Viva detail screen's map (its clean type tabs read whole) are the ones the robot cleans; a
 * room is renamed in the room editor (RoomEditorVivaActivity), where a tap outside the name panel
 * asks to keep editing or discard; rooms are merged and split there; a room tapped on the map of
 * the Viva's clean settings (By room, from its screen or a schedule) keeps its own strength and passes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomJobsTest {
    private MapRig rig;
    private final List<Object> posted = new CopyOnWriteArrayList<>();

    /** What the detail screen receives from the room screens. */
    public class Receiver {
        @Subscribe
        public void onDesignate(DesignateCleanInfoEvent event) {
            posted.add(event);
        }

        @Subscribe
        public void onRooms(RoomBoundaryInfoEvent event) {
            posted.add(event);
        }
    }

    private final Receiver receiver = new Receiver();

    /** The robot of this product, its map with its rooms in the session. */
    private void start(int productId) throws Exception {
        rig = new MapRig().start(productId);
        rig.loadMap("Home", true);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(receiver);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(receiver);
        if (rig != null) {
            rig.stop();
        }
    }

    @Test
    public void theRobotsMapHasItsRoomsFromTheStart() throws Exception {
        rig = new MapRig().start(DeviceManager.vivaProductType.getProductId());
        MapGrid grid = rig.loadMap("Home");
        // the room segmentation the detail screen asks for, answered and read as the screen does
        ZoneInfo layer = rig.zones(LucyMapBuilder.getInstance().buildGetRoomSegmentationRequest(1));
        AtomicReference<List<LucyRoomBoundaryBean>> rooms = new AtomicReference<>();
        LucyMapBuilder.getInstance().loadRoomBoundariesAsync(layer, grid, new LoadCallback() {
            @Override
            public void onSuccess(Object result) {
                rooms.set((List<LucyRoomBoundaryBean>) result);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        MapRig.await(() -> rooms.get() != null);
        // its two rooms either side of the wall (column 25 of the map), in map pixels
        assertEquals(2, rooms.get().size());
        assertTrue(rooms.get().get(0).getRoomBoundary().stream().allMatch(p -> p.x <= 25));
        assertTrue(rooms.get().get(1).getRoomBoundary().stream().allMatch(p -> p.x >= 25));
    }

    @Test
    public void roomsAreChosenForCleaning() throws Exception {
        start(DeviceManager.lucyProductType.getProductId());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignateCleanActivity.class)
                .putExtra("map_name", "Home").putExtra("designate_type", 4);
        DesignateCleanActivity screen = rig.open(DesignateCleanActivity.class, intent);
        assertEquals(2, screen.roomList.size());

        // start with no room chosen: refused
        screen.findViewById(R.id.btn_start_clean).performClick();
        MapRig.idle();
        assertEquals(screen.getString(R.string.pls_select_at_lease_one_room), ShadowToast.getTextOfLatestToast());
        assertTrue(posted.isEmpty());
        assertFalse(screen.isFinishing());

        // a tap on the first room chooses it; start hands the rooms over and closes the screen
        Point centre = MapManageActivity.computeRoomCenters(screen.roomList).get(0);
        MapEditJobsTest.tap(screen.findViewById(R.id.iv_lucy_map), (float) centre.x, (float) centre.y);
        screen.findViewById(R.id.btn_start_clean).performClick();
        MapRig.idle();
        assertEquals(1, posted.size());
        DesignateCleanInfoEvent event = (DesignateCleanInfoEvent) posted.get(0);
        assertEquals(4, event.getCurDesignateType());
        List<LucyRoomBoundaryBean> rooms = event.getLucyRoomBoundaryBeanList();
        assertTrue(rooms.get(0).isSelected());
        assertFalse(rooms.get(1).isSelected());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void roomOrderIsSetByTapping() throws Exception {
        rig = new MapRig().start(DeviceManager.vivaProductType.getProductId());
        rig.mapManagementOn();
        // the detail screen, opened from its row in the device list, has the robot's rooms (named,
        // with their clean parameters); its room-clean popup ("Clean settings") opens the clean order with them
        Activity detail = rig.openFromList();
        MapRig.await(() -> MapRig.grid().isGridValid() && MapRig.grid().getLucyMapPathMapInfoMode().getRoomBoundaryList().size() == 2
                && !MapRig.grid().getLucyMapPathMapInfoMode().getRoomBoundaryList().get(1).getRoomName().isEmpty());
        MapRig.click(detail.findViewById(R.id.lin_smart_clean));
        PopupWindow settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View popup = settings.getContentView();
        MapRig.click(popup.findViewById(R.id.rel_clean_order));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CleanOrderSettingActivity.class.getName(), intent.getComponent().getClassName());
        CleanOrderSettingActivity screen = rig.open(CleanOrderSettingActivity.class, intent);
        assertEquals(2, screen.roomList.size());
        // each room listed on the map by its name
        List<String> names = new ArrayList<>();
        for (int i = 0; i < screen.mRelLucyImage.getChildCount(); i++) {
            TextView name = screen.mRelLucyImage.getChildAt(i).findViewById(R.id.tv_room_name);
            if (name != null && name.isShown()) {
                names.add(name.getText().toString());
            }
        }
        List<String> roomNames = List.of(screen.roomList.get(0).getRoomName(), screen.roomList.get(1).getRoomName());
        assertFalse(roomNames.contains(""));
        assertTrue(names.containsAll(roomNames) && names.size() == 2);
        List<Point> centres = MapManageActivity.computeRoomCenters(screen.roomList);
        int second = screen.roomList.get(1).getRoomId();

        // the second room first, then the first one
        MapEditJobsTest.tap(screen.findViewById(R.id.iv_lucy_map), (float) centres.get(1).x, (float) centres.get(1).y);
        MapEditJobsTest.tap(screen.findViewById(R.id.iv_lucy_map), (float) centres.get(0).x, (float) centres.get(0).y);
        screen.findViewById(R.id.tv_add).performClick();
        MapRig.idle();
        assertEquals(1, posted.size());
        for (LucyRoomBoundaryBean room : ((RoomBoundaryInfoEvent) posted.get(0)).getLucyRoomBoundaryBeanList()) {
            assertEquals(room.getRoomId() == second ? 1 : 2, room.getRoomCleanParamAppBean().getClean_order());
        }
        assertTrue(screen.isFinishing());
        // back in Clean settings, the rooms in their clean order
        assertEquals(roomNames.get(1) + " | " + roomNames.get(0), ((TextView) popup.findViewById(R.id.mTvRoomOrderName)).getText().toString());
        // Save sends the settings to the robot and closes Clean settings
        MapRig.idleFor(500);
        long sent = setsSent();
        MapRig.click(popup.findViewById(R.id.tv_save_room_custom_clean));
        assertFalse(settings.isShowing());
        MapRig.await(() -> setsSent() > sent);
        // the order is still shown once the screen has read the robot's map again, and after
        // leaving the screen and coming back
        for (int i = 0; i < 2; i++) {
            MapGrid drawn = MapRig.grid();
            Activity shown = i == 0 ? detail : rig.openFromList();
            MapRig.await(() -> MapRig.grid() != drawn && MapRig.grid().getLucyMapPathMapInfoMode().getRoomBoundaryList().size() == 2);
            MapRig.click(shown.findViewById(R.id.lin_smart_clean));
            TextView order = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mTvRoomOrderName);
            assertEquals(roomNames.get(1) + " | " + roomNames.get(0), order.getText().toString());
        }
    }

    @Test
    public void twoRoomsChosenOnTheDetailScreenAreCleaned() throws Exception {
        rig = new MapRig().start(DeviceManager.vivaProductType.getProductId());
        rig.mapManagementOn();
        Activity detail = rig.openFromList();
        MapBitmapView map = detail.findViewById(R.id.map_view);
        MapRig.await(() -> MapRig.grid().getImgMatLucyRoomLabel() != null && map.getLucyRoomSegmentBoundaryPointList().size() == 2
                && map.getLucyRoomSegmentBoundaryPointList().get(0).getRoomBoundary().get(0).x >= 0);
        List<LucyRoomBoundaryBean> rooms = map.getLucyRoomSegmentBoundaryPointList();
        List<Point> centres = MapManageActivity.computeRoomCenters(rooms);
        float[] x = new float[2], y = new float[2];
        for (int i = 0; i < 2; i++) {   // on the screen
            x[i] = map.getMapStartX() + map.padding + (float) centres.get(i).x * map.getPointScale();
            y[i] = map.getMapStartY() + map.padding + (float) centres.get(i).y * map.getPointScale();
        }

        // the clean types' tabs show their words whole (lines break between words, all lines in
        // the tab); the room clean type; the first room tapped, the map drawn again, the second
        // tapped; start
        RecyclerView tabs = detail.findViewById(R.id.rec_clean_type);
        assertEquals(4, tabs.getChildCount());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView name = tabs.getChildAt(i).findViewById(R.id.tv_name);
            String words = name.getText().toString();
            for (int line = 0; line + 1 < name.getLayout().getLineCount(); line++) {
                assertEquals(words, ' ', words.charAt(name.getLayout().getLineEnd(line) - 1));
            }
            assertTrue(words, name.getLayout().getHeight() <= name.getHeight());
        }
        MapRig.row(tabs, 1).performClick();
        MapEditJobsTest.tap(detail.findViewById(R.id.iv_map), x[0], y[0]);
        List<LucyRoomBoundaryBean> tapped = map.getLucyRoomSegmentBoundaryPointList();
        MapRig.await(() -> map.getLucyRoomSegmentBoundaryPointList() != tapped);
        MapEditJobsTest.tap(detail.findViewById(R.id.iv_map), x[1], y[1]);
        MapRig.click(detail.findViewById(R.id.lin_clean_task));
        MapRig.await(() -> rig.robot.getRunIds().size() == 2);
        assertEquals(List.of(rooms.get(0).getRoomId(), rooms.get(1).getRoomId()), rig.robot.getRunIds());
    }

    /** The robot's Viva screen from its row in the device list, once its map shows its two rooms, named. */
    private Activity vivaScreen() throws Exception {
        rig = new MapRig().start(DeviceManager.vivaProductType.getProductId());
        rig.mapManagementOn();
        Activity detail = rig.openFromList();
        MapRig.await(() -> PicCache.loadPic("Home") != null && MapRig.grid().getLucyMapPathMapInfoMode().getRoomBoundaryList().size() == 2
                && !MapRig.grid().getLucyMapPathMapInfoMode().getRoomBoundaryList().get(1).getRoomName().isEmpty());
        return detail;
    }

    /** Clean settings (the sheet just opened), By room: the room tapped on the map; its strength and passes as then shown. */
    private static String byRoom(String room) {
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MapRig.click(sheet.findViewById(R.id.tv_room_custom_clean_custom_mode));
        ImageView map = sheet.findViewById(R.id.image_view);
        assertTrue(map.isShown() && map.getWidth() > 0 && map.getDrawable() != null);
        ViewGroup rooms = (ViewGroup) map.getParent();
        View label = null;
        for (int i = 0; i < rooms.getChildCount(); i++) {
            TextView name = rooms.getChildAt(i).findViewById(R.id.tv_room_name);
            label = name != null && name.isShown() && room.equals(name.getText().toString()) ? rooms.getChildAt(i) : label;
        }
        MapEditJobsTest.tap(map, label.getLeft() + label.getWidth() / 2f, label.getTop() + label.getHeight() / 2f);
        return chosen(sheet.findViewById(R.id.mRecCleanStrength)) + ", " + chosen(sheet.findViewById(R.id.mRecCleanTimes));
    }

    /** Clean settings (the sheet just opened), Whole house: its strength and passes as then shown. */
    private static String wholeHouse() {
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MapRig.click(sheet.findViewById(R.id.tv_room_custom_clean_common_mode));
        return chosen(sheet.findViewById(R.id.mRecCleanStrength)) + ", " + chosen(sheet.findViewById(R.id.mRecCleanTimes));
    }

    /** The pictures of a strength or passes list's rows (the chosen one's differs). */
    private static String chosen(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ImageView icon = MapRig.row(list, i).findViewById(R.id.iv_clean_strength);
            names.add(list.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()));
        }
        return String.join(" ", names);
    }

    private static final String DEEP_TWICE = "adset_standard_2 adset_medium_2 adset_high_1, repeat_clean_button_1 repeat_clean_button_2_click repeat_clean_button_3";

    /** Clean settings (the sheet just opened), By room: the room takes Deep clean and 2 passes; Save. */
    private static void deepTwice(String room) {
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("adset_standard_1 adset_medium_2 adset_high_2, repeat_clean_button_1_click repeat_clean_button_2 repeat_clean_button_3", byRoom(room));
        MapRig.click(MapRig.row(sheet.findViewById(R.id.mRecCleanStrength), 2));
        MapRig.click(MapRig.row(sheet.findViewById(R.id.mRecCleanTimes), 1));
        MapRig.click(sheet.findViewById(R.id.tv_save_room_custom_clean));
    }

    /** A room's entry in the scrubbing values the robot was sent. */
    private static RoomCustomCleanParams sent(VivaCleanParams kept, LucyRoomBoundaryBean room) {
        return kept.getScrubbingMode().getRoomCustomCleanParamsList().stream().filter(p -> p.getRoomId() == room.getRoomId()).findFirst().get();
    }

    /** How many times the robot was sent clean settings. */
    private long setsSent() {
        return rig.robot.getLog().stream().filter("22:SET_CUSTOM_CLEAN_PARAM"::equals).count();
    }

    /** The clean settings the robot holds, as the app reads them. */
    private VivaCleanParams held() {
        return LucyMapBuilder.getInstance().parseCleanParams(Base64.getDecoder().decode(rig.robot.getSetting("CUSTOM_CLEAN_PARAM")));
    }

    @Test
    public void aRoomKeepsItsOwnCleanSettings() throws Exception {
        Activity detail = vivaScreen();
        LucyRoomBoundaryBean room = MapRig.grid().getLucyMapPathMapInfoMode().getRoomBoundaryList().get(1);
        // Clean settings, By room: the second room tapped on the map takes Deep clean and 2 passes; Save
        MapRig.click(detail.findViewById(R.id.lin_smart_clean));
        deepTwice(room.getRoomName());
        // the robot has them for that room
        MapRig.await(() -> rig.robot.getSetting("CUSTOM_CLEAN_PARAM") != null);
        RoomCustomCleanParams sent = sent(held(), room);
        assertEquals(List.of(3, 2), List.of(sent.getCleanLevel(), sent.getCleanTimes()));
        // reopened once the saved values have settled (the screen keeps what Save sent, and the
        // robot answers with the same), the room shows them
        MapRig.idleFor(1000);
        MapRig.click(detail.findViewById(R.id.lin_smart_clean));
        assertEquals(DEEP_TWICE, byRoom(room.getRoomName()));
    }

    @Test
    public void cleanSettingsLeftUnsavedAreDropped() throws Exception {
        Activity detail = vivaScreen();
        MapRig.await(() -> rig.robot.getLog().contains("22:GET_CUSTOM_CLEAN_PARAM"));
        MapRig.idleFor(1000);
        // Clean settings, Mixed: drying at the robot's Sweep and mop is set to Deep clean and the
        // sheet closed by its handle, unsaved; reopened, drying is at Sweep and mop again
        for (int open = 0; open < 2; open++) {
            MapRig.click(detail.findViewById(R.id.lin_smart_clean));
            View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            MapRig.click(sheet.findViewById(R.id.rel_viva_clean_mode_mixed));
            assertEquals("standard_unselected medium_selected high_unselected", chosen(sheet.findViewById(R.id.mRecMixedStrengthDry)));
            MapRig.click(MapRig.row(sheet.findViewById(R.id.mRecMixedStrengthDry), 2));
            assertTrue(sheet.findViewById(R.id.lin_top_line_close).getWidth() > 0);
            MapRig.click(sheet.findViewById(R.id.lin_top_line_close));
        }
        assertFalse(rig.robot.getLog().contains("22:SET_CUSTOM_CLEAN_PARAM"));
    }

    @Test
    public void aScheduleKeepsARoomsOwnCleanSettings() throws Exception {
        Activity detail = vivaScreen();
        LucyRoomBoundaryBean room = MapRig.grid().getLucyMapPathMapInfoMode().getRoomBoundaryList().get(1);
        // Clean settings, Cleaning schedule, add; its clean settings: the second room takes Deep clean
        // and 2 passes; reopened, the room shows them
        MapRig.click(detail.findViewById(R.id.lin_smart_clean));
        MapRig.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lin_clean_plan));
        CleanClockActivity list = Robolectric.buildActivity(CleanClockActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        MapRig.await(() -> list.findViewById(R.id.btn_add_clock).isShown());
        MapRig.click(list.findViewById(R.id.btn_add_clock));
        AddClockVivaActivity plan = Robolectric.buildActivity(AddClockVivaActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        MapRig.await(() -> !plan.mapList.isEmpty());   // it has the robot's maps
        MapRig.click(plan.findViewById(R.id.rel_clean_quality));
        deepTwice(room.getRoomName());
        MapRig.click(plan.findViewById(R.id.rel_clean_quality));
        assertEquals(DEEP_TWICE, byRoom(room.getRoomName()));
        // the schedule saved: the robot's plan has them for that room
        MapRig.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_save_room_custom_clean));
        MapRig.click(plan.findViewById(R.id.title_bar_tv_add));
        MapRig.await(() -> rig.robot.getSetting("CUSTOM_CLEAN_PLAN") != null && !rig.robot.getSetting("CUSTOM_CLEAN_PLAN").isEmpty());
        VivaCleanParams kept = new VivaCleanParams();
        LucyMapBuilder.applyCleanParams(kept, ClockCodec.decodeSchedule(rig.robot.getSetting("CUSTOM_CLEAN_PLAN")).getZonesList().get(0).getParams());
        RoomCustomCleanParams planned = sent(kept, room);
        assertEquals(List.of(3, 2), List.of(planned.getCleanLevel(), planned.getCleanTimes()));
    }

    @Test
    public void theRobotsCleanSettingsAreShownOnComingBackAndKept() throws Exception {
        Activity detail = vivaScreen();
        LucyRoomBoundaryBean room = MapRig.grid().getLucyMapPathMapInfoMode().getRoomBoundaryList().get(1);
        // Clean settings before any were set: Whole house shows the robot's own (Sweep and mop, once),
        // not the app's (Sweep only)
        MapRig.click(detail.findViewById(R.id.lin_smart_clean));
        assertEquals("adset_standard_2 adset_medium_1 adset_high_2, repeat_clean_button_1_click repeat_clean_button_2 repeat_clean_button_3", wholeHouse());
        // Whole house: Deep clean, 2 passes; By room: the second room takes Sweep and mop, 3 passes; Save
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MapRig.click(MapRig.row(sheet.findViewById(R.id.mRecCleanStrength), 2));
        MapRig.click(MapRig.row(sheet.findViewById(R.id.mRecCleanTimes), 1));
        byRoom(room.getRoomName());
        MapRig.click(MapRig.row(sheet.findViewById(R.id.mRecCleanStrength), 1));
        MapRig.click(MapRig.row(sheet.findViewById(R.id.mRecCleanTimes), 2));
        MapRig.click(sheet.findViewById(R.id.tv_save_room_custom_clean));
        Runnable kept = () -> {
            VivaCleanParams held = held();
            RoomCustomCleanParams own = sent(held, room);
            assertEquals(List.of(3, 2, 2, 3), List.of(held.getScrubbingMode().getCleanParams().getCurCleanStrength(),
                    held.getScrubbingMode().getCleanParams().getCurCleanTimes(), own.getCleanLevel(), own.getCleanTimes()));
        };
        MapRig.await(() -> rig.robot.getSetting("CUSTOM_CLEAN_PARAM") != null);
        kept.run();
        // Back closes the screen; the robot's row tapped again; Clean settings, once the screen has
        // drawn the robot's map, show what the robot has
        MapRig.click(detail.findViewById(R.id.title_bar_iv_back));
        assertTrue(detail.isFinishing());
        MapGrid drawn = MapRig.grid();
        Activity shown = rig.openFromList();
        MapRig.await(() -> MapRig.grid() != drawn && MapRig.grid().getLucyMapPathMapInfoMode().getRoomBoundaryList().size() == 2);
        MapRig.click(shown.findViewById(R.id.lin_smart_clean));
        sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(DEEP_TWICE, wholeHouse());
        assertEquals("adset_standard_2 adset_medium_1 adset_high_2, repeat_clean_button_1 repeat_clean_button_2 repeat_clean_button_3_click", byRoom(room.getRoomName()));

        // its Clean order: the rooms tapped, Save, and Save: the robot keeps its settings
        long sets = setsSent();
        MapRig.click(sheet.findViewById(R.id.rel_clean_order));
        CleanOrderSettingActivity order = rig.open(CleanOrderSettingActivity.class, shadowOf(shown).getNextStartedActivity());
        for (Point centre : MapManageActivity.computeRoomCenters(order.roomList)) {
            MapEditJobsTest.tap(order.findViewById(R.id.iv_lucy_map), (float) centre.x, (float) centre.y);
        }
        MapRig.click(order.findViewById(R.id.tv_add));
        rig.close();
        MapRig.click(sheet.findViewById(R.id.tv_save_room_custom_clean));
        MapRig.await(() -> setsSent() >= sets + 2);
        kept.run();
        // the room editor (Clean settings, its hint): the second room renamed; the robot keeps its settings
        RoomEditorVivaActivity editor = roomEditor(shown);
        VivaMapEditSurfaceView map = editor.findViewById(R.id.sv_map_editer);
        Point centre = MapManageActivity.computeRoomCenters(map.getRoomBoundaryListRemovePadding()).get(1);
        MapRig.click(editor.findViewById(R.id.lin_room_name));
        MapEditJobsTest.tap(map, (float) centre.x + map.getViewPadding(), (float) centre.y + map.getViewPadding());
        View name = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) name.findViewById(R.id.room_name)).setText("Study");
        MapRig.click(name.findViewById(R.id.confirm_button));
        MapRig.await(() -> setsSent() >= sets + 3);
        kept.run();
    }

    /** The room editor as its robot's screen opens it, once the map shows its two rooms: Clean settings, then the editor's hint. */
    private RoomEditorVivaActivity roomEditor(Activity detail) {
        MapRig.await(() -> PicCache.loadPic("Home") != null && MapRig.grid().getLucyMapPathMapInfoMode().getSegmentation().getRooms().size() == 2);
        MapRig.click(detail.findViewById(R.id.lin_smart_clean));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MapRig.click(sheet.findViewById(R.id.tv_room_custom_clean_common_mode));   // Whole house: By room hides the hint
        MapRig.click(sheet.findViewById(R.id.lin_edit_room_hint));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(RoomEditorVivaActivity.class.getName(), intent.getComponent().getClassName());
        rig.stopDetail();
        RoomEditorVivaActivity screen = rig.open(RoomEditorVivaActivity.class, intent);
        VivaMapEditSurfaceView map = screen.findViewById(R.id.sv_map_editer);
        MapRig.await(() -> map.getRoomBoundaryListRemovePadding().size() == 2);
        return screen;
    }

    @Test
    public void aRoomIsRenamed() throws Exception {
        rig = new MapRig().start(DeviceManager.vivaProductType.getProductId());
        // the robot's screen from its row in the device list; Clean settings open the room editor
        RoomEditorVivaActivity screen = roomEditor(rig.openFromList());
        VivaMapEditSurfaceView map = screen.findViewById(R.id.sv_map_editer);
        // the map's picture stays under the room labels
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_lucy_map)).getDrawable());
        List<LucyRoomBoundaryBean> rooms = map.getRoomBoundaryListRemovePadding();
        Point centre = MapManageActivity.computeRoomCenters(rooms).get(0);

        // the rename mode (the robot also splits and merges), a tap on the room opens the name
        // popup; the new name is confirmed
        MapRig.click(screen.findViewById(R.id.lin_room_name));
        int pad = map.getViewPadding();
        MapEditJobsTest.tap(map, (float) centre.x + pad, (float) centre.y + pad);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.room_name)).setText("Study");
        popup.getContentView().findViewById(R.id.confirm_button).performClick();
        MapRig.idle();
        assertEquals(1, posted.size());
        List<LucyRoomBoundaryBean> sent = ((RoomBoundaryInfoEvent) posted.get(0)).getLucyRoomBoundaryBeanList();
        assertEquals("Study", sent.get(0).getRoomName());
        assertEquals(rooms.get(1).getRoomName(), sent.get(1).getRoomName());

        // the name panel stays open; a tap outside it asks, in the words of its two buttons,
        // whether to keep editing (the panel stays) or to discard (the panel closes)
        View outside = popup.getContentView().findViewById(R.id.outside_layout);
        for (int button : new int[]{R.id.setting, R.id.confirm_edit}) {
            MapRig.click(outside);
            View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DropEditDialogFragment")).getView();
            TextView discard = dialog.findViewById(R.id.confirm_edit);
            TextView keep = dialog.findViewById(R.id.setting);
            MapRig.await(() -> discard.getWidth() > 0 && keep.getWidth() > 0);
            assertEquals(screen.getString(R.string.ph_b_discard_edits), discard.getText().toString());
            assertEquals(screen.getString(R.string.ph_b_keep_editing), keep.getText().toString());
            MapRig.click(dialog.findViewById(button));
            assertEquals(button == R.id.setting, popup.isShowing());
        }

        // back leaves the rename mode, back again closes the editor; the detail screen's next map
        // and its rooms asked of the robot reach no closed screen
        MapRig.click(screen.findViewById(R.id.title_bar_iv_back));
        assertFalse(screen.isFinishing());
        MapRig.click(screen.findViewById(R.id.title_bar_iv_back));
        assertTrue(screen.isFinishing());
        rig.close();
        rig.loadMap("Home");
        rig.zones(RoomDataUtils.buildGetRoomRequest(1));
        MapRig.idleFor(1000);
    }

    @Test
    public void roomsAreSplitAndMerged() throws Exception {
        rig = new MapRig().start(DeviceManager.vivaProductType.getProductId());
        // the detail screen has the robot's map with its rooms; its clean settings open the room editor
        RoomEditorVivaActivity screen = roomEditor(rig.openDetail());
        VivaMapEditSurfaceView map = screen.findViewById(R.id.sv_map_editer);
        List<Point> centres = MapManageActivity.computeRoomCenters(map.getRoomBoundaryListRemovePadding());
        int pad = map.getViewPadding();
        Map<Integer, Rectangle> before = rig.robot.getRooms();

        // merge: both rooms tapped, merged into one
        MapRig.click(screen.findViewById(R.id.lin_room_merge));
        MapEditJobsTest.tap(map, (float) centres.get(0).x + pad, (float) centres.get(0).y + pad);
        MapEditJobsTest.tap(map, (float) centres.get(1).x + pad, (float) centres.get(1).y + pad);
        View merge = screen.findViewById(R.id.tv_merge);
        assertTrue(merge.isEnabled());
        MapRig.click(merge);
        MapRig.await(() -> rig.robot.getRooms().size() == 1);
        Rectangle merged = rig.robot.getRooms().values().iterator().next();
        assertTrue(merged.contains(before.get(0)) && merged.contains(before.get(1)));
        // the answer reached the screen: a modified segmentation can be reset, the choice is cleared
        MapRig.await(() -> screen.findViewById(R.id.iv_reset).isEnabled() && merge.getVisibility() != View.VISIBLE);
        // and the editor draws the one room at once
        MapRig.await(() -> map.getRoomBoundaryListRemovePadding().size() == 1);

        // split: back to the modes, a tap on a room lays the line across it; confirmed, the room is cut in two
        MapRig.click(screen.findViewById(R.id.title_bar_iv_back));
        MapRig.click(screen.findViewById(R.id.lin_room_divide));
        MapEditJobsTest.tap(map, (float) centres.get(0).x + pad, (float) centres.get(0).y + pad);
        assertEquals(1, map.getVirtualWallBeanList().size());
        MapEditJobsTest.confirm(map);
        MapRig.await(() -> rig.robot.getRooms().size() == 2);
        List<Rectangle> parts = new ArrayList<>(rig.robot.getRooms().values());
        assertFalse(rig.robot.getRooms().containsKey(0));
        Rectangle top = parts.get(0).y < parts.get(1).y ? parts.get(0) : parts.get(1);
        Rectangle bottom = top == parts.get(0) ? parts.get(1) : parts.get(0);
        assertEquals(top.y + top.height, bottom.y, 1);
        assertEquals(merged, top.union(bottom));
        MapRig.click(screen.findViewById(R.id.lin_reset_parent)); // reset, confirmed: the first rooms again
        screen.getSupportFragmentManager().findFragmentByTag("ResetRoomDialogFragment").getView().findViewById(R.id.btn_confirm).performClick();
        MapRig.await(() -> rig.robot.getRooms().equals(before));
    }

    @Test
    public void zonesAreChosenForCleaning() throws Exception {
        start(DeviceManager.lucyProductType.getProductId());
        // two zones kept on the robot, as the detail screen has them from its answer
        MapGrid grid = SessionState.getInstance().getMapState().getMapGrid();
        List<DrawRect> zones = List.of(
                new DrawRect(5, 5, 20, 15, 2, LucyMapEditerSurfaceView.SelectStatus.NORMAL_STATUS),
                new DrawRect(45, 35, 65, 50, 2, LucyMapEditerSurfaceView.SelectStatus.NORMAL_STATUS));
        rig.robot.onPush("{\"key\":\"18\",\"cmd\":\"LUCY_MAP_MGR\",\"data\":\"" + Base64.getEncoder()
                .encodeToString(LucyMapBuilder.getInstance().buildRectZoneRequest(1, zones, grid, 2)) + "\"}");
        ZoneInfo kept = rig.robot.getZones(ZoneType.DESIGNATED_AREA_VALUE);
        grid.getLucyMapPathMapInfoMode().setDesignatedAreaList(LucyMapBuilder.designatedTypesFromRoom(kept, grid));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignateCleanActivity.class)
                .putExtra("map_name", "Home").putExtra("designate_type", 2);
        DesignateCleanActivity screen = rig.open(DesignateCleanActivity.class, intent);
        // a tap in the second zone chooses it; start hands the zones over
        MapEditJobsTest.tap(screen.findViewById(R.id.iv_lucy_map), 55 * screen.mapScale, 42 * screen.mapScale);
        screen.findViewById(R.id.btn_start_clean).performClick();
        MapRig.idle();
        assertEquals(1, posted.size());
        DesignateCleanInfoEvent event = (DesignateCleanInfoEvent) posted.get(0);
        assertEquals(2, event.getCurDesignateType());
        List<LucyDesignateTypeBean> sent = event.getDrawCleanZoneRectList();
        assertEquals(2, sent.size());
        assertFalse(sent.get(0).isSelected());
        assertTrue(sent.get(1).isSelected());
        // back in map cells
        assertEquals(45, sent.get(1).getDesignateZonePoints().get(0).x, 1);
    }
}
