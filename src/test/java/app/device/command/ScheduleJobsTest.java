/*
 * Drives the cleaning-schedule screens under Robolectric against the rig's robot and checks two
 * things: what the robot stored, and what the list shows afterwards. What the robot stored is read
 * as the TASK JSON setting, the CUSTOM_CLEAN_PLAN value decoded by ClockCodec, or the Emma value
 * at 6/0x0A. Each test builds a rig for one product type and opens CleanClockActivity. It follows
 * each screen the list starts for a result through SettingsScreens.next, open and returnResult, in
 * that order. Replies arrive asynchronously, so checks poll with until. setUp and tearDown bracket
 * every test with a default time zone change and, when a rig was built, its shutdown.
 */
package app.device.command;

import static app.device.command.VideoScreens.click;
import static app.device.command.VideoScreens.text;
import static app.device.command.VideoScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import app.telemetry.CleanPlan;
import app.telemetry.ZoneList;
import app.theme.ThemeResources;
import app.util.ClockCodec;
import app.util.ClockTimeUtils;
import app.util.DeviceManager;
import app.util.SettingsStore;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.ClockInfoItemListForUpdate;
import com.belrero.trifohome.view.AddClockActivity;
import com.belrero.trifohome.view.AddClockVivaActivity;
import com.belrero.trifohome.view.CleanClockActivity;
import com.belrero.trifohome.view.ClockModeActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import java.util.Collections;
import java.util.TimeZone;

import org.junit.After;
import org.opencv.android.OpenCVLoader;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Cleaning schedules, from the screens against the stand-in robot, in the three
 * formats: task commands (5:GET/SET_TASK, Max), Viva custom plans (5:GET/SET_CUSTOM_CLEAN_PLAN)
 * and Emma binary clock frames (06/0A). Times on the robot are UTC; the tests run in UTC.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "standin.robot")
public class ScheduleJobsTest {
    /**
     * Clock 1 runs at 07:00 on the first five days ("1111100", shown as the weekday preset). Clock
     * 2 runs at 18:00 every day. The clash test depends on clock 2, and the M6 test adds 07:30
     * because it clashes with neither.
     */
    private static final String TWO_CLOCKS = "{\"name\":\"auto-work\",\"cnt\":2,\"clockInfoItemList\":["
            + "{\"id\":1,\"status\":true,\"mode\":0,\"time\":\"07:00\",\"repeat\":\"1111100\",\"mopping_mode\":\"0\"},"
            + "{\"id\":2,\"status\":true,\"mode\":1,\"time\":\"18:00\",\"repeat\":\"1111111\",\"mopping_mode\":\"1\"}]}";
    /**
     * Set by each test that needs the robot; stays null when a test fails before building it.
     */
    private RobotRig rig;
    private TimeZone zone;

    @Before
    public void setUp() {
        // The default zone is process-wide, so it is saved here and restored in tearDown;
        // otherwise UTC would leak into later tests.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() throws Exception {
        TimeZone.setDefault(zone);
        // Guards tests that failed before a rig existed, so teardown does not throw over the real
        // failure.
        if (rig != null) {
            rig.stop();
        }
    }

    /**
     * Parses the robot's setting afresh on each call, so a check inside until sees the robot's
     * current state rather than an earlier snapshot.
     */
    private ClockInfoItemListForUpdate robotTasks() {
        return new Gson().fromJson(rig.robot.getSetting("TASK"), ClockInfoItemListForUpdate.class);
    }

    /**
     * Waits for both conditions: the adapter reports count items, and at least count child views
     * are attached. Both are needed because row() reads attached children by position, which can
     * lag the adapter.
     */
    private static RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        until(() -> {
            SettingsScreens.layout(list);
            return SettingsScreens.items(list) == count && list.getChildCount() >= count;
        });
        return list;
    }

    /** The schedule list of a robot of this product holding TWO_CLOCKS, its two rows shown. */
    private CleanClockActivity twoClocks(ThemeResources product) throws Exception {
        // The TASK setting is written before the list opens, so the list's first read already
        // returns both clocks.
        rig = SettingsScreens.rig(product.getProductId());
        rig.robot.setSetting("TASK", TWO_CLOCKS);
        CleanClockActivity list = Robolectric.buildActivity(CleanClockActivity.class).setup().get();
        rows(list, R.id.rec_clean_clock, 2);
        return list;
    }

    /** The user turns the time wheels of the schedule screen to hh:mm. */
    private static void pickTime(Activity screen, int hour, int minute) {
        ((WheelView) screen.findViewById(R.id.hour)).setCurrentItem(hour);
        ((WheelView) screen.findViewById(R.id.min)).setCurrentItem(minute);
    }

    /** Opens the choice screen the schedule screen asked for, taps these rows and returns the choice. */
    private static void choose(Activity screen, int row, int... rows) {
        // The choice screen is opened from the intent the schedule screen started, and its result
        // is handed back to that same screen.
        ShadowActivity.IntentForResult next = SettingsScreens.next(screen);
        ClockModeActivity mode = SettingsScreens.open(next, ClockModeActivity.class);
        // The expected count is the adapter's own item count, so this waits until every choice row
        // is laid out before any is tapped.
        RecyclerView list = rows(mode, R.id.rec_clock_mode, ((RecyclerView) mode.findViewById(R.id.rec_clock_mode)).getAdapter().getItemCount());
        // The first row is a separate parameter, so a call always taps at least one row; the
        // varargs add further taps for multi-choice lists.
        click(row(list, row));
        for (int r : rows) {
            click(row(list, r));
        }
        SettingsScreens.returnResult(screen, next, mode);
    }

    @Test
    public void taskSchedulesShowAndSwitchOff() throws Exception {
        CleanClockActivity screen = twoClocks(DeviceManager.maxProductType);
        RecyclerView list = screen.findViewById(R.id.rec_clean_clock);
        assertEquals("07:00", rowText(list, 0, R.id.clock_time));
        assertEquals(screen.getString(R.string.clock_entity_preset_weekday_short), rowText(list, 0, R.id.clock_repeat));

        // Only the second row's switch is tapped, so the robot should turn off clock 2 and leave
        // clock 1 on.
        click(row(list, 1).findViewById(R.id.clock_status));
        until(() -> !robotTasks().getClockInfoItemList().get(1).isStatusOn());
        assertTrue(robotTasks().getClockInfoItemList().get(0).isStatusOn());
        // The row is looked up again on each poll, because the list may rebind its rows after the
        // robot's reply.
        until(() -> row(list, 1) != null && !((Switch) row(list, 1).findViewById(R.id.clock_status)).isChecked());
    }

    @Test
    public void taskScheduleAddedWithRepeatModeAndWater() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.maxProductType.getProductId());
        rig.robot.setSetting("TASK", TWO_CLOCKS);
        // Set before the screens open, ahead of the water volume choice this test makes on the add
        // screen.
        SettingsStore.setSupportMoppingMode(rig.device.iotId, "1");
        CleanClockActivity list = Robolectric.buildActivity(CleanClockActivity.class).setup().get();
        rows(list, R.id.rec_clean_clock, 2);
        click(list, R.id.btn_add_clock);
        ShadowActivity.IntentForResult add = SettingsScreens.next(list);
        AddClockActivity screen = SettingsScreens.open(add, AddClockActivity.class);

        pickTime(screen, 8, 30);
        click(screen, R.id.rel_repeat);
        // Repeat rows 5 and 6 set the last two places of the repeat string, giving "0000011",
        // which the screen labels as the weekend preset.
        choose(screen, 5, 6);
        click(screen, R.id.rel_choose_clean_time);
        choose(screen, 2);
        click(screen, R.id.rel_clean_water_volume);
        choose(screen, 2);
        assertEquals(screen.getString(R.string.clock_entity_preset_weekend), text(screen, R.id.cur_repeat_mode));
        assertEquals(ClockTimeUtils.cleanModeNames[2], text(screen, R.id.cur_clean_mode));
        assertEquals(AddClockActivity.getMoppingModeName("2"), text(screen, R.id.cur_water_volume));

        click(screen, R.id.title_bar_right);
        // A new clock is appended, so it becomes the third entry at index 2, after the two from
        // TWO_CLOCKS.
        until(() -> robotTasks().getClockInfoItemList().size() == 3);
        ClockInfoItemListForUpdate.ClockInfoItemForUpdate added = robotTasks().getClockInfoItemList().get(2);
        assertEquals("08:30", added.getTime());
        assertEquals("0000011", added.getRepeat());
        assertEquals(2, added.getMode());
        assertEquals("2", added.getMopping_mode());
        assertTrue(added.isStatusOn());
        // The result goes back only after the add screen finishes; the list then reloads and must
        // show three rows.
        until(screen::isFinishing);
        SettingsScreens.returnResult(list, add, screen);
        rows(list, R.id.rec_clean_clock, 3);
    }

    @Test
    public void taskScheduleEditedAndDeleted() throws Exception {
        CleanClockActivity list = twoClocks(DeviceManager.maxProductType);
        RecyclerView rows = list.findViewById(R.id.rec_clean_clock);
        // Tapping the row content, not the swipe frame, opens the edit screen for that clock.
        click(content(row(rows, 0)));
        ShadowActivity.IntentForResult edit = SettingsScreens.next(list);
        AddClockActivity screen = SettingsScreens.open(edit, AddClockActivity.class);
        pickTime(screen, 9, 15);
        click(screen, R.id.title_bar_right);
        // Editing replaces clock 1 in place: its repeat is kept and the count stays at two.
        until(() -> "09:15".equals(robotTasks().getClockInfoItemList().get(0).getTime()));
        assertEquals("1111100", robotTasks().getClockInfoItemList().get(0).getRepeat());
        assertEquals(2, robotTasks().getClockInfoItemList().size());
        until(screen::isFinishing);
        SettingsScreens.returnResult(list, edit, screen);
        // the list reads the schedules back from the robot (the third read: list, save, back)
        until(() -> Collections.frequency(rig.robot.getLog(), "5:GET_TASK") == 3);
        // Gives the reply to that third read time to reach the list before the row text is
        // checked.
        RobotRig.idleFor(1500);
        until(() -> row(rows, 0) != null && "09:15".equals(rowText(rows, 0, R.id.clock_time)));

        // swipe the second row open and tap its delete item
        SwipeMenuLayout row = (SwipeMenuLayout) row(rows, 1);
        row.smoothOpenRightMenu();
        VideoScreens.idle(1000);
        // the frame drawn after the swipe scrolls the menu into view
        SettingsScreens.layout(rows);
        row.computeScroll();
        assertTrue(row.isRightMenuOpen());
        click(((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0));
        until(() -> robotTasks().getClockInfoItemList().size() == 1);
        // Deleting the second row leaves only the clock with id 1.
        assertEquals(1L, robotTasks().getClockInfoItemList().get(0).getId());
        until(() -> SettingsScreens.items(rows) == 1);
    }

    @Test
    public void m6ScheduleChanged() throws Exception {
        // The default product's add screen saves with tv_save_clock and picks its mode under
        // rel_clean_mode, unlike the title-bar save used for Max.
        CleanClockActivity list = twoClocks(DeviceManager.defaultProductType);
        RecyclerView rows = list.findViewById(R.id.rec_clean_clock);
        click(content(row(rows, 1)));
        AddClockActivity screen = SettingsScreens.open(SettingsScreens.next(list), AddClockActivity.class);
        pickTime(screen, 19, 0);
        click(screen, R.id.rel_clean_mode);
        // Mode row 0 is expected back as mode 0 on the edited clock.
        choose(screen, 0);
        click(screen, R.id.tv_save_clock);
        until(() -> "19:00".equals(robotTasks().getClockInfoItemList().get(1).getTime()));
        assertEquals(0, robotTasks().getClockInfoItemList().get(1).getMode());
    }

    @Test
    public void clashingTaskScheduleIsRefused() throws Exception {
        CleanClockActivity list = twoClocks(DeviceManager.maxProductType);
        click(list, R.id.btn_add_clock);
        AddClockActivity screen = SettingsScreens.open(SettingsScreens.next(list), AddClockActivity.class);
        // every day at 18:00 is taken already
        pickTime(screen, 18, 0);
        click(screen, R.id.rel_repeat);
        // Repeat row 0 at 18:00 is the combination the comment above calls taken, which overlaps
        // clock 2.
        choose(screen, 0);
        click(screen, R.id.title_bar_right);
        assertEquals(screen.getString(R.string.look_all_early_late_clock), ShadowToast.getTextOfLatestToast());
        // Waits so that any SET_TASK sent despite the toast would already be in the robot's log.
        VideoScreens.idle(1000);
        assertFalse(rig.robot.getLog().contains("5:SET_TASK"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void m6SecondScheduleAtTheSameTimeIsRefused() throws Exception {
        CleanClockActivity list = twoClocks(DeviceManager.defaultProductType);
        // The first pass (added = 3) saves 07:30 and the list grows to three rows. The second pass
        // picks the same time and must be refused; break leaves that screen open.
        for (int added = 3; added <= 4; added++) {
            click(list, R.id.btn_add_clock);
            ShadowActivity.IntentForResult add = SettingsScreens.next(list);
            AddClockActivity screen = SettingsScreens.open(add, AddClockActivity.class);
            pickTime(screen, 7, 30);
            click(screen, R.id.tv_save_clock);
            if (added == 4) {
                assertEquals(screen.getString(R.string.look_all_early_late_clock), ShadowToast.getTextOfLatestToast());
                break;
            }
            until(screen::isFinishing);
            SettingsScreens.returnResult(list, add, screen);
            rows(list, R.id.rec_clean_clock, added);
        }
        // Gives a wrongly sent write time to land before the count check, which must still show
        // three clocks.
        RobotRig.idleFor(1000);
        assertEquals(3, robotTasks().getClockInfoItemList().size());
    }

    @Test
    public void vivaPlanWithDaysAndCleanParametersAddedAndSwitchedOff() throws Exception {
        // the splash screen loads OpenCV when the app starts (the room picker is built with it)
        OpenCVLoader.initDebug();
        rig = SettingsScreens.rig(DeviceManager.vivaProductType.getProductId());
        CleanClockActivity list = Robolectric.buildActivity(CleanClockActivity.class).setup().get();
        // the robot answers it has no plans: the empty list shows its add button
        until(() -> list.findViewById(R.id.btn_add_clock).isShown());
        click(list, R.id.btn_add_clock);
        ShadowActivity.IntentForResult add = SettingsScreens.next(list);
        AddClockVivaActivity screen = SettingsScreens.open(add, AddClockVivaActivity.class);

        // repeating, but no day chosen: refused
        click(screen, R.id.switch_repeat);
        click(screen, R.id.title_bar_tv_add);
        assertEquals(screen.getString(R.string.repeat_tip_clock), ShadowToast.getTextOfLatestToast());
        assertFalse(rig.robot.getLog().contains("5:SET_CUSTOM_CLEAN_PLAN"));

        // Monday and Wednesday, drying
        click(screen, R.id.cl_repeat);
        // The day picker is a popup window, not an activity, so its views are taken from the
        // latest popup's content.
        View days = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView dayRows = days.findViewById(R.id.clock_mode_recycler);
        click(row(dayRows, 0));
        click(row(dayRows, 2));
        click(days.findViewById(R.id.mode_confirm));
        click(screen, R.id.rel_clean_quality);
        View params = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        click(params.findViewById(R.id.rel_viva_clean_mode_drying));
        click(params.findViewById(R.id.tv_save_room_custom_clean));
        click(screen, R.id.cl_start_time);
        // The start time is picked in a dialog fragment found by its tag, and its wheels are set
        // directly.
        DialogFragment pick = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("PickTimeDialogFragment");
        ((WheelView) pick.getView().findViewById(R.id.hour)).setCurrentItem(7);
        ((WheelView) pick.getView().findViewById(R.id.min)).setCurrentItem(45);
        click(pick.getView().findViewById(R.id.btn_confirm));
        assertEquals("07:45", text(screen, R.id.tv_starttime));
        click(screen, R.id.title_bar_tv_add);
        until(() -> rig.robot.getSetting("CUSTOM_CLEAN_PLAN") != null);
        ZoneList plans = ClockCodec.decodeSchedule(rig.robot.getSetting("CUSTOM_CLEAN_PLAN"));
        assertEquals(1, plans.getZonesCount());
        assertEquals(CleanPlan.PROTO_CLEAN_PLAN_ENABLE, plans.getZonesList().get(0).getMode());
        assertEquals(1, plans.getZonesList().get(0).getCount());
        // Two chosen days, Monday and Wednesday, must appear as exactly two '1' characters in the
        // tag.
        assertEquals(2, plans.getZonesList().get(0).getTag().chars().filter(day -> day == '1').count());
        // Mode number 2 is the value the plan carries for the drying choice made above.
        assertEquals(2, plans.getZonesList().get(0).getParams().getMode().getNumber());
        assertEquals("07:45", plans.getZonesList().get(0).getLabel());
        until(screen::isFinishing);

        SettingsScreens.returnResult(list, add, screen);
        RecyclerView rows = rows(list, R.id.rec_clean_clock, 1);
        // With days chosen, the row must not show the label for a plan that runs once.
        assertFalse(screen.getString(R.string.clean_plan_repeat_once).equals(rowText(rows, 0, R.id.clock_repeat)));
        click(row(rows, 0).findViewById(R.id.clock_status));
        // Turning the row's switch off must flip the stored plan's mode to the disable value.
        until(() -> ClockCodec.decodeSchedule(rig.robot.getSetting("CUSTOM_CLEAN_PLAN")).getZonesList().get(0).getMode() == CleanPlan.PROTO_CLEAN_PLAN_DISABLE);
    }

    @Test
    public void emmaClockFramesCarryTheSchedule() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.emmaProductType.getProductId());
        CleanClockActivity list = Robolectric.buildActivity(CleanClockActivity.class).setup().get();
        // Waits until the robot has logged this frame before the list's state is checked.
        until(() -> rig.robot.getLog().contains("frame:2:60a"));
        // the robot's (empty) answer reaches the list before the user goes on
        until(() -> list.findViewById(R.id.lin_no_clock).getVisibility() == View.VISIBLE);
        click(list, R.id.btn_add_clock);
        ShadowActivity.IntentForResult add = SettingsScreens.next(list);
        AddClockActivity screen = SettingsScreens.open(add, AddClockActivity.class);
        pickTime(screen, 8, 30);
        click(screen, R.id.title_bar_right);
        // one clock of 6 bytes: id, on, mode, hour, minute, repeat
        until(() -> rig.robot.getEmmaValue(6, 0x0A) != null && rig.robot.getEmmaValue(6, 0x0A).length == 6);
        byte[] clock = rig.robot.getEmmaValue(6, 0x0A);
        // Byte 1 is the on flag. The hour and minute bytes hold 8 and 30 as plain numbers,
        // matching the picked time.
        assertEquals(1, clock[1]);
        assertEquals(8, clock[3]);
        assertEquals(30, clock[4]);
        until(screen::isFinishing);

        SettingsScreens.returnResult(list, add, screen);
        RecyclerView rows = rows(list, R.id.rec_clean_clock, 1);
        // The list reads the clock back from the robot and shows the same 08:30.
        assertEquals("08:30", rowText(rows, 0, R.id.clock_time));
    }

    /** The row as the list's adapter made it, inside the swipe-menu frame. */
    private static View content(View row) {
        // A swipe row holds one or more SwipeMenuView children plus the adapter's view. The first
        // other child is used if it takes clicks; otherwise its first child is used. If only menu
        // views are present, this fails with an assertion.
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View child = ((ViewGroup) row).getChildAt(i);
            if (!(child instanceof SwipeMenuView)) {
                return child.hasOnClickListeners() ? child : ((ViewGroup) child).getChildAt(0);
            }
        }
        throw new AssertionError("no row content");
    }

    /**
     * Lays the list out first so that its children match the current data. The index is a position
     * among attached children, and the result can be null while rows are still missing, which is
     * why the until checks above test for null.
     */
    private static View row(RecyclerView list, int row) {
        SettingsScreens.layout(list);
        return list.getChildAt(row);
    }

    /**
     * Fails with a NullPointerException if the row is not attached yet, so callers wait for the
     * rows first.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((android.widget.TextView) row(list, row).findViewById(id)).getText().toString();
    }
}
