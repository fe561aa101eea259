package app.device.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.util.DeviceManager;
import app.util.SettingsStore;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.DetailSettingActivity;
import com.belrero.trifohome.view.DeviceListAcitity;
import com.belrero.trifohome.view.RobotVivaDetailActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Shared steps of the settings, schedule, record and firmware job tests: a robot of one model on
 * the stand-in cloud made the current device (online), a list laid out on a phone-sized screen,
 * a screen opened for a result whose answer goes back to the screen that asked, and the Viva's
 * settings reached as the user reaches them, from the device list.
 */
class SettingsScreens {

    /** The stand-in cloud and a robot of this product, bound, online and the current device. */
    static RobotRig rig(int productId) throws Exception {
        RobotRig rig = new RobotRig().start(DeviceManager.isEmmaId(productId), productId);
        rig.device.displayName = "Robot";
        rig.device.online = true;
        // the firmware the cloud's device list reports for it
        rig.device.cloudDevice.moduleVersion = rig.cloud.getDevice(RobotRig.IOT_ID).moduleVersion;
        DeviceManager.saveDevice(rig.device);
        return rig;
    }

    /**
     * Lays a view (a list) out on a 720 x 1280 screen, so its rows exist until the window's next
     * layout pass (the next looper idle) lays it out at its size in the window again.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** The word a control shows, which the user sees: on screen, laid out, not empty (fails if not). */
    static String label(android.widget.TextView control) {
        // the next frames lay the window out
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        String text = control.getText().toString().trim();
        assertTrue("not seen: " + control, control.isShown() && control.getWidth() > 0 && control.getHeight() > 0 && !text.isEmpty());
        return text;
    }

    /** A tap as the user's: on a view shown, laid out and enabled (fails if not). */
    static void tap(View view) {
        assertTrue("not seen: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.isEnabled());
        VideoScreens.click(view);
    }

    /** The device list opened and the robot's row tapped, as a user opens its screen: the screen it starts. */
    static Intent robotRowTapped() {
        DeviceListAcitity list = Robolectric.buildActivity(DeviceListAcitity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rec_device_list);
        VideoScreens.until(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        tap((View) rows.getChildAt(0).findViewById(R.id.item_device_list_name).getParent());
        return VideoScreens.started(list);
    }

    /** The Viva's settings as the user opens them: its row in the device list, then Settings on its screen. */
    static DetailSettingActivity vivaSettingsFromTheList() {
        RobotVivaDetailActivity robot = Robolectric.buildActivity(RobotVivaDetailActivity.class, robotRowTapped()).setup().get();
        // the robot's screen keeps what its system config offers, which the settings list shows
        VideoScreens.until(() -> !SettingsStore.getSystemConfigData(RobotRig.IOT_ID, true).isEmpty());
        tap(robot.findViewById(R.id.iv_title_bar_add));
        return Robolectric.buildActivity(DetailSettingActivity.class, VideoScreens.started(robot)).setup().get();
    }

    /** The screen a settings row opens, found by the title it shows. */
    static <T extends Activity> T fromSettings(DetailSettingActivity settings, int title, Class<T> type) {
        RecyclerView rows = settings.findViewById(R.id.rec_detail_setting);
        VideoScreens.until(() -> rows.getAdapter().getItemCount() > 0);
        tap(VideoScreens.row(rows, settings.getString(title)));
        Intent intent = VideoScreens.started(settings);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** How many rows the list holds (a swipe-menu list: not counting its header and footer views). */
    static int items(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list instanceof SwipeMenuRecyclerView
                ? ((SwipeMenuRecyclerView) list).getOriginAdapter() : list.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The screen the activity started for a result (fails if none). */
    static ShadowActivity.IntentForResult next(Activity from) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no screen started for a result", next);
        return next;
    }

    static <T extends Activity> T open(ShadowActivity.IntentForResult next, Class<T> type) {
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    /** Hands the result the child screen set back to the screen that asked for it. */
    static void returnResult(Activity from, ShadowActivity.IntentForResult next, Activity child) {
        shadowOf(from).receiveResult(next.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
