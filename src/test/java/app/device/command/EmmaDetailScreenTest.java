package app.device.command;

import static app.device.command.VideoScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import app.listener2.ItemClickListener;
import app.util.ColorPalette;
import app.util.DeviceManager;
import app.util.PopupManager;

import callback.DataSelectListener;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.view.JoystickView;
import com.belrero.trifohome.view.RobotEmmaDetailActivity;

import event.DeviceOnlineEvent;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Emma detail screen, against the stand-in robot: status, battery and map arrive;
 * water level and pump, start, dock, suction; the joystick panel drives the robot; the offline path greys the readings;
 * the robot's faults are listed, explained and cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class EmmaDetailScreenTest {
    private RobotRig rig;
    private ActivityController<RobotEmmaDetailActivity> controller;
    private RobotEmmaDetailActivity screen;

    @Before
    public void setUp() throws Exception {
        rig = new RobotRig().start(true, DeviceManager.emmaProductType.getProductId());
        rig.device.displayName = "Emma";
        // a Wi-Fi module above 01.02: the screen shows the live map
        rig.device.cloudDevice.moduleVersion = "01.03";
        DeviceManager.saveDevice(rig.device);
        // opened as the user opens it: a tap on its row in the device list, whose status query
        // stays open until the robot's first answer reaches it
        controller = Robolectric.buildActivity(RobotEmmaDetailActivity.class, SettingsScreens.robotRowTapped()).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        rig.stop();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusStartDockSuctionAndManualDrive() throws Exception {
        // the status block of the map poll: battery 100, charging on the dock (type 8, status 12)
        until(() -> "100".equals(text(R.id.tv_battery_capacity)));
        until(() -> RobotEmmaDetailActivity.getRobotStatus() == 12);
        // full on the dock reads as charging: the charging mark, no error state in the title
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_battery_status).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lin_title_robot_state).getVisibility());
        // the water tank answer shows the water controls (the list's query, closed by the same
        // answer, no longer drops the screen's copy)
        until(() -> screen.findViewById(R.id.iv_water_volume_adjust).getVisibility() == View.VISIBLE);

        // water level: the popup opens; picking level 2 sends water mode 2
        click(R.id.iv_water_volume_adjust);
        assertTrue(PopupManager.getInstance().isBlowerLevelShowing());
        ItemClickListener waterLevel = (ItemClickListener) field(field(PopupManager.getInstance(), "blowerLevelPopup"), "itemClickListener");
        waterLevel.onItemClick(null, 2);
        until(() -> rig.robot.getEmmaValue(6, 0x25)[0] == 2);
        PopupManager.getInstance().dismissBlowerLevel();
        // water pump: the period:duty picker sends the duty (selector 3)
        click(R.id.iv_water_pump_parameters);
        DataSelectListener pump = (DataSelectListener) field(field(PopupManager.getInstance(), "dataPopup"), "confirmListener");
        pump.onDataSelected(null, "5:3");
        until(() -> rig.robot.getEmmaParam(3) == 3);
        PopupManager.getInstance().dismissDataPopup();

        // start: work mode 1, the robot cleans and the button turns into stop
        click(R.id.lin_clean_control);
        until(() -> rig.robot.getEmmaType() == 1);
        until(() -> screen.getString(R.string.cleaning_stop).equals(text(R.id.tv_clean_text)));

        // suction: "+" raises the robot's reported level one step, and that goes to the robot
        SeekBar blower = screen.findViewById(R.id.seekbar_blower);
        int reported = rig.robot.getEmmaParam(2);
        until(() -> blower.getProgress() == reported);
        // Suction shows its - and +; held down, they show their pressed art: greyer, with their signs
        SettingsScreens.tap(screen.findViewById(R.id.lin_blower_control));
        for (int id : new int[]{R.id.img_blower_progress_reduce, R.id.img_blower_progress_add}) {
            ImageView control = screen.findViewById(id);
            assertTrue(control.isShown() && control.getWidth() > 0);
            Bitmap normal = ((BitmapDrawable) control.getDrawable().getCurrent()).getBitmap();
            control.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            shadowOf(Looper.getMainLooper()).idle();
            Bitmap held = ((BitmapDrawable) control.getDrawable().getCurrent()).getBitmap();
            assertTrue("no sign held", held.getPixel(held.getWidth() / 2, held.getHeight() / 2) != held.getPixel(held.getWidth() / 2, held.getHeight() / 5));
            assertTrue(held.getPixel(held.getWidth() / 2, held.getHeight() / 5) != normal.getPixel(normal.getWidth() / 2, normal.getHeight() / 5));
            control.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        }
        click(R.id.img_blower_progress_add);
        assertEquals(reported + 5, blower.getProgress());
        until(() -> rig.robot.getEmmaParam(2) == reported + 5);

        // dock: work mode 3, the robot heads home (status 6) and the charge button stops it
        click(R.id.lin_charge_control);
        until(() -> rig.robot.getEmmaType() == 3);
        until(() -> RobotEmmaDetailActivity.getRobotStatus() == 6);
        assertEquals(screen.getString(R.string.cleaning_stop), text(R.id.tv_charge_text));

        // manual drive: the joystick button asks for manual control (status 14), the panel opens
        click(R.id.iv_manctrl);
        until(() -> rig.robot.getEmmaType() == 5);
        until(() -> screen.findViewById(R.id.lin_manctrl_layout).getVisibility() == View.VISIBLE);
        JoystickView joystick = screen.findViewById(R.id.joyStickView);
        assertTrue(joystick.isShown() && joystick.getHeight() > 0);
        int[] at = new int[2];
        joystick.getLocationInWindow(at);
        assertTrue(at[1] + joystick.getHeight() <= screen.getWindow().getDecorView().getHeight());
        // a full push straight ahead: sector 4, one cell forward; letting go sends 0, it stops
        ManCtrlScreenTest.touch(joystick, MotionEvent.ACTION_DOWN);
        until(() -> rig.robot.getDrives().contains("SECTOR:4"));
        until(() -> rig.robot.getPosition()[1] == 1);
        ManCtrlScreenTest.touch(joystick, MotionEvent.ACTION_UP);
        until(() -> rig.robot.getDrives().contains("SECTOR:0"));
        assertEquals(1, rig.robot.getPosition()[1]);
        // closing the panel leaves manual control: standby (status 11), the panel closes
        click(R.id.lin_man_ctrl);
        until(() -> rig.robot.getEmmaType() == 4);
        until(() -> screen.findViewById(R.id.lin_manctrl_layout).getVisibility() == View.GONE);
    }

    @Test
    public void theMapIsDrawnFromTheRobotsGrid() throws Exception {
        // the map poll: grid info (40 x 40), then the cells as the robot reports them; its floor
        // (29 x 29 cells round the dock) is what the map is drawn from
        Field field = RobotEmmaDetailActivity.class.getDeclaredField("mapGrid");
        field.setAccessible(true);
        until(() -> {
            MapGrid grid;
            try {
                grid = (MapGrid) field.get(screen);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            return grid.getGrid_width() == 40 && grid.getGridValueList() != null
                    && grid.getGridValueList().stream().filter(c -> c == ColorPalette.colors[1]).count() == 29 * 29;
        });
    }

    @Test
    public void aFaultTheRobotReportsIsListedExplainedAndCleared() {
        until(() -> "100".equals(text(R.id.tv_battery_capacity)));
        // two faults (codes 1 and 4): the robot reports its fault mask, the screen lists them worded
        rig.robot.setErrors("1,4");
        Application app = RuntimeEnvironment.getApplication();
        until(() -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_dust_list) != null);
        PopupWindow list = shadowOf(app).getLatestPopupWindow();
        RecyclerView rows = list.getContentView().findViewById(R.id.rv_dust_list);
        SettingsScreens.layout(rows);
        assertEquals(2, rows.getChildCount());
        assertEquals(screen.getString(2131624563), SettingsScreens.label(rows.getChildAt(0).findViewById(R.id.text_msg)));
        assertEquals(screen.getString(2131625212), SettingsScreens.label(rows.getChildAt(1).findViewById(R.id.text_msg)));
        // a row opens its explanation, whose one button closes it
        SettingsScreens.tap(rows.getChildAt(1));
        PopupWindow detail = shadowOf(app).getLatestPopupWindow();
        assertTrue(detail != list && detail.isShowing());
        SettingsScreens.tap(detail.getContentView().findViewById(R.id.iv_confirm));
        assertFalse(detail.isShowing());
        // the faults clear: the list goes
        rig.robot.setErrors("-1");
        until(() -> !list.isShowing());
    }

    @Test
    public void anOfflineRobotGreysTheReadingsAndTheSettings() {
        until(() -> "100".equals(text(R.id.tv_battery_capacity)));
        assertTrue(screen.findViewById(R.id.tv_battery_capacity).isEnabled());
        // what the cloud layer posts when the robot goes off line: the readings and the settings
        // button grey out
        EventBus.getDefault().post(new DeviceOnlineEvent(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.findViewById(R.id.tv_battery_capacity).isEnabled());
        assertFalse(screen.findViewById(R.id.tv_clean_time).isEnabled());
        assertFalse(screen.findViewById(R.id.titleBar_ivAdd).isEnabled());
        // back on line
        EventBus.getDefault().post(new DeviceOnlineEvent(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.tv_battery_capacity).isEnabled());
        assertTrue(screen.findViewById(R.id.titleBar_ivAdd).isEnabled());
    }

    @Test
    public void aNewIntentKeepsOneNetReceiver() {
        // the screen reopened while open: it rebuilds, and still listens for network changes once;
        // closed, it listens no more
        controller.newIntent(new Intent(screen.getIntent()));
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Intent net = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        assertEquals(1, shadowOf(app).getReceiversForIntent(net).size());
        controller.pause().stop().destroy();
        controller = null;
        assertEquals(0, shadowOf(app).getReceiversForIntent(net).size());
    }
}
