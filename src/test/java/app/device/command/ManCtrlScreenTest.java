package app.device.command;

import static app.device.command.VideoScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.util.DeviceManager;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.JoystickView;
import com.belrero.trifohome.view.ManCtrlActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Manual drive of a JSON robot: with the robot in manual control ("S", sent by the
 * detail screen), ManCtrlActivity stays open, its joystick sends "ANGLE:s" (30 degree sector)
 * that moves the robot and "ANGLE:0" on release, and leaving the screen sends "E".
 */
@RunWith(RobolectricTestRunner.class)
public class ManCtrlScreenTest {
    private RobotRig rig;
    private ActivityController<ManCtrlActivity> controller;

    @Before
    public void setUp() throws Exception {
        rig = new RobotRig().start(false, DeviceManager.maxProductType.getProductId());
        rig.device.displayName = "Max";
        DeviceManager.saveDevice(rig.device);
        RobotCommand command = new RobotCommand(rig.device);
        command.queryText(rig.textSink());
        command.setManCtrl("S");
        rig.reply("MANCTRL");
        command.disconnect();
    }

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    @Test
    public void theJoystickDrivesTheRobotAndLeavingEndsManualControl() throws Exception {
        controller = Robolectric.buildActivity(ManCtrlActivity.class).setup();
        ManCtrlActivity screen = controller.get();
        // the state the screen asks for is 14 (manual): it stays open
        until(() -> rig.robot.getLog().stream().anyMatch(c -> c.contains("ALL_INFO")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen.isFinishing());

        // laid out for a phone held upright: each control whole on the screen, none over another
        List<Rect> placed = new ArrayList<>();
        for (int id : new int[] {R.id.iv_manctrl_back, R.id.tv_back_hint, R.id.iv_mancrl_play_stop, R.id.btn_item_map,
                R.id.rel_fix_clean, R.id.iv_zigzag, R.id.iv_p2p_start, R.id.tv_adjust_blower, R.id.joystick_view,
                R.id.man_blower_ctrl_open, R.id.man_water_ctrl_open}) {
            View control = screen.findViewById(id);
            Rect at = new Rect();
            assertTrue(screen.getResources().getResourceEntryName(id), !control.isShown()
                    || control.getGlobalVisibleRect(at) && at.width() == control.getWidth() && at.height() == control.getHeight());
            for (Rect other : placed) {
                assertFalse(screen.getResources().getResourceEntryName(id), Rect.intersects(at, other));
            }
            placed.add(at);
        }
        JoystickView joystick = screen.findViewById(R.id.joystick_view);
        assertTrue(joystick.isShown() && joystick.getHeight() > 0);
        // a full push straight ahead (the top of the pad): sector 4, one cell forward
        touch(joystick, MotionEvent.ACTION_DOWN);
        until(() -> rig.robot.getDrives().contains("ANGLE:4"));
        until(() -> rig.robot.getPosition()[1] == 1);
        // letting go sends the neutral 0 once: the robot stays where it is
        touch(joystick, MotionEvent.ACTION_UP);
        until(() -> rig.robot.getDrives().contains("ANGLE:0"));
        RobotRig.idleFor(500);
        assertEquals(0, rig.robot.getPosition()[0]);
        assertEquals(1, rig.robot.getPosition()[1]);

        controller.pause().stop().destroy();
        until(() -> rig.robot.getDrives().contains("E"));
        until(() -> rig.robot.getCleanState() == 0);
    }

    @Test
    public void manualSuctionIsKeptApartFromTheSuctionLevel() {
        // the robot's manual-drive suction is below the screen's least (10): it is raised there
        rig.robot.onPush("{\"key\":\"2\",\"cmd\":\"MANBLOWER\",\"data\":\"5\"}");
        controller = Robolectric.buildActivity(ManCtrlActivity.class).setup();
        until(() -> "10".equals(rig.robot.getManBlower()));
        // the cleaning suction level stays as it was
        assertEquals("1", rig.robot.getBlower());
        controller.pause().stop().destroy();
    }

    /** A finger at the top centre of the pad. */
    static void touch(JoystickView joystick, int action) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, joystick.getWidth() / 2f, 0, 0);
        joystick.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
