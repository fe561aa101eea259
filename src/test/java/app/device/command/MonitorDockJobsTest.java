package app.device.command;

import static app.device.command.VideoScreens.click;
import static app.device.command.VideoScreens.started;
import static app.device.command.VideoScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import app.util.DeviceManager;
import app.util.SettingsStore;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.DockRecoverVivaActivity;
import com.belrero.trifohome.view.MotionDetectActivity;
import com.belrero.trifohome.view.MotionDetectPlayActivity;
import com.belrero.trifohome.view.MotionDetectRecordActivity;
import com.belrero.trifohome.view.MotionDetectSlotActivity;
import com.belrero.trifohome.view.MultiFunctionDockVivaActivity;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 12: motion detection (switch, time slot, records, playback) and the multi-function dock
 * (child lock, dock recovery) on a Viva, against the stand-in robot.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorDockJobsTest {
    private RobotRig rig;
    private ActivityController<?> controller;

    @Before
    public void setUp() throws Exception {
        rig = VideoScreens.vivaRig();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        rig.stop();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        controller = intent == null ? Robolectric.buildActivity(type).setup() : Robolectric.buildActivity(type, intent).setup();
        return type.cast(controller.get());
    }

    private void close() {
        controller.pause().stop().destroy();
        controller = null;
    }

    @Test
    public void motionDetectionIsSwitchedOnAndOpensItsSlotAndRecords() {
        MotionDetectActivity screen = open(MotionDetectActivity.class, null);
        // the screen reads the robot's settings: detection off
        until(() -> rig.robot.getLog().contains("15:GET_SYSTEM_CONFIG"));
        RecyclerView rows = screen.findViewById(R.id.mRecBaseSetting);
        until(() -> rows.findViewHolderForAdapterPosition(2) != null);
        CompoundButton onOff = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_item_settings);
        until(() -> "0".equals(SettingsStore.getMotionDetectStatus(rig.device.iotId)));
        assertTrue(!onOff.isChecked());
        assertTrue(!rows.findViewHolderForAdapterPosition(1).itemView.isEnabled());

        click(onOff);
        until(() -> "1".equals(rig.robot.getSetting("MONITOR_STATE")));
        until(() -> "1".equals(SettingsStore.getMotionDetectStatus(rig.device.iotId)));
        until(() -> ((CompoundButton) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_item_settings)).isChecked());

        // with detection on, the time slot row opens the slot editor, the last row the records
        until(() -> rows.findViewHolderForAdapterPosition(1).itemView.isEnabled());
        click(rows.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(MotionDetectSlotActivity.class.getName(), started(screen).getComponent().getClassName());
        click(rows.findViewHolderForAdapterPosition(2).itemView);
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
    public void detectionRecordsAreListedPlayedAndCleared() throws Exception {
        MotionDetectRecordActivity screen = open(MotionDetectRecordActivity.class, null);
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
        rig = SettingsScreens.rig(DeviceManager.maxProductType.getBackgroundColor());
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
