/*
 * Runs the robot upkeep screens under Robolectric against a rig that SettingsScreens.rig makes for
 * the product each test names, and checks both what the screens show and what the robot or the
 * cloud ends up with. Tests set the robot's state by pushing CLEAN_STATE commands to rig.robot, or
 * write values into SettingsStore, before building a screen; they then poll with until, because
 * the robot's and the cloud's answers arrive asynchronously. A screen that another one starts is
 * built from the intent VideoScreens.started returns. The @Config line also loads the
 * standin.robot package through Robolectric's instrumenting class loader, and tearDown stops
 * whatever rig the test made. The helpers find dialog views by fragment tag, read row texts and
 * search a view tree for a text.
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
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import app.util.DeviceManager;
import app.util.SettingsStore;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.AvoidCliffLevelSettingActivity;
import com.belrero.trifohome.view.ComponentRepairActivity;
import com.belrero.trifohome.view.ComponentRepairVivaActivity;
import com.belrero.trifohome.view.DetailSettingActivity;
import com.belrero.trifohome.view.FirmwareUpdateActivty;
import com.belrero.trifohome.view.OtaHistoryActivity;
import com.belrero.trifohome.view.RobotVivaDetailActivity;
import com.belrero.trifohome.view.SoftwareUpdateActivty;
import com.belrero.trifohome.view.SoftwareUpdateVivaActivity;
import com.belrero.trifohome.view.TestFeatureActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Upkeep of the robot, from the screens against the stand-in robot and cloud:
 * consumables and their reset, the test features (power off, cliff sensitivity) and a firmware
 * update through the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "standin.robot")
public class MaintenanceJobsTest {
    /**
     * Null until a test builds it; each test makes its own for the product it needs.
     */
    private RobotRig rig;

    @After
    public void tearDown() throws Exception {
        if (rig != null) {
            rig.stop();
        }
    }

    /** The robot's state as its clean-state command would set it (5: on the dock, charging). */
    private void robotState(int state) {
        // The state is spliced in as the data string, so robotState(5) pushes data "5".
        rig.robot.onPush("{\"key\":\"2\",\"cmd\":\"CLEAN_STATE\",\"data\":\"" + state + "\"}");
    }

    /**
     * Throws a NullPointerException when no dialog with that tag is open, which fails the test at
     * that step.
     */
    private static View dialogButton(FragmentActivity screen, String tag, int id) {
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.getView().findViewById(id);
    }

    @Test
    public void consumableWorkedTimeShownAndReset() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.defaultProductType.getProductId());
        // one run wears every part
        robotState(1);
        robotState(5);
        // The screen is built directly rather than from settings, after the run has already been
        // recorded.
        ComponentRepairActivity screen = Robolectric.buildActivity(ComponentRepairActivity.class).setup().get();
        RecyclerView parts = screen.findViewById(R.id.recycler_view1);
        // The rows appear only after the screen reads the statistics, so the list is laid out and
        // checked on every poll until there are three rows and the first and last show a worked
        // time containing 1.
        until(() -> {
            SettingsScreens.layout(parts);
            return parts.getChildCount() == 3
                    && rowText(parts.getChildAt(0), R.id.tv_worked).contains("1") && rowText(parts.getChildAt(2), R.id.tv_worked).contains("1");
        });
        assertTrue(rig.robot.getConsumableUse(0) > 0);

        // the main brush is replaced
        click(parts.getChildAt(0).findViewById(R.id.btn_repair));
        // On this screen the warning's negative button carries out the reset; part 0's counter on
        // the robot then drops to zero while part 1 keeps its wear.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negative));
        until(() -> rig.robot.getConsumableUse(0) == 0);
        assertTrue(rig.robot.getConsumableUse(1) > 0);
        // the reset answered, the screen reads the statistics again and shows the new use
        String workedNone = screen.getString(2131625234, "0");
        until(() -> {
            SettingsScreens.layout(parts);
            return workedNone.equals(rowText(parts.getChildAt(0), R.id.tv_worked));
        });
        // Row 1 was not reset, so its text differs from the zero wording.
        assertFalse(workedNone.equals(rowText(parts.getChildAt(1), R.id.tv_worked)));
    }

    @Test
    public void emmaSideBrushResetNamesTheSideBrush() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.emmaProductType.getProductId());
        ComponentRepairActivity screen = Robolectric.buildActivity(ComponentRepairActivity.class).setup().get();
        RecyclerView parts = screen.findViewById(R.id.recycler_view1);
        until(() -> {
            SettingsScreens.layout(parts);
            return parts.getChildCount() == 3;
        });
        // the side brush (row 1) is reset: the robot is told which part
        click(parts.getChildAt(1).findViewById(R.id.btn_repair));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negative));
        // The robot must hold exactly the one-element array {1}; null is checked first because
        // until evaluates this before the reset has arrived.
        until(() -> rig.robot.getEmmaValue(6, 0x12) != null && rig.robot.getEmmaValue(6, 0x12).length == 1
                && rig.robot.getEmmaValue(6, 0x12)[0] == 1);
    }

    @Test
    public void softwareUpdateShowsTheOfferedFirmwareInstallsItAndTheHistoryListsIt() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.maxProductType.getProductId());
        // The cloud is given the product's model and offers 1.3.0 with notes and size 4096, which
        // the screen shows as the available update.
        rig.cloud.setProductModel(rig.device.productId, "max");
        rig.cloud.offerFirmware(rig.device.iotId, "1.3.0", "fixes", 4096);
        // on the dock, charging
        robotState(5);
        SoftwareUpdateActivty screen = Robolectric.buildActivity(SoftwareUpdateActivty.class).setup().get();
        RecyclerView versions = screen.findViewById(R.id.rec_device_info);
        // The enabled button and the offered version are polled together, so the tap below happens
        // only once the screen has both.
        until(() -> screen.findViewById(R.id.btn_start_soft_update).isEnabled() && shows(versions, "1.3.0"));
        click(screen, R.id.btn_start_soft_update);
        // The cloud records the robot's new version once the install completes; the screen's
        // result text follows after it.
        until(() -> "1.3.0".equals(rig.cloud.firmwareVersion(rig.device.iotId)));
        until(() -> screen.getString(R.string.s29_upgraded).equals(text(screen, R.id.tv_upgrade_result)));
        // opened again, it says the robot has the latest version, the one it runs now
        SoftwareUpdateActivty again = Robolectric.buildActivity(SoftwareUpdateActivty.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.rec_device_info);
        until(() -> {
            SettingsScreens.layout(rows);
            return "1.3.0".equals(rowText(rows.getChildAt(0), R.id.item_device_version_info));
        });
        // Row 2 is the latest-version row and row 0 the one the robot runs; both now read 1.3.0.
        assertEquals(again.getString(R.string.s80_latest_version), rowText(rows.getChildAt(2), R.id.item_device_version_type));
        assertEquals("1.3.0", rowText(rows.getChildAt(2), R.id.item_device_version_info));
        assertEquals(again.getString(R.string.s84_already_is_newest_version), SettingsScreens.label(again.findViewById(R.id.tv_no_need_upgrade)));
        // The history is opened from the first screen, which is still alive and holds the history
        // button.
        assertHistoryLists(screen, R.id.tv_history_version, "1.3.0");
    }

    @Test
    public void softwareUpdateOpenedAgainDuringTheUpgradeWaitsForIt() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.maxProductType.getProductId());
        rig.cloud.setProductModel(rig.device.productId, "max");
        rig.cloud.offerFirmware(rig.device.iotId, "1.3.0", "fixes", 4096);
        robotState(5);
        SoftwareUpdateActivty screen = Robolectric.buildActivity(SoftwareUpdateActivty.class).setup().get();
        until(() -> screen.findViewById(R.id.btn_start_soft_update).isEnabled());
        click(screen, R.id.btn_start_soft_update);
        // A nonzero upgrade flag in SettingsStore marks an install in progress, and the second
        // screen reads it during setup, since its texts are asserted without polling.
        until(() -> SettingsStore.getFirmUpgradeIng(rig.device.iotId) != 0);
        // opened again while the robot installs, it says to wait and offers no second upgrade
        SoftwareUpdateActivty again = Robolectric.buildActivity(SoftwareUpdateActivty.class).setup().get();
        assertEquals(again.getString(R.string.s86_wait_update_complete_to_check), text(again, R.id.tv_no_need_upgrade));
        assertFalse(again.findViewById(R.id.btn_start_soft_update).isEnabled());
        // The first screen still reaches its upgraded message, so the second screen did not
        // disturb the install.
        until(() -> screen.getString(R.string.s29_upgraded).equals(text(screen, R.id.tv_upgrade_result)));
    }

    @Test
    public void vivaFirmwareOfferIsReadAndFollowedThenSettingsOpen() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.vivaProductType.getProductId());
        rig.cloud.setProductModel(rig.device.productId, "viva");
        rig.cloud.offerFirmware(rig.device.iotId, "3.1.0", "faster maps", 4096);
        // fromItsRow also checks that the row tap opens RobotVivaDetailActivity.
        RobotVivaDetailActivity detail = fromItsRow(RobotVivaDetailActivity.class);
        // the offer, on a card over the screen, says its version and has its OK button, which opens the update screen
        String offer = detail.getString(R.string.new_version_available, "3.1.0");
        // The latest popup window is searched for the offer's exact text, filled with 3.1.0
        // through the same string resource.
        until(() -> shadowOf(detail.getApplication()).getLatestPopupWindow() != null
                && shows(shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView(), offer));
        PopupWindow popup = shadowOf(detail.getApplication()).getLatestPopupWindow();
        assertEquals(offer, SettingsScreens.label(popup.getContentView().findViewById(R.id.tv_title)));
        View update = popup.getContentView().findViewById(R.id.iv_confirm);
        // Visibility and size are checked so the tap lands on a button a user could reach, not
        // merely one in the layout.
        assertTrue(update.isShown() && update.getWidth() > 0 && update.getHeight() > 0);
        click(update);
        assertFalse(popup.isShowing());
        assertEquals(SoftwareUpdateVivaActivity.class.getName(), VideoScreens.started(detail).getComponent().getClassName());
        // back on the robot's screen, Settings opens
        View settings = detail.findViewById(R.id.iv_title_bar_add);
        assertTrue(settings.isShown() && settings.getWidth() > 0);
        click(settings);
        assertEquals(DetailSettingActivity.class.getName(), VideoScreens.started(detail).getComponent().getClassName());
    }

    @Test
    public void vivaSoftwareUpdateShowsTheOfferedFirmwareInstallsItAndTheHistoryListsIt() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.vivaProductType.getProductId());
        rig.cloud.setProductModel(rig.device.productId, "viva");
        rig.cloud.offerFirmware(rig.device.iotId, "2.1.0", "faster maps", 4096);
        // off its dock when the screen reads the dock link, then charging on it
        robotState(1);
        SoftwareUpdateVivaActivity away = Robolectric.buildActivity(SoftwareUpdateVivaActivity.class).setup().get();
        // The 11:ALL_INFO log entry shows the screen read the robot's info while it was still off
        // the dock.
        until(() -> rig.robot.getLog().contains("11:ALL_INFO") && away.findViewById(R.id.btn_start_soft_update).isEnabled());
        robotState(5);
        // once the screen's poll has it charging, a tap says the dock is not connected
        until(() -> {
            // The tap is repeated inside until because the screen learns of charging only on a
            // later poll; the loop ends at the first tap that brings up the dock dialog.
            click(away, R.id.btn_start_soft_update);
            return away.getSupportFragmentManager().findFragmentByTag("StartDockDialogFragment") != null;
        });
        DialogFragment dock = (DialogFragment) away.getSupportFragmentManager().findFragmentByTag("StartDockDialogFragment");
        assertEquals(away.getString(R.string.ph_b_dock_reconnect_help), rowText(dock.getView(), R.id.tv_help));
        click(dock.getView().findViewById(R.id.iv_close));
        away.finish();

        // A fresh screen is opened for the install, so it starts with the robot already charging.
        SoftwareUpdateVivaActivity screen = Robolectric.buildActivity(SoftwareUpdateVivaActivity.class).setup().get();
        RecyclerView versions = screen.findViewById(R.id.rec_device_version_info);
        until(() -> screen.findViewById(R.id.btn_start_soft_update).isEnabled() && shows(versions, "2.1.0"));
        click(screen, R.id.btn_start_soft_update);
        until(() -> "2.1.0".equals(rig.cloud.firmwareVersion(rig.device.iotId)));
        until(() -> screen.getString(R.string.equipment_ota_finished_1).equals(text(screen, R.id.tv_upgrade_result)));
        // the progress dialog has closed and the current version is the new one
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        until(() -> shows(versions.getChildAt(0), "2.1.0"));
        // opened again, its check ends: its Loading dialog closes, the latest version is the one
        // it runs, with that version's notes, and it says there is nothing to update
        int shown = ShadowDialog.getShownDialogs().size();
        SoftwareUpdateVivaActivity again = Robolectric.buildActivity(SoftwareUpdateVivaActivity.class).setup().get();
        // Copied from the subList view so the set stays fixed as more dialogs are shown.
        List<Dialog> loading = new ArrayList<>(ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size()));
        until(() -> "faster maps".equals(text(again, R.id.justTv_upgrade_info)));
        // The check must have opened at least one dialog, and every one of them must be closed
        // again.
        until(() -> !loading.isEmpty() && loading.stream().noneMatch(Dialog::isShowing));
        RecyclerView rows = again.findViewById(R.id.rec_device_version_info);
        SettingsScreens.layout(rows);
        // Rows 0 and 1 both read 2.1.0: the version it runs and the latest offered.
        assertTrue(shows(rows.getChildAt(0), "2.1.0") && shows(rows.getChildAt(1), "2.1.0"));
        assertFalse(again.findViewById(R.id.btn_start_soft_update).isEnabled());
        assertTrue(again.findViewById(R.id.tv_soft_no_need_upgrade).isShown());
        assertEquals(again.getString(R.string.online_version_is_newest_version), text(again, R.id.tv_soft_no_need_upgrade));
        assertHistoryLists(screen, R.id.tv_version_history, "2.1.0");
    }

    /** The OTA history the screen opens lists this version. */
    private static void assertHistoryLists(FragmentActivity screen, int button, String version) {
        // The history button starts OtaHistoryActivity, which is built from that intent and
        // checked for the version, its title and its Back.
        click(screen, button);
        Intent intent = VideoScreens.started(screen);
        assertEquals(OtaHistoryActivity.class.getName(), intent.getComponent().getClassName());
        OtaHistoryActivity history = Robolectric.buildActivity(OtaHistoryActivity.class, intent).setup().get();
        RecyclerView list = history.findViewById(R.id.rec_ota_history);
        // Exactly one history entry is wanted, with the version shown among its rows.
        until(() -> SettingsScreens.items(list) == 1 && shows(list, version));
        // its title says what it is, and its Back leaves it
        assertEquals(history.getString(R.string.ota_history), SettingsScreens.label(history.findViewById(R.id.tv_title)));
        // title_root_rl is the title bar's Back; it must be visible and sized before it is tapped.
        View back = history.findViewById(R.id.title_root_rl);
        assertTrue(back.isShown() && back.getWidth() > 0 && back.getHeight() > 0);
        click(back);
        assertTrue(history.isFinishing());
    }

    /** The robot's screen, opened by a tap on its row in the device list. */
    private static <T extends Activity> T fromItsRow(Class<T> type) {
        // The row tap's intent must name the class asked for; the screen is then built from that
        // same intent, extras included.
        Intent intent = SettingsScreens.robotRowTapped();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Whether the view, a list laid out on a phone's screen, shows this text. */
    private static boolean shows(View view, String text) {
        // A RecyclerView has no children until laid out, so it is laid out before its children are
        // searched.
        if (view instanceof RecyclerView) {
            SettingsScreens.layout(view);
        }
        // contentEquals compares characters, so a styled CharSequence from getText matches as well
        // as a String.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        // Depth first over every child; the instanceof test in the loop condition ends the loop at
        // once for a plain view. Example: a list whose second row holds a TextView reading 2.1.0
        // returns true through that row's recursion.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void vivaConsumablesFromTheRobotAndReset() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.vivaProductType.getProductId());
        robotState(1);
        robotState(5);
        // The screen is reached through settings opened from the device list, by the settings
        // entry with that string id.
        ComponentRepairVivaActivity screen = SettingsScreens.fromSettings(SettingsScreens.vivaSettingsFromTheList(),
                2131624163, ComponentRepairVivaActivity.class);
        RecyclerView main = screen.findViewById(R.id.recycler_view1);
        String workedOne = screen.getString(2131625234, "1");
        // Four rows are wanted, and the first must show one second worked from the run pushed
        // above.
        until(() -> {
            SettingsScreens.layout(main);
            return main.getChildCount() == 4 && workedOne.equals(rowText(main.getChildAt(0), R.id.tv_worked));
        });
        // the roller lasts 540000 s: that less the second worked
        assertEquals(screen.getString(2131624515, "539999"), rowText(main.getChildAt(0), R.id.tv_leftTime));

        // Tapping reset opens the warning dialog; its cancel and confirm labels are checked before
        // confirm is tapped.
        SettingsScreens.tap(main.getChildAt(0).findViewById(R.id.btn_repair));
        assertEquals(screen.getString(R.string.cancel),
                SettingsScreens.label((android.widget.TextView) dialogButton(screen, "ResetComponentWarningDialogFragment", R.id.btn_cancel)));
        View confirm = dialogButton(screen, "ResetComponentWarningDialogFragment", R.id.btn_confirm);
        assertEquals(screen.getString(R.string.confirm), SettingsScreens.label((android.widget.TextView) confirm));
        SettingsScreens.tap(confirm);
        until(() -> rig.robot.getConsumableUse(0) == 0);
        assertTrue(rig.robot.getConsumableUse(1) > 0);
        // the reset answered, the worked times are read again
        String workedNone = screen.getString(2131625234, "0");
        // After the re-read, row 0 shows zero and row 1 still shows one, so only the chosen part
        // was reset.
        until(() -> {
            SettingsScreens.layout(main);
            return main.getChildCount() == 4 && workedNone.equals(rowText(main.getChildAt(0), R.id.tv_worked))
                    && workedOne.equals(rowText(main.getChildAt(1), R.id.tv_worked));
        });
    }

    @Test
    public void vivaResetWarningKeepsThePartOverARotation() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.vivaProductType.getProductId());
        robotState(1);
        robotState(5);
        ActivityController<ComponentRepairVivaActivity> controller = Robolectric.buildActivity(ComponentRepairVivaActivity.class).setup();
        RecyclerView main = controller.get().findViewById(R.id.recycler_view1);
        until(() -> {
            SettingsScreens.layout(main);
            return main.getChildCount() == 4;
        });
        // The part's name is read before the rotation, to compare with the warning text
        // afterwards.
        String part = rowText(main.getChildAt(0), R.id.tv_component);
        SettingsScreens.tap(main.getChildAt(0).findViewById(R.id.btn_repair));
        // the phone turned: the screen and its open warning are made again
        controller.recreate();
        // controller.get now returns the rebuilt activity; the earlier main list belongs to the
        // old one.
        ComponentRepairVivaActivity screen = controller.get();
        // Idling the main looper lets the restored dialog fragment create its view before it is
        // searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The rebuilt warning names the same part, so the choice survives the recreation.
        assertEquals(screen.getString(2131624834, part),
                ((android.widget.TextView) dialogButton(screen, "ResetComponentWarningDialogFragment", R.id.tv_reset_warning)).getText().toString());
    }

    /**
     * Assumes the id names a TextView inside that row; a missing view fails with a
     * NullPointerException.
     */
    private static String rowText(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void powerOffOnlyOffTheCharger() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.maxProductType.getProductId());
        // Power off is marked as supported, and the stored status 12 is one the screen refuses to
        // power off from, as the first attempt below shows.
        SettingsStore.setSupportPowerOff(rig.device.iotId, "1");
        SettingsStore.setCurRobotStatus(rig.device.iotId, 12);
        TestFeatureActivity screen = Robolectric.buildActivity(TestFeatureActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_power_off).getVisibility());
        // no cliff level known: no cliff row
        assertEquals(View.GONE, screen.findViewById(R.id.lin_cliff_level).getVisibility());

        click(screen, R.id.lin_power_off);
        assertEquals(screen.getString(R.string.shut_down_robot),
                SettingsScreens.label((android.widget.TextView) dialogButton(screen, "ShutdownDialogFragment", R.id.tv_confirm)));
        click(dialogButton(screen, "ShutdownDialogFragment", R.id.tv_confirm));
        // A toast appears instead, and after 500 ms the robot's log still has no power-off
        // command.
        assertEquals(screen.getString(2131624848), ShadowToast.getTextOfLatestToast());
        RobotRig.idleFor(500);
        assertFalse(rig.robot.getLog().contains("15:BOT_POWER_OFF"));

        // With status 0 stored, the same taps send BOT_POWER_OFF.
        SettingsStore.setCurRobotStatus(rig.device.iotId, 0);
        click(screen, R.id.lin_power_off);
        click(dialogButton(screen, "ShutdownDialogFragment", R.id.tv_confirm));
        until(() -> rig.robot.getLog().contains("15:BOT_POWER_OFF"));
    }

    @Test
    public void cliffSensitivityFromTheRobotAndSet() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.vivaProductType.getProductId());
        // A stored level is what makes the cliff row visible on the features screen.
        SettingsStore.setCliffSensitivityLevel(rig.device.iotId, "2");
        TestFeatureActivity features = Robolectric.buildActivity(TestFeatureActivity.class).setup().get();
        assertEquals(View.VISIBLE, features.findViewById(R.id.lin_cliff_level).getVisibility());
        click(features, R.id.lin_cliff_level);
        assertEquals(AvoidCliffLevelSettingActivity.class.getName(),
                VideoScreens.started(features).getComponent().getClassName());

        // The robot's own level 3 is what the level screen then shows, over the 2 stored locally.
        rig.robot.setSetting("CLIFF_SENSITIVITY_LEVEL", "3");
        AvoidCliffLevelSettingActivity screen = Robolectric.buildActivity(AvoidCliffLevelSettingActivity.class).setup().get();
        until(() -> screen.findViewById(R.id.cb_level3).isSelected());
        assertFalse(screen.findViewById(R.id.cb_level2).isSelected());

        click(screen, R.id.cb_level2);
        until(() -> "2".equals(rig.robot.getSetting("CLIFF_SENSITIVITY_LEVEL")));
        // the lowest level asks first
        click(screen, R.id.cb_level1);
        // After 300 ms the robot still has 2, since level 1 waits for the warning's confirm.
        RobotRig.idleFor(300);
        assertEquals("2", rig.robot.getSetting("CLIFF_SENSITIVITY_LEVEL"));
        click(dialogButton(screen, "CliffWarningDialogFragment", R.id.tv_confirm));
        until(() -> "1".equals(rig.robot.getSetting("CLIFF_SENSITIVITY_LEVEL")));
        assertTrue(screen.findViewById(R.id.cb_level1).isSelected());
        // Once confirmed, the new level is also written back to SettingsStore.
        until(() -> "1".equals(SettingsStore.getCliffSensitivityLevel(rig.device.iotId)));
    }

    @Test
    public void firmwareFoundAndInstalledWhileCharging() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.maxProductType.getProductId());
        rig.cloud.offerFirmware(rig.device.iotId, "1.3.0", "fixes", 4096);
        // Off the charger, so the first screen has a state it refuses the update in.
        robotState(1);
        FirmwareUpdateActivty screen = Robolectric.buildActivity(FirmwareUpdateActivty.class).setup().get();
        until(() -> "1.3.0".equals(text(screen, R.id.tv_new_firm_version)));
        until(() -> screen.findViewById(R.id.btn_start_firm_update).isEnabled());

        // off the charger the update is refused
        click(screen, R.id.btn_start_firm_update);
        assertEquals(screen.getString(R.string.firmupdate_not_batterying), ShadowToast.getTextOfLatestToast());

        // The refused screen is closed before the robot is put on the charger.
        screen.finish();

        // on the charger it goes ahead: the cloud has the robot download and install it
        robotState(5);
        FirmwareUpdateActivty again = Robolectric.buildActivity(FirmwareUpdateActivty.class).setup().get();
        until(() -> "1.3.0".equals(text(again, R.id.tv_new_firm_version)));
        // until the robot's state (charging) has reached the screen, a tap is refused: a user taps again
        until(() -> {
            // Each pass taps once; the loop ends when the progress panel shows, meaning the tap
            // was accepted.
            click(again, R.id.btn_start_firm_update);
            return again.findViewById(R.id.lin_progress_info).getVisibility() == View.VISIBLE;
        });
        until(() -> "1.3.0".equals(rig.cloud.firmwareVersion(rig.device.iotId)));
        until(() -> again.getString(R.string.update_success).equals(text(again, R.id.tv_upgrade_result)));
        // When the install is done, the start button reads as complete.
        assertEquals(again.getString(R.string.complete), text(again, R.id.btn_start_firm_update));
    }
}
