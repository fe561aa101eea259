/*
 * Builds a RobotRig for one product id per test with SettingsScreens.rig, opens settings screens
 * through Robolectric and checks their effects on the robot's settings and log, the cloud's device
 * record, SettingsStore and the intents the screens start. Rows are read by laid-out child index:
 * list() forces layout passes until enough children exist, and titles() and settingRow() find a
 * row by its title text, so models that order rows differently need no fixed positions. setUp pins
 * the default time zone to UTC and tearDown restores it and stops any rig left in the field.
 * settingsOf builds a rig per call and stops and clears it itself, so tearDown does not stop it a
 * second time.
 */
package app.device.command;

import static app.device.command.VideoScreens.click;
import static app.device.command.VideoScreens.row;
import static app.device.command.VideoScreens.started;
import static app.device.command.VideoScreens.text;
import static app.device.command.VideoScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import app.dialog.CommonDialog;
import app.util.DeviceManager;
import app.util.SettingsStore;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.NotDisturbInfoBean;
import com.belrero.trifohome.view.BaseSettingActivity;
import com.belrero.trifohome.view.CleanPloySettingActivity;
import com.belrero.trifohome.view.ComponentRepairActivity;
import com.belrero.trifohome.view.ComponentRepairVivaActivity;
import com.belrero.trifohome.view.DetailSettingActivity;
import com.belrero.trifohome.view.FaultWarningActivity;
import com.belrero.trifohome.view.FeedbackActivity;
import com.belrero.trifohome.view.NetInfoActivity;
import com.belrero.trifohome.view.NotDisturbActivity;
import com.belrero.trifohome.view.RobotDetailActivity;
import com.belrero.trifohome.view.RobotVivaDetailActivity;
import com.belrero.trifohome.view.RobotVoiceSettingsActivity;
import com.belrero.trifohome.view.VivaProductInfoActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The device settings, from the screens against the stand-in robot and cloud: the
 * settings list each model shows, rename, network and product info, do-not-disturb, volume,
 * feedback and the fault help. Times on the robot are UTC; the tests run in UTC.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "standin.robot")
public class DeviceSettingsJobsTest {
    /**
     * Null until a test builds one; tearDown stops it only when it is set.
     */
    private RobotRig rig;
    /**
     * The zone in force before setUp, kept so tearDown can restore it.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        // The robot's times are compared as plain strings such as 22:00, so the zone is pinned for
        // the whole test.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() throws Exception {
        // Restored first and regardless of the rig, so a test that failed before building a rig
        // still leaves the zone as it found it.
        TimeZone.setDefault(zone);
        if (rig != null) {
            rig.stop();
        }
    }

    /**
     * Rows become children of the RecyclerView only after a layout pass, so each wait forces one
     * before counting; atLeast is how many rows the caller will go on to index by position.
     */
    private static RecyclerView list(Activity screen, int id, int atLeast) {
        RecyclerView list = screen.findViewById(id);
        until(() -> {
            SettingsScreens.layout(list);
            return list.getChildCount() >= atLeast;
        });
        return list;
    }

    /**
     * Indexes by child, not adapter position, so row 0 is the first row laid out; laying out first
     * keeps the children current.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        SettingsScreens.layout(list);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * The index of a title in the returned list is its child index, which settingRow and the tests
     * pass to getChildAt.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(rowText(list, i, R.id.tv_title));
        }
        return titles;
    }

    /** The settings list of one model, and the consumables screen its row opens. */
    private List<String> settingsOf(int productId, Class<? extends Activity> consumables) throws Exception {
        // Each call replaces the field; eachModelShowsItsOwnSettings calls this three times, which
        // is why the rig is stopped and cleared before this returns.
        rig = SettingsScreens.rig(productId);
        DetailSettingActivity screen = Robolectric.buildActivity(DetailSettingActivity.class).setup().get();
        RecyclerView list = list(screen, R.id.rec_detail_setting, 1);
        SettingsScreens.label(screen.findViewById(R.id.btn_delete_device));
        List<String> titles = titles(list);
        // The consumables row has a different title on Viva than on other models, so the resource
        // looked up depends on isVivaId.
        click(list.getChildAt(titles.indexOf(screen.getString(DeviceManager.isVivaId(productId) ? 2131624163 : 2131624148))));
        assertEquals(consumables.getName(), started(screen).getComponent().getClassName());
        // Stopped here rather than in tearDown because the next call builds another rig.
        rig.stop();
        rig = null;
        // each row says what it opens: no two alike, none a counter such as "Item 4"
        assertEquals(titles.toString(), titles.size(), new HashSet<>(titles).size());
        for (String title : titles) {
            // The pattern matches any title ending in a space and a number; whitespace-only titles
            // fail as well.
            assertFalse(title, title.trim().isEmpty() || title.matches(".* \\d+"));
        }
        return titles;
    }

    @Test
    public void eachModelShowsItsOwnSettings() throws Exception {
        // Expected titles come from the app's own resources, so the checks compare the same
        // strings the screens show.
        String tipsReset = RuntimeEnvironment.getApplication().getString(2131624437);
        String carpet = RuntimeEnvironment.getApplication().getString(2131624069);
        String findRobot = RuntimeEnvironment.getApplication().getString(2131624522);

        // Emma's list has exactly nine rows, the tips reset and find-robot rows among them.
        List<String> emma = settingsOf(DeviceManager.emmaProductType.getProductId(), ComponentRepairActivity.class);
        assertEquals(9, emma.size());
        assertTrue(emma.contains(tipsReset));
        assertTrue(emma.contains(findRobot));

        List<String> max = settingsOf(DeviceManager.maxProductType.getProductId(), ComponentRepairActivity.class);
        assertTrue(max.contains(tipsReset));
        // carpet boost only with a level the robot reported
        assertFalse(max.contains(carpet));
        assertFalse(max.contains(RuntimeEnvironment.getApplication().getString(2131624048)));

        // Viva's consumables row opens the Viva repair screen, and its list has the carpet row but
        // not the tips reset.
        List<String> viva = settingsOf(DeviceManager.vivaProductType.getProductId(), ComponentRepairVivaActivity.class);
        assertFalse(viva.contains(tipsReset));
        assertTrue(viva.contains(carpet));
    }

    @Test
    public void reCleanSwitchFollowsTheRobot() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.maxProductType.getProductId());
        DetailSettingActivity screen = Robolectric.buildActivity(DetailSettingActivity.class).setup().get();
        RecyclerView list = list(screen, R.id.rec_detail_setting, 1);
        // The row index is found once and reused by both passes, so the list order must not change
        // between taps.
        int row = titles(list).indexOf(screen.getString(2131624841));
        // The switch goes on, then off; each pass waits for RESTART_CLEAN on the robot and then
        // for the laid-out switch to match it.
        for (String state : new String[] {"1", "0"}) {
            // The click goes to the same switch_hidden view whose checked state is read back.
            click(list.getChildAt(row).findViewById(R.id.switch_hidden));
            until(() -> state.equals(rig.robot.getSetting("RESTART_CLEAN")));
            until(() -> {
                SettingsScreens.layout(list);
                return ((Switch) list.getChildAt(row).findViewById(R.id.switch_hidden)).isChecked() == state.equals("1");
            });
        }
    }

    private static View settingRow(RecyclerView list, String title) {
        int row = titles(list).indexOf(title);
        // Null when no laid-out row has that title, e.g. before the robot's config adds it; the
        // waits that call this treat that as not ready.
        return row < 0 ? null : list.getChildAt(row);
    }

    private static Switch rowSwitch(RecyclerView list, String title) {
        View row = settingRow(list, title);
        return row == null ? null : row.findViewById(R.id.switch_hidden);
    }

    @Test
    public void cleaningBehavioursFollowTheRobot() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.lucyProductType.getProductId());
        // Wall following starts off on the robot, so the switch must first show unchecked before
        // the tap turns it on.
        rig.robot.setSetting("WALL_FOLLOW_ENABLE", "0");
        DetailSettingActivity settings = Robolectric.buildActivity(DetailSettingActivity.class).setup().get();
        RecyclerView list = list(settings, R.id.rec_detail_setting, 1);
        // The row may appear, or become shown, only after the robot answers; a missing or hidden
        // switch keeps the wait going.
        until(() -> {
            Switch wall = rowSwitch(list, settings.getString(2131624559));
            return wall != null && wall.isShown() && !wall.isChecked();
        });
        click(rowSwitch(list, settings.getString(2131624559)));
        // The switch is looked up again because its row may have been rebound.
        until(() -> "1".equals(rig.robot.getSetting("WALL_FOLLOW_ENABLE")) && rowSwitch(list, settings.getString(2131624559)).isChecked());
        click(settingRow(list, settings.getString(2131624554)));
        // Robolectric records the intent rather than launching it, so the started intent is
        // replayed into a new activity here.
        CleanPloySettingActivity screen = Robolectric.buildActivity(CleanPloySettingActivity.class, started(settings)).setup().get();
        Switch onOff = screen.findViewById(R.id.not_disturb_switch);
        until(() -> rig.robot.getLog().contains("15:GET_SYSTEM_CONFIG"));
        // Each tap flips TIRVIS_ENABLE, to "0" on the first pass and "1" on the second; the switch
        // is read after 500 ms of idling so the robot's reply has reached it.
        for (String state : new String[] {"0", "1"}) {
            click(screen, R.id.tv_not_disturb_clear);
            until(() -> state.equals(rig.robot.getSetting("TIRVIS_ENABLE")));
            RobotRig.idleFor(500);
            assertEquals(state.equals("1"), onOff.isChecked());
        }
    }

    @Test
    public void renamedDeviceReachesTheCloud() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.vivaProductType.getProductId());
        BaseSettingActivity screen = Robolectric.buildActivity(BaseSettingActivity.class).setup().get();
        RecyclerView rows = list(screen, R.id.rec_base_setting, 2);
        click(rows.getChildAt(0));
        // On Viva the rename dialog is a DialogFragment found by its tag, unlike the CommonDialog
        // the Max tests below use.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("RenameDeviceDialogFragment");
        EditText input = dialog.getView().findViewById(R.id.et_input);
        // Prefilled with the device's current name.
        assertEquals("Robot", input.getText().toString());
        // cancel and confirm told apart by their words
        assertNotEquals(SettingsScreens.label(dialog.getView().findViewById(R.id.btn_cancel)),
                SettingsScreens.label(dialog.getView().findViewById(R.id.btn_confirm)));
        input.setText("Kitchen bot");
        click(dialog.getView().findViewById(R.id.btn_confirm));
        // A rename succeeds in three places: the cloud's device record, row 0's value text and
        // DeviceManager's current device.
        until(() -> "Kitchen bot".equals(rig.cloud.getDevice(rig.device.iotId).displayName));
        until(() -> "Kitchen bot".equals(rowText(rows, 0, R.id.value_view)));
        assertEquals("Kitchen bot", DeviceManager.getCurrentDevice().displayName);
    }

    @Test
    public void emptyNameCannotBeSaved() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.maxProductType.getProductId());
        BaseSettingActivity screen = Robolectric.buildActivity(BaseSettingActivity.class).setup().get();
        // Max shows at least four base rows; row 0 opens the rename dialog.
        click(list(screen, R.id.rec_base_setting, 4).getChildAt(0));
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        dialog.getInputField().setText("");
        // The negative button confirms; it is disabled for an empty name and enabled again as soon
        // as text is entered, and it is never clicked, so nothing reaches the cloud.
        assertFalse(dialog.findViewById(R.id.negative).isEnabled());
        dialog.getInputField().setText("Hall bot");
        assertTrue(dialog.findViewById(R.id.negative).isEnabled());
        assertFalse("Hall bot".equals(rig.cloud.getDevice(rig.device.iotId).displayName));
    }

    @Test
    public void tooLongNameIsRefusedAndTheDialogStillCancels() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.maxProductType.getProductId());
        BaseSettingActivity screen = Robolectric.buildActivity(BaseSettingActivity.class).setup().get();
        click(list(screen, R.id.rec_base_setting, 4).getChildAt(0));
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        // 32 bytes, the limit (max_name_of_device)
        String tooLong = "Hall bot on the first floor west";
        dialog.getInputField().setText(tooLong);
        // OK (the negative button here) keeps the dialog and sends nothing
        click(dialog.findViewById(R.id.negative));
        // The name is refused: the dialog stays open and the cloud keeps its old name.
        assertTrue(dialog.isShowing());
        assertFalse(tooLong.equals(rig.cloud.getDevice(rig.device.iotId).displayName));
        // Cancel (the positive button) still closes it
        assertTrue(dialog.findViewById(R.id.positive).isEnabled());
        click(dialog.findViewById(R.id.positive));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void networkInfoShowsTheRobotsWifi() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.maxProductType.getProductId());
        BaseSettingActivity settings = Robolectric.buildActivity(BaseSettingActivity.class).setup().get();
        RecyclerView rows = list(settings, R.id.rec_base_setting, 4);
        // serial number and model come from the robot
        until(() -> ("SN" + rig.device.iotId).equals(rowText(rows, 2, R.id.value_view)));
        click(rows.getChildAt(1));
        assertEquals(NetInfoActivity.class.getName(), started(settings).getComponent().getClassName());

        NetInfoActivity screen = Robolectric.buildActivity(NetInfoActivity.class).setup().get();
        RecyclerView info = screen.findViewById(R.id.rec_net_info);
        // the rows as the screen lays them out
        SettingsScreens.layout(screen.getWindow().getDecorView());
        assertEquals(3, info.getChildCount());
        // Once the Wi-Fi name has arrived, the address and the RobotRig.MAC rows are read at once.
        until(() -> "standin-wifi".equals(rowText(info, 0, R.id.tv_info_value)));
        assertEquals("127.0.0.1", rowText(info, 1, R.id.tv_info_value));
        assertEquals(RobotRig.MAC, rowText(info, 2, R.id.tv_info_value));
    }

    @Test
    public void vivaProductInfoShowsRobotAndDock() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.vivaProductType.getProductId());
        // another robot's MAC read before, then this robot's screen opened, then its product info
        SettingsStore.setDeviceMac("robot-other", "02:00:00:00:01:01");
        Robolectric.buildActivity(RobotVivaDetailActivity.class).setup().get().finish();
        VivaProductInfoActivity screen = Robolectric.buildActivity(VivaProductInfoActivity.class).setup().get();
        // Robot info needs five rows and dock info two before any index is read.
        RecyclerView bot = list(screen, R.id.mRecBotInfo, 5);
        RecyclerView dock = list(screen, R.id.mRecDockInfo, 2);
        until(() -> ("SN" + rig.device.iotId).equals(rowText(bot, 0, R.id.tv_info_value)));
        // Row 3 is awaited from the robot; row 2 is then read without waiting.
        until(() -> "1.2.3".equals(rowText(bot, 3, R.id.tv_info_value)));
        assertEquals("03.20", rowText(bot, 2, R.id.tv_info_value));
        until(() -> ("DOCK-" + rig.device.iotId).equals(rowText(dock, 0, R.id.tv_info_value)));
        assertEquals("D1.0.4", rowText(dock, 1, R.id.tv_info_value));
        RecyclerView net = list(screen, R.id.mRecNetInfo, 3);
        until(() -> "127.0.0.1".equals(rowText(net, 1, R.id.tv_info_value)));
        assertEquals(RobotRig.MAC, rowText(net, 2, R.id.tv_info_value));
    }

    /**
     * Parses the robot's DONOT_DISTURB_MODE JSON on every call, so each check sees the latest
     * value; an absent setting makes Gson return null.
     */
    private NotDisturbInfoBean robotDnd() {
        return new Gson().fromJson(rig.robot.getSetting("DONOT_DISTURB_MODE"), NotDisturbInfoBean.class);
    }

    @Test
    public void doNotDisturbSwitchedOnAndTimesFilledIn() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.maxProductType.getProductId());
        NotDisturbActivity screen = Robolectric.buildActivity(NotDisturbActivity.class).setup().get();
        Switch onOff = screen.findViewById(R.id.not_disturb_switch);
        RecyclerView times = screen.findViewById(R.id.rec_not_disturb);
        until(() -> {
            SettingsScreens.layout(times);
            // Everything up to the last space is stripped, since the end row may carry a label
            // before its time, e.g. "a b 08:00" becomes "08:00".
            return times.getChildCount() == 2 && "08:00".equals(rowText(times, 1, R.id.item_content).replaceAll(".* ", ""));
        });
        assertEquals("22:00", rowText(times, 0, R.id.item_content));
        // The mode starts off; turning it on sends the two times the list shows.
        assertFalse(onOff.isChecked());

        click(onOff);
        until(() -> "1".equals(robotDnd().getMode()));
        assertEquals("22:00", robotDnd().getBegin_time());
        assertEquals("08:00", robotDnd().getEnd_time());
        until(onOff::isChecked);
        assertEquals(View.VISIBLE, times.getVisibility());

        // a robot that reports no times gets the defaults back (22:00 to 07:00)
        rig.robot.setSetting("DONOT_DISTURB_MODE", "{\"mode\":\"1\"}");
        // No reference is kept: opening the screen is what writes the filled-in setting back to
        // the robot, which the next line waits for.
        Robolectric.buildActivity(NotDisturbActivity.class).setup();
        until(() -> "22:00".equals(robotDnd().getBegin_time()) && "07:00".equals(robotDnd().getEnd_time()));
        assertEquals("1", robotDnd().getMode());
    }

    @Test
    public void doNotDisturbKeepsTheStartTimeTheRobotReports() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.maxProductType.getProductId());
        // a robot that reports a start but no end gets the default end back, and its own start
        rig.robot.setSetting("DONOT_DISTURB_MODE", "{\"mode\":\"1\",\"begin_time\":\"23:00\"}");
        Robolectric.buildActivity(NotDisturbActivity.class).setup();
        until(() -> "07:00".equals(robotDnd().getEnd_time()));
        // The robot's own start time survives; only the missing end is filled in.
        assertEquals("23:00", robotDnd().getBegin_time());
    }

    /** The voice settings of a robot whose volume is 60, after a 40 kept from before: the screen shows the robot's. */
    private RobotVoiceSettingsActivity voiceSettings(int productId) throws Exception {
        rig = SettingsScreens.rig(productId);
        SettingsStore.setDeviceVolumeValue(rig.device.iotId, 40);
        RobotVoiceSettingsActivity screen = Robolectric.buildActivity(RobotVoiceSettingsActivity.class).setup().get();
        // The wait ends only when the robot's 60 has replaced the stored 40 in the label.
        until(() -> "60".equals(text(screen, R.id.tv_setting_robot_voice_type_item_voice)));
        return screen;
    }

    /**
     * Checks the three copies of the volume in turn: the robot's setting, the label, then the
     * stored value, read after the label has changed.
     */
    private void robotVolumeBecomes(RobotVoiceSettingsActivity screen, String expected) {
        until(() -> expected.equals(rig.robot.getSetting("VOICE_VOLUME")));
        until(() -> expected.equals(text(screen, R.id.tv_setting_robot_voice_type_item_voice)));
        assertEquals(Integer.parseInt(expected), SettingsStore.getDeviceVolumeValue(rig.device.iotId));
    }

    /** "+" in the volume popup (a seek-bar popup on Max, the Viva's own volume popup), then confirm. */
    private void volumePopupStepsUp(int productId) throws Exception {
        RobotVoiceSettingsActivity screen = voiceSettings(productId);
        click(screen, R.id.con_setting_item_robot_voice_type_voice_adjust);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.iv_icon_adfp_dusttable_assist));
        click(popup.getContentView().findViewById(R.id.btn_gray_popup_bg_r5_selector));
        // From 60, one "+" and a confirm give 65, so a step is 5.
        robotVolumeBecomes(screen, "65");
    }

    @Test
    public void volumeStepsUpOnTheRobot() throws Exception {
        volumePopupStepsUp(DeviceManager.maxProductType.getProductId());
    }

    @Test
    public void vivaVolumePopupStepsUpOnTheRobot() throws Exception {
        volumePopupStepsUp(DeviceManager.vivaProductType.getProductId());
    }

    @Test
    public void vivaVolumePopupOpensAtTheVolumeShownBeforeTheRobotAnswers() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.vivaProductType.getProductId());
        // the volume read from the robot on an earlier visit
        SettingsStore.setDeviceVolumeValue(rig.device.iotId, 60);
        DetailSettingActivity settings = SettingsScreens.vivaSettingsFromTheList();
        // the robot answers nothing until the popup is open
        synchronized (rig.robot) {
            RobotVoiceSettingsActivity screen = SettingsScreens.fromSettings(settings, 2131625173, RobotVoiceSettingsActivity.class);
            // With no answer from the robot yet, the label can only come from the stored 60.
            assertEquals("60", text(screen, R.id.tv_setting_robot_voice_type_item_voice));
            SettingsScreens.tap(screen.findViewById(R.id.con_setting_item_robot_voice_type_voice_adjust));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The popup's value is the mode_battery_quiet_m20 string formatted with that same 60.
            assertEquals(screen.getString(R.string.mode_battery_quiet_m20, 60),
                    SettingsScreens.label(popup.getContentView().findViewById(R.id.tv_audio_volume_value)));
        }
    }

    @Test
    public void m6VolumeStepsDownFromTheRobotsValue() throws Exception {
        RobotVoiceSettingsActivity screen = voiceSettings(DeviceManager.defaultProductType.getProductId());
        click(screen, R.id.img_voice_progress_reduce);
        robotVolumeBecomes(screen, "55");
    }

    @Test
    public void feedbackFromTheMaxNeedsTextAndReachesTheRobot() throws Exception {
        rig = SettingsScreens.rig(DeviceManager.maxProductType.getProductId());
        // the Max screen keeps what the robot's system config offers: Report a problem in its settings
        RobotDetailActivity detail = Robolectric.buildActivity(RobotDetailActivity.class, SettingsScreens.robotRowTapped()).setup().get();
        // The settings screen is opened only after this flag has been stored.
        until(() -> SettingsStore.isSupportFeedbackProblem(rig.device.iotId));
        click(detail, R.id.title_bar_iv_add);
        DetailSettingActivity settings = Robolectric.buildActivity(DetailSettingActivity.class, started(detail)).setup().get();
        click(row(list(settings, R.id.rec_detail_setting, 1), settings.getString(2131625104)));
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, started(settings)).setup().get();
        EditText text = screen.findViewById(R.id.et_des);
        View submit = screen.findViewById(R.id.tv_submit);
        // empty as it opens: Submit waits for a description
        assertFalse(submit.isEnabled());
        text.setText("missed the hallway");
        assertTrue(submit.isEnabled());
        // The counter shows the typed length over the configured maximum: "missed the hallway" is
        // 18 characters.
        assertEquals("18/" + screen.getResources().getInteger(R.integer.feedback_max_len), text(screen, R.id.tv_text_number));
        // This tap comes before submit, and the sent JSON carries upload_log "1".
        click(screen, R.id.lin_feedback);
        SettingsScreens.tap(submit);
        // FEEDBACK_PROBLEM stays null until the submit reaches the robot.
        until(() -> rig.robot.getSetting("FEEDBACK_PROBLEM") != null);
        String sent = rig.robot.getSetting("FEEDBACK_PROBLEM");
        assertTrue(sent, sent.contains("\"description\":\"missed the hallway\""));
        assertTrue(sent, sent.contains("\"upload_log\":\"1\""));
        // confirmed: the form is cleared
        until(() -> text.getText().length() == 0);
        assertFalse(submit.isEnabled());
    }

    @Test
    public void faultHelpMatchesTheCode() {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), FaultWarningActivity.class);
        // The same base intent is used with key_error_code 22, 2 and 0; the code picks the title
        // and which help parts show.
        FaultWarningActivity dust = Robolectric.buildActivity(FaultWarningActivity.class, intent.putExtra("key_error_code", 22)).setup().get();
        assertEquals(dust.getString(2131624415), text(dust, R.id.tv_warning_title));
        assertEquals(View.VISIBLE, dust.findViewById(R.id.tv_advise).getVisibility());
        assertEquals(View.VISIBLE, dust.findViewById(R.id.tv_solution_des).getVisibility());

        FaultWarningActivity wheel = Robolectric.buildActivity(FaultWarningActivity.class,
                new android.content.Intent(intent).putExtra("key_error_code", 2)).setup().get();
        assertEquals(wheel.getString(2131624424), text(wheel, R.id.tv_warning_title));
        // For code 2 both the advice and the contact block are hidden.
        assertEquals(View.GONE, wheel.findViewById(R.id.tv_advise).getVisibility());
        assertEquals(View.GONE, wheel.findViewById(R.id.lin_contact_parent).getVisibility());

        FaultWarningActivity blower = Robolectric.buildActivity(FaultWarningActivity.class,
                new android.content.Intent(intent).putExtra("key_error_code", 0)).setup().get();
        // For code 0 the contact block shows.
        assertEquals(View.VISIBLE, blower.findViewById(R.id.lin_contact_parent).getVisibility());
    }
}
