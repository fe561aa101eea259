package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of Android, which Robolectric only records: each Activity the app starts is
 * created and resumed over the one below (which pauses and stops), an Activity that finishes is
 * paused, stopped and destroyed (its result handed to the one that asked for it, which resumes),
 * and each Service the app starts is created once and handed each start, and destroyed when the
 * app stops it. The main looper and the app's background work run in real time in {@link #run}.
 */
public class Host {

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        boolean paused;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    public final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> stack = new ArrayList<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    /** The launcher Activity from the manifest, as a tap on the app's icon starts it. */
    public static Host launch() {
        Host host = new Host();
        host.app.startActivity(host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.pump();
        return host;
    }

    /** The Activity on top, the one the user sees. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** The running Service of this class, or null. */
    public <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> controller = services.get(new ComponentName(app, type));
        return controller == null ? null : type.cast(controller.get());
    }

    /** Runs the app for this long: its main looper, then what it asked of the host. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the app until the condition holds; false if it did not within the time. */
    public boolean until(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            step();
        }
        return true;
    }

    /** Runs the app until an Activity of this class is on top; fails after the time. */
    public <T extends Activity> T await(Class<T> type, long millis) {
        if (!until(() -> type.isInstance(top()), millis)) {
            throw new AssertionError("no " + type.getSimpleName() + " on top, but " + top());
        }
        return type.cast(top());
    }

    /** The back key, as the user presses it on the screen on top. */
    public void back() {
        top().onBackPressed();
        step();
    }

    private void step() {
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        pump();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Does what the app asked of the host since the last look. */
    public void pump() {
        for (boolean busy = true; busy; ) {
            busy = false;
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                startService(started);
                busy = true;
            }
            Intent stopped;
            while ((stopped = shadowOf(app).getNextStoppedService()) != null) {
                ServiceController<? extends Service> controller = services.remove(stopped.getComponent());
                if (controller != null) {
                    controller.destroy();
                }
                busy = true;
            }
            for (Map.Entry<ComponentName, ServiceController<? extends Service>> entry : new ArrayList<>(services.entrySet())) {
                if (shadowOf(entry.getValue().get()).isStoppedBySelf()) {
                    services.remove(entry.getKey()).destroy();
                    busy = true;
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                ShadowActivity.IntentForResult forResult = shadowOf(app).getNextStartedActivityForResult();
                startActivity(next, forResult != null && forResult.intent == next ? forResult.requestCode : -1);
                busy = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().isFinishing()) {
                    finish(i);
                    busy = true;
                }
            }
        }
    }

    private void startService(Intent intent) {
        ComponentName name = intent.getComponent();
        ServiceController<? extends Service> controller = services.get(name);
        if (controller == null) {
            controller = Robolectric.buildService(serviceClass(name), intent).create();
            services.put(name, controller);
        }
        controller.get().onStartCommand(intent, 0, ++startId);
    }

    private void startActivity(Intent intent, int requestCode) {
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            return; // another app's screen (a browser, a store, a player): none is installed here
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Screen screen : stack) {
                screen.controller.get().finish();
            }
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            pause(below);
        }
        Screen screen = new Screen(Robolectric.buildActivity(type, intent), intent, requestCode);
        stack.add(screen);
        screen.controller.setup();
        if (below != null && !below.stopped) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    private static void pause(Screen screen) {
        if (!screen.paused) {
            screen.controller.pause();
            screen.paused = true;
        }
    }

    private void finish(int index) {
        Screen screen = stack.remove(index);
        pause(screen);
        if (index == stack.size() && !stack.isEmpty()) {
            Screen below = stack.get(stack.size() - 1);
            if (screen.requestCode >= 0) {
                ShadowActivity shadow = shadowOf(screen.controller.get());
                shadowOf(below.controller.get()).receiveResult(screen.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (below.stopped) {
                below.controller.restart();
            }
            below.controller.resume();
            below.paused = false;
            below.stopped = false;
        }
        if (!screen.stopped) {
            screen.controller.stop();
        }
        screen.controller.destroy();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(ComponentName name) {
        try {
            return (Class<? extends Service>) Class.forName(name.getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
