/*
 * Drives the developer screens of a Viva through Robolectric against a RobotRig from
 * VideoScreens.vivaRig(). Each test checks a screen's effect in three places: the robot's command
 * log and settings, the values kept in SettingsStore, and the activity a tap starts. Each test
 * opens at most one screen through open(), which keeps its ActivityController so tearDown can take
 * the activity down before stopping the rig. Waits on the robot's replies go through
 * VideoScreens.until rather than assuming they arrive at once.
 */
package app.device.command;

import static app.device.command.VideoScreens.click;
import static app.device.command.VideoScreens.row;
import static app.device.command.VideoScreens.started;
import static app.device.command.VideoScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;

import app.util.SettingsStore;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.DevDebugActivity;
import com.belrero.trifohome.view.DeveloperModeActivity;
import com.belrero.trifohome.view.DeviceLogConfigActivity;
import com.belrero.trifohome.view.RecordDataActivity;
import com.belrero.trifohome.view.VivaProductInfoActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The developer screens of a Viva against the stand-in robot: developer mode behind its
 * password (a wrong one refused), reboot and data reset, the running modes, the device log
 * switches and the data recording tool.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperJobsTest {
    /**
     * A fresh rig for every test from setUp; tearDown stops it whether or not a screen was opened.
     */
    private RobotRig rig;
    /**
     * Set only by open(), so it stays null in a test that never opens a screen, and tearDown
     * checks for that.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() throws Exception {
        rig = VideoScreens.vivaRig();
    }

    @After
    public void tearDown() throws Exception {
        // A test may leave no screen, or one that has already finished; only a live activity is
        // taken through pause, stop and destroy.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // The rig goes down after the activity, so the screen is closed before the robot it talks
        // to stops.
        rig.stop();
    }

    /**
     * setup() runs create, start and resume; the controller is kept for tearDown, and a second
     * call in one test would replace the first, leaving that one to no teardown.
     */
    private <T extends android.app.Activity> T open(Class<T> type) {
        controller = Robolectric.buildActivity(type).setup();
        return type.cast(controller.get());
    }

    /** Five quick taps on the product info row, then the password in the dialog that opens. */
    private static void unlock(RecyclerView info, String password) {
        // Five taps on adapter position 1 open the password dialog; callers must wait until that
        // row is bound, or findViewHolderForAdapterPosition returns null.
        for (int i = 0; i < 5; i++) {
            click(info.findViewHolderForAdapterPosition(1).itemView);
        }
        // The newest dialog is taken as the password dialog, so nothing else may open a dialog
        // between the taps and this read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.input)).setText(password);
        // On this dialog the negative button is the one that submits the password.
        click(dialog.findViewById(R.id.negative));
    }

    @Test
    public void developerModeOpensOnlyWithItsPassword() {
        VivaProductInfoActivity screen = open(VivaProductInfoActivity.class);
        RecyclerView info = screen.findViewById(R.id.mRecBotInfo);
        // unlock taps row 1, so it must be bound first.
        until(() -> info.findViewHolderForAdapterPosition(1) != null);
        unlock(info, "12345678");
        assertEquals(screen.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        // Developer status is kept per device iotId, so only this rig's device is checked.
        assertFalse(SettingsStore.isEnableDeveloperStatus(rig.device.iotId));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the password written in the app turns developer mode on and adds its row
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input)).setText("<developer-password>");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negative));
        assertTrue(SettingsStore.isEnableDeveloperStatus(rig.device.iotId));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With developer mode on, the list gains a row at position 2; it is then found by its
        // title, not its position.
        until(() -> info.findViewHolderForAdapterPosition(2) != null);
        click(row(info, screen.getString(R.string.developer_mode)));
        // Only the target class of the intent the tap launched is compared.
        assertEquals(DeveloperModeActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void developerModeRebootsResetsAndOpensItsTools() {
        // The developer flags are stored before the screen is built, so it starts with them
        // already set, mode type 1.
        SettingsStore.setEnableDeveloperStatus(rig.device.iotId, true);
        SettingsStore.setDeveloperModeType(rig.device.iotId, 1);
        DeveloperModeActivity screen = open(DeveloperModeActivity.class);
        // The rows are read only after the robot has logged the screen's GET_SYSTEM_CONFIG
        // request.
        until(() -> rig.robot.getLog().contains("15:GET_SYSTEM_CONFIG"));
        RecyclerView rows = screen.findViewById(R.id.mRecBaseSetting);
        // Both an adapter and at least one row are awaited, since either may be missing at first.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);

        // Reboot has no confirmation step: the tap alone sends BOT_REBOOT.
        click(row(rows, screen.getString(R.string.string_dev_reboot)));
        until(() -> rig.robot.getLog().contains("15:BOT_REBOOT"));
        // the data reset asks first
        click(row(rows, screen.getString(R.string.reset_device_data)));
        // Checked straight after the tap: nothing is sent while the confirmation dialog is up.
        assertFalse(rig.robot.getLog().contains("15:RESET_DEVICE_DATA"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negative));
        until(() -> rig.robot.getLog().contains("15:RESET_DEVICE_DATA"));

        // Each check follows its own tap, so the activity compared is the one that tap launched.
        click(row(rows, screen.getString(R.string.string_debugging_mode)));
        assertEquals(DevDebugActivity.class.getName(), started(screen).getComponent().getClassName());
        click(row(rows, screen.getString(R.string.debug_log_setting)));
        assertEquals(DeviceLogConfigActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void runningWithoutTheDockIsSetOnTheRobot() {
        DevDebugActivity screen = open(DevDebugActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rec_base_setting);
        until(() -> rows.findViewHolderForAdapterPosition(1) != null);
        // Row 1 of the debug list holds the run-without-dock switch.
        CompoundButton withoutDock = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switch_view);
        click(withoutDock);
        // One tap must reach both the robot, as "1" under RUNNING_MODE_WITHOUT_DOCK, and the flag
        // in SettingsStore.
        until(() -> "1".equals(rig.robot.getSetting("RUNNING_MODE_WITHOUT_DOCK")));
        until(() -> SettingsStore.isDevRunNochargeMode(rig.device.iotId));
        // The holder is looked up again because the row may have been rebound after the robot
        // answered.
        assertTrue(((CompoundButton) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switch_view)).isChecked());
    }

    @Test
    public void deviceLogSwitchesAreSetOnTheRobot() {
        DeviceLogConfigActivity screen = open(DeviceLogConfigActivity.class);
        // Waiting for the config request lets the switches show the robot's state before they are
        // tapped.
        until(() -> rig.robot.getLog().contains("15:GET_SYSTEM_CONFIG"));
        RecyclerView rows = screen.findViewById(R.id.rec_base_setting);
        until(() -> rows.findViewHolderForAdapterPosition(1) != null);
        // the device log (row 0) and the motor log (row 1)
        click((View) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_view));
        // The device-log switch sets LOG_STATE to "1" on the robot and the upload flag in
        // SettingsStore.
        until(() -> "1".equals(rig.robot.getSetting("LOG_STATE")));
        until(() -> SettingsStore.isUploadDeviceLogStatus(rig.device.iotId));
        click((View) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switch_view));
        // DEBUG_LOG is absent until first written, hence the null check; it holds JSON in which
        // only the tapped motor_log turns "1" while battery_log stays "0".
        until(() -> rig.robot.getSetting("DEBUG_LOG") != null && rig.robot.getSetting("DEBUG_LOG").contains("\"motor_log\":\"1\""));
        assertTrue(rig.robot.getSetting("DEBUG_LOG").contains("\"battery_log\":\"0\""));
    }

    @Test
    public void dataRecordingStartsAndStopsOnTheRobot() throws Exception {
        // Clearing the stored naming table makes the wait below prove that the screen downloaded
        // it afresh.
        SettingsStore.setRecordDataFileName("");
        RecordDataActivity screen = open(RecordDataActivity.class);
        // the naming table the screen downloads from the static host
        until(() -> SettingsStore.getRecordDataFileName().contains("livingroom"));
        // The screen asks the robot for its record list, which holds one file before recording
        // starts.
        until(() -> rig.robot.getLog().contains("20:LOG_RECORD_LIST"));
        RecyclerView files = screen.findViewById(R.id.rec_record_data_file);
        until(() -> files.getAdapter() != null && files.getAdapter().getItemCount() == 1);

        // record while moving (the button says so): the name offered from the table goes to the robot, which records
        assertEquals(screen.getString(R.string.lucy_record_move), SettingsScreens.label(screen.findViewById(R.id.btn_record_straight)));
        // recordPopup is private, so it is read by reflection to reach the naming popup.
        java.lang.reflect.Field popup = RecordDataActivity.class.getDeclaredField("recordPopup");
        popup.setAccessible(true);
        // Starts empty, so the first loop check looks up a name nothing recorded under, and the
        // first tap goes ahead.
        String name = "";
        // a publish made while the MQTT client's window (10 in flight) is full is refused: with
        // nothing recorded after 10 s, a user taps again
        for (int tap = 0; tap < 2 && !"1".equals(rig.robot.getRecordFiles().get(name)); tap++) {
            click(screen, R.id.btn_record_straight);
            PopupWindow naming = (PopupWindow) popup.get(screen);
            assertTrue(naming.isShowing());
            // The name is the one the screen filled in from the table: it has the s_ prefix and
            // the room name.
            name = ((EditText) naming.getContentView().findViewById(R.id.editTextName)).getText().toString();
            assertTrue(name, name.startsWith("s_") && name.contains("livingroom"));
            click(naming.getContentView().findViewById(R.id.buttonRecordOk));
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                    && !"1".equals(rig.robot.getRecordFiles().get(name)); ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        // Copied into an effectively final local so the lambdas below can use it.
        String recorded = name;
        until(() -> "1".equals(rig.robot.getRecordFiles().get(recorded)));
        // The new recording joins the file listed before, making two.
        until(() -> files.getAdapter().getItemCount() == 2);

        click(screen, R.id.btn_record_stop);
        // Stop sets the same file's state on the robot back to "0".
        until(() -> "0".equals(rig.robot.getRecordFiles().get(recorded)));
    }
}
