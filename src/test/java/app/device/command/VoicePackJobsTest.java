package app.device.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.VoiceSelectAdapter;
import com.belrero.trifohome.bean.BotVoiceSwitchBean;
import com.belrero.trifohome.bean.VoiceSelectBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrero.trifohome.view.RobotVoiceSettingsActivity;
import com.belrero.trifohome.view.VoiceSwitchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import app.util.DeviceManager;
import app.util.SettingsStore;

/**
 * The voice-pack job from the screens, against the stand-in robot on the stand-in cloud
 * (127.0.0.1): the voice settings open the voice-pack list, which shows the robot's packs, and a
 * tap on a held pack makes it the robot's voice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "standin.robot")
public class VoicePackJobsTest {
    private RobotRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new RobotRig().start(false);
        rig.device.cloudDevice.moduleVersion = "02.10";
        rig.device.online = true;
        DeviceManager.saveDevice(rig.device);
    }

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void voiceSettingsOpenTheVoicePackList() {
        RobotVoiceSettingsActivity settings = Robolectric.buildActivity(RobotVoiceSettingsActivity.class).setup().get();
        click(settings.findViewById(R.id.con_setting_item_robot_open_voice));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VoiceSwitchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void voiceSettingsShowTheRobotsVoice() {
        rig.robot.setSetting("LANGUAGE", "1");
        RobotVoiceSettingsActivity settings = Robolectric.buildActivity(RobotVoiceSettingsActivity.class).setup().get();
        TextView voice = settings.findViewById(R.id.tv_setting_robot_voice_current_type);
        // the screen asks for the robot's voice 50 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the robot's voice id named from the packs it holds (its system config)
        RobotRig.await(() -> "Deutsch".equals(voice.getText().toString()));
        assertEquals(1, SettingsStore.getCurSelectedVoice(rig.device.iotId));
    }

    @Test
    public void aHeldPackBecomesTheRobotsVoice() {
        RecyclerView list = packs();
        List<VoiceSelectBean> items = ((VoiceSelectAdapter) list.getAdapter()).getItems();
        assertEquals("Français", ((TextView) list.getChildAt(2).findViewById(R.id.title_view)).getText().toString());
        assertEquals("Deutsch", ((TextView) list.getChildAt(1).findViewById(R.id.title_view)).getText().toString());
        // only the pack the robot lacks shows the download area
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.download_layout).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.download_layout).getVisibility());

        click(list.getChildAt(1));
        RobotRig.await(() -> "1".equals(rig.robot.getSetting("LANGUAGE")));
        // the read-back goes out 200 ms after the set
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // the voice is read back from the robot, marked and kept for the voice settings
        RobotRig.await(() -> SettingsStore.getCurSelectedVoice(rig.device.iotId) == 1);
        items = ((VoiceSelectAdapter) list.getAdapter()).getItems();
        assertTrue(items.get(1).isSelected());
        assertFalse(items.get(0).isSelected());
    }

    /** The pack list opened: the robot's packs, from its system config, its voice (id 0) marked. */
    private static RecyclerView packs() {
        VoiceSwitchActivity screen = Robolectric.buildActivity(VoiceSwitchActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rec_voice_select);
        RobotRig.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            return list.getChildCount() == 3 && ((VoiceSelectAdapter) list.getAdapter()).getItems().get(0).isSelected();
        });
        return list;
    }

    @Test
    public void aPackTheRobotLacksIsDownloaded() {
        RecyclerView list = packs();
        click(list.getChildAt(2).findViewById(R.id.download_layout));
        // the download poll (DOWNLOAD_INFO, every 2 s) shows the pack held by the robot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        RobotRig.await(() -> "1".equals(((VoiceSelectAdapter) list.getAdapter()).getItems().get(2).getState()));
    }

    @Test
    public void packNamesFromTheRobotAreDecoded() {
        List<BotVoiceSwitchBean> fromRobot = new Gson().fromJson(
                "[{\"id\":\"2\",\"name\":\"Fran%C3%A7ais\",\"state\":\"0\"},{\"id\":\"0\",\"name\":\"English\",\"state\":\"1\"}]",
                new TypeToken<List<BotVoiceSwitchBean>>() {
                }.getType());
        List<BotVoiceSwitchBean> decoded = VoiceSwitchActivity.decodeVoiceNames(fromRobot);
        assertEquals("Français", decoded.get(0).getName());
        assertEquals("English", decoded.get(1).getName());
    }
}
