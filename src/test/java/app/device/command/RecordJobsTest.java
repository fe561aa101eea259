package app.device.command;

import static app.device.command.VideoScreens.click;
import static app.device.command.VideoScreens.started;
import static app.device.command.VideoScreens.text;
import static app.device.command.VideoScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.util.DeviceManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.CleanLogActivity;
import com.belrero.trifohome.view.LogMapActivity;
import com.belrero.trifohome.view.RobotVivaDetailActivity;
import com.belrero.trifohome.view.UnitSwitchActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Cleaning records, from the screens against the stand-in robot: the history with its
 * totals, clearing it, one record's map, and the area unit the records are shown in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "standin.robot")
public class RecordJobsTest {
    private RobotRig rig;

    @After
    public void tearDown() throws Exception {
        ScreenUtils.applyUnit("m2");
        if (rig != null) {
            rig.stop();
        }
    }

    /** The robot cleans n times (each run goes into its records and totals). */
    private void runs(int n) {
        for (int i = 0; i < n; i++) {
            rig.robot.onPush("{\"key\":\"2\",\"cmd\":\"CLEAN_STATE\",\"data\":\"1\"}");
            rig.robot.onPush("{\"key\":\"2\",\"cmd\":\"CLEAN_STATE\",\"data\":\"5\"}");
        }
    }

    private static RecyclerView rows(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.rec_clean_log);
        until(() -> {
            SettingsScreens.layout(list);
            return SettingsScreens.items(list) == count && list.getChildCount() >= count;
        });
        return list;
    }

    @Test
    public void historyShowsTheRunsAndIsCleared() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.vivaProductType.getProductId());
        runs(2);
        CleanLogActivity screen = SettingsScreens.fromSettings(SettingsScreens.vivaSettingsFromTheList(), 2131624099, CleanLogActivity.class);
        rows(screen, 2);
        // the robot's record count (LOG_SUM) is read: all of them are loaded, no more to ask for
        java.lang.reflect.Field hasMore = SwipeMenuRecyclerView.class.getDeclaredField("mHasMore");
        hasMore.setAccessible(true);
        assertEquals(false, hasMore.get(screen.findViewById(R.id.rec_clean_log)));
        until(() -> "2".equals(text(screen, R.id.tv_total_clean_count)));
        assertEquals(ScreenUtils.formatArea("2"), text(screen, R.id.tv_total_clean_area));
        // two runs of a second or so: one minute begun
        assertEquals("0:01", text(screen, R.id.tv_total_clean_time));

        click(screen, R.id.title_bar_iv_delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negative));
        until(() -> rig.robot.getRecords().isEmpty());
        rows(screen, 0);
        until(() -> "0".equals(text(screen, R.id.tv_total_clean_count)));
        assertEquals(View.GONE, screen.findViewById(R.id.rec_clean_log).getVisibility());
    }

    @Test
    public void aRecordOpensItsMap() throws Exception {
        // the splash screen loads OpenCV when the app starts (the record's map is built with it)
        OpenCVLoader.initDebug();
        rig = SettingsScreens.rig(DeviceManager.lucyProductType.getProductId());
        runs(1);
        CleanLogActivity history = Robolectric.buildActivity(CleanLogActivity.class).setup().get();
        RecyclerView rows = rows(history, 1);
        // the record reads its area with the unit, then its duration
        String info = ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.info_view)).getText().toString();
        assertFalse(info, info.contains("| |"));
        org.junit.Assert.assertTrue(info, info.contains(ScreenUtils.getSquareMeterText() + " | "));
        // under the listed record the list does not say there are none
        assertFalse(shows(rows, history.getString(R.string.emma_history_empty)));
        click(rows.getChildAt(0));
        Intent open = started(history);
        assertEquals(LogMapActivity.class.getName(), open.getComponent().getClassName());

        LogMapActivity screen = Robolectric.buildActivity(LogMapActivity.class, open).setup().get();
        until(() -> rig.robot.getLog().contains("6:LOG_MAP"));
        assertEquals(ScreenUtils.formatArea("1"), text(screen, R.id.tv_log_clean_area));
        // the map is drawn into the record's picture, which the screen lays out
        android.widget.ImageView map = screen.findViewById(R.id.iv_photo);
        until(() -> map.getDrawable() != null && map.isShown() && map.getHeight() > 0);
    }

    @Test
    public void anM6RecordOpensItsMap() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.defaultProductType.getProductId());
        recordMapDrawn();
    }

    @Test
    public void aVivaRecordOpensItsMapAfterTheRobotScreen() throws Exception {
        OpenCVLoader.initDebug();
        rig = SettingsScreens.rig(DeviceManager.vivaProductType.getProductId());
        // the robot's screen asks for its live map first, with the phone's request id
        RobotVivaDetailActivity detail = Robolectric.buildActivity(RobotVivaDetailActivity.class).setup().get();
        until(() -> rig.robot.getLog().contains("18:GET_LUCY_MAP"));
        detail.finish();
        recordMapDrawn();
    }

    /** A run's record, opened from the history: its map is drawn into the record's picture. */
    private void recordMapDrawn() {
        runs(1);
        CleanLogActivity history = Robolectric.buildActivity(CleanLogActivity.class).setup().get();
        click(rows(history, 1).getChildAt(0));
        LogMapActivity screen = Robolectric.buildActivity(LogMapActivity.class, started(history)).setup().get();
        android.widget.ImageView map = screen.findViewById(R.id.iv_photo);
        until(() -> map.getDrawable() != null && map.isShown() && map.getHeight() > 0);
    }

    /** Whether the view shows this text. */
    private static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void areasFollowTheChosenUnit() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.lucyProductType.getProductId());
        UnitSwitchActivity units = Robolectric.buildActivity(UnitSwitchActivity.class).setup().get();
        RecyclerView list = units.findViewById(R.id.rec_clock_mode);
        SettingsScreens.layout(list);
        click(list.getChildAt(1));
        assertEquals("foot", SettingsStore.getKeyCurUnitTag());
        SettingsScreens.layout(list);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_icon).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_icon).getVisibility());

        CleanLogActivity history = Robolectric.buildActivity(CleanLogActivity.class).setup().get();
        assertEquals("ft2", text(history, R.id.tv_square_meter));
    }
}
