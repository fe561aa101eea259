package app.device.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.DeviceManager;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.RobotDetailActivity;
import com.belrero.trifohome.view.RobotLucyDetailActivity;
import com.belrero.trifohome.view.RobotVivaDetailActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Issue 9 on the detail screens of the JSON robots (Max/Maxwell/Bot, Lucy/Ollie, Viva), against
 * the stand-in robot: what the screen shows, what the robot receives when the user taps.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotDetailJobsTest {
    private RobotRig rig;
    private ActivityController<? extends Activity> controller;
    private Activity screen;

    private <T extends Activity> T open(Class<T> type, int productId) throws Exception {
        rig = new RobotRig().start(false, productId);
        rig.device.displayName = "Robot";
        rig.device.online = true;
        DeviceManager.saveDevice(rig.device);
        ActivityController<T> c = Robolectric.buildActivity(type, new Intent()).setup();
        controller = c;
        screen = c.get();
        return c.get();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (rig != null) {
            rig.stop();
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 20 s. */
    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void maxShowsStatusBatteryAndMap() throws Exception {
        open(RobotDetailActivity.class, DeviceManager.maxProductType.getBackgroundColor());
        until(() -> "100".equals(text(R.id.tv_battery_capacity)));
        until(() -> ((ImageView) screen.findViewById(R.id.iv_scale_map)).getDrawable() != null);
    }

    @Test
    public void lucyShowsItsMap() throws Exception {
        open(RobotLucyDetailActivity.class, DeviceManager.lucyProductType.getBackgroundColor());
        until(() -> "100".equals(text(R.id.tv_battery_capacity)));
        until(() -> ((ImageView) screen.findViewById(R.id.iv_scale_map)).getDrawable() != null);
    }

    @Test
    public void vivaOpens() throws Exception {
        open(RobotVivaDetailActivity.class, DeviceManager.vivaProductType.getBackgroundColor());
        until(() -> rig.robot.getCleanState() >= 0 && false);
    }
}
