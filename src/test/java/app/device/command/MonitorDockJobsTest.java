package app.device.command;

import static app.device.command.VideoScreens.click;
import static app.device.command.VideoScreens.started;
import static app.device.command.VideoScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.DeviceManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.DeviceListAcitity;
import com.belrero.trifohome.view.DockRecoverVivaActivity;
import com.belrero.trifohome.view.MotionDetectActivity;
import com.belrero.trifohome.view.MotionDetectPlayActivity;
import com.belrero.trifohome.view.MotionDetectRecordActivity;
import com.belrero.trifohome.view.MotionDetectSlotActivity;
import com.belrero.trifohome.view.MultiFunctionDockVivaActivity;
import com.belrero.trifohome.view.RobotDetailActivity;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Motion detection (switch, time slot, records, playback) and the multi-function dock
 * (child lock, dock recovery) on a Viva, against the stand-in robot.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorDockJobsTest {
    private RobotRig rig;
    private ActivityController<?> controller;
    private final List<ActivityController<?>> below = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        rig = VideoScreens.vivaRig();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        for (ActivityController<?> screen : below) {
            screen.destroy();
        }
        rig.stop();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        controller = intent == null ? Robolectric.buildActivity(type).setup() : Robolectric.buildActivity(type, intent).setup();
        return type.cast(controller.get());
    }

    /** Motion detection as a user opens it: the robot's row in the device list, Settings on its screen, then its row. */
    private android.app.Activity motionDetection() throws Exception {
        // the splash screen loads OpenCV when the app starts (a Lucy or Viva screen draws its map with it)
        OpenCVLoader.initDebug();
        DeviceListAcitity list = open(DeviceListAcitity.class, null);
        RecyclerView robots = list.findViewById(R.id.rec_device_list);
        until(() -> robots.getChildCount() == 1 && robots.getChildAt(0).isShown());
        tap((View) robots.getChildAt(0).findViewById(R.id.item_device_list_name).getParent());
        android.app.Activity robot = next(list);
        tap(robot.findViewById(robot instanceof RobotDetailActivity ? R.id.title_bar_iv_add : R.id.iv_title_bar_add));
        android.app.Activity settings = next(robot);
        RecyclerView items = settings.findViewById(R.id.rec_detail_setting);
        until(() -> items.getAdapter().getItemCount() > 0);
        tap(VideoScreens.row(items, settings.getString(R.string.motion_detect)));
        return next(settings);
    }

    /** The screen this one started, opened over it; this one is paused and stopped, as Android does. */
    private android.app.Activity next(android.app.Activity from) throws Exception {
        Intent intent = started(from);
        below.add(controller.pause().stop());
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), intent);
    }

    /** A user's tap: on a control that shows, has a size and takes taps. */
    private static void tap(View view) {
        assertTrue("can't be tapped: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.isEnabled());
        click(view);
    }

    /** A settings row shows its whole name, then this control (its switch or value) at the row's end. */
    private static void namedWith(View row, String name, int control) {
        VideoScreens.idle(100);
        TextView label = row.findViewById(R.id.tv_moudle_settings_item_settings);
        View end = row.findViewById(control);
        assertEquals(name, label.getText().toString());
        assertTrue(name + " cut: " + label.getWidth(), label.isShown() && label.getWidth() >= (int) label.getPaint().measureText(name));
        assertTrue(name + ": " + end + " not after it", end.isShown() && end.getWidth() > 0 && ((View) label.getParent()).getRight() <= end.getLeft()
                && end.getRight() >= row.getWidth() - row.getPaddingRight() - ScreenUtils.dp2px(40));
    }

    private void close() {
        controller.pause().stop().destroy();
        controller = null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void motionDetectionIsSwitchedOnAndOpensItsSlotAndRecords() throws Exception {
        rig.stop();
        rig = SettingsScreens.rig(DeviceManager.maxProductType.getProductId());
        // the robot keeps a slot set earlier
        rig.robot.setSetting("MONITOR_TASKS", "{\"data\":[{\"id\":\"1\",\"begin_time\":\"10:30\",\"end_time\":\"14:30\",\"repeat\":\"1111111\",\"status\":true}]}");
        MotionDetectActivity screen = (MotionDetectActivity) motionDetection();
        // the screen reads the robot's settings: detection off, the slot shown after its row's name
        RecyclerView rows = screen.findViewById(R.id.mRecBaseSetting);
        until(() -> rows.findViewHolderForAdapterPosition(2) != null && ((TextView) rows.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.tv_moudle_settings_value_item_settings)).getText().toString().contains("-"));
        CompoundButton onOff = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_item_settings);
        assertEquals("0", SettingsStore.getMotionDetectStatus(rig.device.iotId));
        assertTrue(!onOff.isChecked());
        assertTrue(!rows.findViewHolderForAdapterPosition(1).itemView.isEnabled());
        // each row reads its name, its switch or value at the row's end
        namedWith(rows.findViewHolderForAdapterPosition(0).itemView, screen.getString(R.string.motion_detect_switch), R.id.switch_item_settings);
        namedWith(rows.findViewHolderForAdapterPosition(1).itemView, screen.getString(R.string.set_time_slot), R.id.tv_moudle_settings_value_item_settings);

        tap(onOff);
        until(() -> "1".equals(rig.robot.getSetting("MONITOR_STATE")));
        until(() -> "1".equals(SettingsStore.getMotionDetectStatus(rig.device.iotId)));
        until(() -> ((CompoundButton) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_item_settings)).isChecked());

        // with detection on, the time slot row opens the slot editor, the last row the records
        until(() -> rows.findViewHolderForAdapterPosition(1).itemView.isEnabled());
        tap(rows.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(MotionDetectSlotActivity.class.getName(), started(screen).getComponent().getClassName());
        tap(rows.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(MotionDetectRecordActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void aDetectionSlotIsSavedOnTheRobot() {
        MotionDetectSlotActivity screen = open(MotionDetectSlotActivity.class, null);
        // the robot has no slot: the editor offers the whole day, saving sends it
        until(() -> rig.robot.getLog().contains("15:GET_SYSTEM_CONFIG"));
        VideoScreens.idle(500);
        click(screen, R.id.tv_save_time);
        until(() -> rig.robot.getSetting("MONITOR_TASKS").contains("\"begin_time\""));
        String slot = rig.robot.getSetting("MONITOR_TASKS");
        assertTrue(slot, slot.contains("\"id\":\"1\"") && slot.contains("\"status\":true"));
        // the robot's answer closes the editor
        until(screen::isFinishing);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detectionRecordsAreListedPlayedAndCleared() throws Exception {
        android.app.Activity motion = motionDetection();
        RecyclerView rows = motion.findViewById(R.id.mRecBaseSetting);
        until(() -> rows.findViewHolderForAdapterPosition(2) != null);
        tap(rows.findViewHolderForAdapterPosition(2).itemView);
        MotionDetectRecordActivity screen = (MotionDetectRecordActivity) next(motion);
        until(() -> rig.robot.getLog().contains("16:QUERY_MONITOR_MESSAGE"));
        RecyclerView list = screen.findViewById(R.id.rec_montion_detect_record);
        until(() -> list.findViewHolderForAdapterPosition(1) != null);
        // each record by its time (the robot's two are 90 minutes apart on one day)
        String first = ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString();
        String second = ((android.widget.TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title)).getText().toString();
        assertTrue(first + " / " + second, first.contains(":") && !first.equals(second));
        assertEquals(screen.getString(R.string.record), VideoScreens.text(screen, R.id.tv_title));
        // the robot can delete records: the delete icon shows
        until(() -> screen.findViewById(R.id.title_bar_iv_delete).getVisibility() == View.VISIBLE);

        // a record plays: the robot sends its clip
        VideoScreens.tapRow(list.findViewHolderForAdapterPosition(0).itemView);
        Intent play = started(screen);
        assertEquals(MotionDetectPlayActivity.class.getName(), play.getComponent().getClassName());
        ActivityController<MotionDetectPlayActivity> player = Robolectric.buildActivity(MotionDetectPlayActivity.class, play).setup();
        until(() -> rig.robot.getLog().contains("16:GET_MONITOR_VIDEO"));
        // a Viva sends the clip as frames: they play on the screen, then the replay button shows
        android.widget.ImageView frame = player.get().findViewById(R.id.iv_motion_detect);
        until(() -> frame.getDrawable() != null);
        assertEquals(View.VISIBLE, frame.getVisibility());
        until(() -> player.get().findViewById(R.id.iv_gif_play).getVisibility() == View.VISIBLE);
        // its two views, the pictures chosen: the depth frames show when the user picks them
        RadioButton pictures = player.get().findViewById(R.id.rb_detect_top);
        assertTrue(pictures.isChecked());
        assertEquals(0x2E7D32, ((BitmapDrawable) frame.getDrawable()).getBitmap().getPixel(0, 0) & 0xFFFFFF);
        tap(((RadioGroup) player.get().findViewById(R.id.rg_motion_detect)).getChildAt(1));
        assertTrue(!pictures.isChecked());
        assertEquals(0x9E9E9E, ((BitmapDrawable) frame.getDrawable()).getBitmap().getPixel(0, 0) & 0xFFFFFF);
        player.pause().stop().destroy();

        // clearing all records, after the confirmation
        click(screen, R.id.title_bar_iv_delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negative));
        until(() -> rig.robot.getMonitorRecords().isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_record).getVisibility());
    }

    @Test
    public void aMaxDetectionRecordPlaysItsGif() throws Exception {
        rig.stop();
        rig = SettingsScreens.rig(DeviceManager.maxProductType.getProductId());
        MotionDetectRecordActivity screen = open(MotionDetectRecordActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rec_montion_detect_record);
        until(() -> list.findViewHolderForAdapterPosition(1) != null);
        VideoScreens.tapRow(list.findViewHolderForAdapterPosition(0).itemView);
        MotionDetectPlayActivity player = open(MotionDetectPlayActivity.class, started(screen));
        // a Max sends its clip as a GIF: the player shows its frames, then the replay button
        GifImageView gif = player.findViewById(R.id.gifImageView);
        until(() -> gif.getDrawable() instanceof GifDrawable && gif.isShown() && gif.getWidth() > 0);
        assertTrue(((GifDrawable) gif.getDrawable()).getPixel(0, 0) != 0);
        // played through: the replay button
        until(() -> ((android.widget.ImageView) player.findViewById(R.id.iv_gif_play)).getDrawable() != null);
    }

    @Test
    public void dockChildLockIsSetAndDockRecoveryShowsItsTips() {
        MultiFunctionDockVivaActivity screen = open(MultiFunctionDockVivaActivity.class, null);
        until(() -> rig.robot.getLog().contains("3:CHILD_LOCK"));
        until(() -> "0".equals(SettingsStore.getChildLockStatus(rig.device.iotId)));
        CompoundButton lock = screen.findViewById(R.id.sw_child_lock);
        assertTrue(!lock.isChecked());
        click(lock);
        until(() -> "1".equals(rig.robot.getSetting("CHILD_LOCK")));
        until(() -> "1".equals(SettingsStore.getChildLockStatus(rig.device.iotId)));
        assertTrue(lock.isChecked());

        // the dock shows as not connected: its link opens the recovery screen
        click(screen, R.id.tv_resolution);
        Intent recover = started(screen);
        assertEquals(DockRecoverVivaActivity.class.getName(), recover.getComponent().getClassName());
        close();
        DockRecoverVivaActivity pairing = open(DockRecoverVivaActivity.class, recover);
        click(pairing, R.id.tv_match_net);
        assertNotNull(pairing.getSupportFragmentManager().getFragments().isEmpty() ? null : pairing.getSupportFragmentManager().getFragments().get(0));
    }
}
