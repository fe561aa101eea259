package app.device.command;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.util.DeviceManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the Viva video, lock, monitor, dock and developer screen tests: a Viva robot on
 * the stand-in cloud made the current device, and a user's taps, text and gestures on a screen.
 */
class VideoScreens {

    /** The stand-in cloud and a Viva robot, bound and made the current device. */
    static RobotRig vivaRig() throws Exception {
        RobotRig rig = new RobotRig().start(false, DeviceManager.vivaProductType.getProductId());
        rig.device.displayName = "Viva";
        DeviceManager.saveDevice(rig.device);
        return rig;
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 60 s. */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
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


    /** Lets this much of the main looper's time pass (delayed messages run). */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static void click(View view) {
        // a switch toggles on a click even with no click listener
        assertTrue("not clickable: " + view, view.performClick() || view instanceof android.widget.CompoundButton);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a list row: a swipe-menu row takes the tap on its content, inside the menu layout. */
    static void tapRow(View row) {
        click(clickable(row));
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The next screen the activity started (fails if none). */
    static Intent started(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        return intent;
    }

    /** The row of a list that shows this text (scrolled into view). */
    static View row(android.support.v7.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(50);
            android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Draws a pattern over the 3 x 3 cells of a pattern view (cells 0..8, row by row). */
    static void draw(View lock, int... cells) {
        float step = Math.min(lock.getWidth() - lock.getPaddingLeft() - lock.getPaddingRight(),
                lock.getHeight() - lock.getPaddingTop() - lock.getPaddingBottom()) / 3f;
        assertTrue("pattern view not laid out", step > 0);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = lock.getPaddingLeft() + (cells[i] % 3 + 0.5f) * step;
            float y = lock.getPaddingTop() + (cells[i] / 3 + 0.5f) * step;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action, x, y, 0));
            if (i == cells.length - 1) {
                lock.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20 + 10, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
