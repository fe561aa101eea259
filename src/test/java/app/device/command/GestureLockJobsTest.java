/*
 * Drives the video gesture-lock screens under Robolectric against the robot that
 * VideoScreens.vivaRig starts, and checks what the robot ends up holding under VIDEO_GESTURE_LOCK.
 * Each test builds its activities by hand: the settings screen or openLock creates the gesture
 * screen, the intent one screen starts is used to build the next, and OK results are handed back
 * with receiveResult. The lock and settings controllers sit in fields so tearDown can destroy
 * whichever are still alive before stopping the rig. Gestures are drawn as lists of grid cell
 * indices, and drawAndWait gives the screen time to run its delayed reset between drawings.
 */
package app.device.command;

import static app.device.command.VideoScreens.click;
import static app.device.command.VideoScreens.draw;
import static app.device.command.VideoScreens.started;
import static app.device.command.VideoScreens.text;
import static app.device.command.VideoScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import app.util.SettingsStore;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.GestureLockVivaActivity;
import com.belrero.trifohome.view.ResetGesturePasswordVivaActivity;
import com.belrero.trifohome.view.VideoLockSettingsVivaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The gesture lock on the live video (VIDEO_GESTURE_LOCK on the stand-in robot): set
 * from the video lock settings, changed after the old gesture, a wrong gesture refused, and a
 * forgotten gesture reset with the account password.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLockJobsTest {
    /**
     * Made fresh for each test in setUp and stopped last in tearDown, after the screens are gone.
     */
    private RobotRig rig;
    /**
     * Each controller field stays null in tests that never open that screen, and tearDown skips
     * null ones.
     */
    private ActivityController<?> settings;
    private ActivityController<?> lock;

    @Before
    public void setUp() throws Exception {
        rig = VideoScreens.vivaRig();
    }

    @After
    public void tearDown() throws Exception {
        // The lock screen is closed before the settings screen; the isDestroyed check keeps
        // tearDown from driving a controller through pause, stop and destroy a second time.
        for (ActivityController<?> c : new ActivityController<?>[]{lock, settings}) {
            if (c != null && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        rig.stop();
    }

    /**
     * Stores the controller in lock so tearDown can close it; the cast is needed because the field
     * is typed with a wildcard.
     */
    private GestureLockVivaActivity openLock(Intent intent) {
        lock = Robolectric.buildActivity(GestureLockVivaActivity.class, intent).setup();
        return (GestureLockVivaActivity) lock.get();
    }

    /**
     * As the tests use it, type 1 sets a new gesture, 2 changes an existing one and 3 checks one;
     * password is the gesture to compare against, written as the cell digits in drawing order, so
     * "0125" means cells 0, 1, 2 and 5.
     */
    private static Intent lockIntent(int type, String password) {
        return new Intent(RuntimeEnvironment.getApplication(), GestureLockVivaActivity.class)
                .putExtra("KEY_SETTING_GESTURE_TYPE", type)
                .putExtra("KEY_GESTURE_PASSWORD", password);
    }

    /** Draws and lets the screen's 1 s reset run. */
    private static void drawAndWait(Activity screen, int... cells) {
        // The extra 100 ms beyond the one-second reset makes sure that reset has run before the
        // next assertion reads the hint.
        draw(screen.findViewById(R.id.ll_video_lock), cells);
        VideoScreens.idle(1100);
    }

    /**
     * Null until the app has written a lock to the robot; once set, it is the JSON text the tests
     * search for gesture_lock_enable and gesture_lock_password.
     */
    private String robotLock() {
        return rig.robot.getSetting("VIDEO_GESTURE_LOCK");
    }

    @Test
    public void videoLockIsTurnedOnWithANewGesture() {
        settings = Robolectric.buildActivity(VideoLockSettingsVivaActivity.class).setup();
        VideoLockSettingsVivaActivity screen = (VideoLockSettingsVivaActivity) settings.get();
        // the screen asks the robot for its lock: none yet, so the switch is off
        until(() -> rig.robot.getLog().contains("3:VIDEO_GESTURE_LOCK"));
        Switch onOff = screen.findViewById(R.id.sw_lock);
        assertFalse(onOff.isChecked());
        assertEquals(View.GONE, screen.findViewById(R.id.cl_modify_password).getVisibility());

        // The tap starts the gesture screen in mode 1; the switch only reads as on once that
        // screen's OK result is delivered at the end of the test.
        click(screen, R.id.view_switch_click_button);
        Intent intent = started(screen);
        assertEquals(1, intent.getIntExtra("KEY_SETTING_GESTURE_TYPE", 0));
        GestureLockVivaActivity gesture = openLock(intent);
        assertEquals(gesture.getString(R.string.draw_new_password), text(gesture, R.id.tv_gesturelock_hint));
        // too short a gesture is refused, then the new one drawn twice goes to the robot
        drawAndWait(gesture, 0, 1, 2);
        assertEquals(gesture.getString(R.string.draw_new_password), text(gesture, R.id.tv_gesturelock_hint));
        // Four cells pass where three were refused; the hint then asks for the same gesture again.
        drawAndWait(gesture, 0, 1, 2, 5);
        assertEquals(gesture.getString(R.string.draw_again), text(gesture, R.id.tv_gesturelock_hint));
        // The repeat is drawn without waiting, because the match sends the lock to the robot and
        // the until below polls for its arrival.
        draw(gesture.findViewById(R.id.ll_video_lock), 0, 1, 2, 5);
        until(() -> robotLock() != null);
        // The stored value itself is the assertion message, so a failure prints what the robot
        // received.
        assertTrue(robotLock(), robotLock().contains("\"gesture_lock_enable\":\"1\"") && robotLock().contains("\"gesture_lock_password\":\"0125\""));
        // the robot's answer shows the gesture; its confirm closes the screen with success
        until(() -> gesture.getSupportFragmentManager().findFragmentByTag("GesturePasswordDialogFragment") != null);
        // The dialog is found by the tag the screen shows it under; getDialog gives access to its
        // confirm button.
        DialogFragment dialog = (DialogFragment) gesture.getSupportFragmentManager().findFragmentByTag("GesturePasswordDialogFragment");
        click(dialog.getDialog().findViewById(R.id.confirm));
        assertTrue(gesture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gesture).getResultCode());

        // Plays the gesture screen's OK back to the settings screen under the intent it started,
        // which turns the switch on and shows the change-password row.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(onOff.isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_modify_password).getVisibility());
    }

    @Test
    public void changingTheGestureChecksTheOldOneAndAWrongOneCostsAnAttempt() {
        // Mode 2 with stored gesture 0125: the old gesture must match before a new one is taken.
        GestureLockVivaActivity gesture = openLock(lockIntent(2, "0125"));
        // a wrong old gesture: refused, one of five attempts gone, nothing sent
        drawAndWait(gesture, 0, 3, 6, 7);
        assertEquals(gesture.getString(R.string.video_setting_wrong_hint, 4), text(gesture, R.id.tv_gesturelock_hint));
        // The attempt count is kept per device in SettingsStore: five to start, so one miss leaves
        // 4.
        assertEquals(4, SettingsStore.getGesturePasswordRecord(rig.device.iotId).getTimes());
        // the right old one, then the new one twice: the robot keeps the new gesture
        drawAndWait(gesture, 0, 1, 2, 5);
        assertEquals(gesture.getString(R.string.inputed_password), text(gesture, R.id.tv_gesturelock_hint));
        drawAndWait(gesture, 2, 4, 6, 8);
        assertEquals(gesture.getString(R.string.re_enter_password), text(gesture, R.id.tv_gesturelock_hint));
        draw(gesture.findViewById(R.id.ll_video_lock), 2, 4, 6, 8);
        until(() -> robotLock() != null && robotLock().contains("\"gesture_lock_password\":\"2468\""));
        // The robot's log holds exactly one 2:VIDEO_GESTURE_LOCK entry, so the wrong attempt and
        // the old-gesture check add no such entry; only the confirmed new gesture does.
        assertEquals(1, rig.robot.getLog().stream().filter("2:VIDEO_GESTURE_LOCK"::equals).count());
    }

    @Test
    public void aWrongGestureIsRefusedWhereTheLockIsChecked() {
        // Mode 3 checks a drawn gesture against 0125.
        GestureLockVivaActivity gesture = openLock(lockIntent(3, "0125"));
        draw(gesture.findViewById(R.id.ll_video_lock), 8, 7, 6, 3);
        // Straight after the miss, the hint reads as wrong and the screen stays open; only after
        // the 1 s reset does it switch to the remaining-attempts wording with 4 left.
        assertEquals(gesture.getString(R.string.video_new_password_wrong), text(gesture, R.id.tv_gesturelock_hint));
        assertFalse(gesture.isFinishing());
        VideoScreens.idle(1100);
        assertEquals(gesture.getString(R.string.gesture_wrong_remaining_hint, 4), text(gesture, R.id.tv_gesturelock_hint));
        // the right one lets the user through
        draw(gesture.findViewById(R.id.ll_video_lock), 0, 1, 2, 5);
        assertTrue(gesture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gesture).getResultCode());
    }

    @Test
    public void afterAWrongGestureAndAResetANewGestureIsSet() throws Exception {
        // The reset screen shows this user name as the account whose password it asks for.
        SettingsStore.setUserName("owner@example.org");
        GestureLockVivaActivity gesture = openLock(lockIntent(3, "0125"));
        // This miss uses up an attempt before the reset.
        drawAndWait(gesture, 8, 7, 6, 3);
        click(gesture, R.id.tv_reset_password);
        Intent intent = started(gesture);
        ActivityController<ResetGesturePasswordVivaActivity> reset = Robolectric.buildActivity(ResetGesturePasswordVivaActivity.class, intent).setup();
        ((EditText) reset.get().findViewById(R.id.et_reset_gesture_password)).setText("secret-1");
        click(reset.get(), R.id.btn_reset_gesture_confirm);
        until(reset.get()::isFinishing);
        // The reset screen is closed through its controller before its OK result is handed to the
        // gesture screen.
        reset.pause().stop().destroy();
        shadowOf(gesture).receiveResult(intent, Activity.RESULT_OK, null);

        // the wrong gesture before the reset does not count: the new one is drawn, then repeated
        draw(gesture.findViewById(R.id.ll_video_lock), 2, 4, 6, 8);
        // Read straight after drawing, before the 1 s reset runs, the hint still reads
        // draw_new_password; the wait then lets the second drawing count as the confirmation.
        assertEquals(gesture.getString(R.string.draw_new_password), text(gesture, R.id.tv_gesturelock_hint));
        VideoScreens.idle(1100);
        draw(gesture.findViewById(R.id.ll_video_lock), 2, 4, 6, 8);
        until(() -> robotLock() != null && robotLock().contains("\"gesture_lock_password\":\"2468\""));
    }

    @Test
    public void aForgottenGestureIsResetWithTheAccountPassword() throws Exception {
        SettingsStore.setUserName("owner@example.org");
        GestureLockVivaActivity gesture = openLock(lockIntent(2, "0125"));
        click(gesture, R.id.tv_reset_password);
        Intent intent = started(gesture);
        // The reset link starts ResetGesturePasswordVivaActivity, and that same intent is used to
        // build it.
        assertEquals(ResetGesturePasswordVivaActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ResetGesturePasswordVivaActivity> reset = Robolectric.buildActivity(ResetGesturePasswordVivaActivity.class, intent).setup();
        ResetGesturePasswordVivaActivity screen = reset.get();
        assertEquals("owner@example.org", text(screen, R.id.tv_reset_gesture_account));
        EditText password = screen.findViewById(R.id.et_reset_gesture_password);
        // a wrong account password is refused by the cloud
        password.setText("not-my-password");
        click(screen, R.id.btn_reset_gesture_confirm);
        // The cloud's refusal arrives later and only as a toast, so the toast is polled for; the
        // screen stays open for another try.
        until(() -> screen.getString(R.string.bind_account_login_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        password.setText("secret-1");
        click(screen, R.id.btn_reset_gesture_confirm);
        until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        reset.pause().stop().destroy();

        // back on the gesture screen: a new gesture from scratch
        shadowOf(gesture).receiveResult(intent, Activity.RESULT_OK, null);
        // After the OK result, the gesture screen, opened in mode 2, goes straight to asking for a
        // new gesture without the old-gesture check.
        assertEquals(gesture.getString(R.string.draw_new_password), text(gesture, R.id.tv_gesturelock_hint));
    }
}
