package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.concurrent.Callable;

/**
 * Emits events on the application's main thread.
 * <p>
 * NOTE: The resulting {@link Scheduler} instance would always trigger the
 * corresponding action on the Android main thread, thus the scheduling behaviour of the
 * worker doesn't depend on which thread the scheduling action is initiated.
 */
public final class MainThreadScheduler {

    private static final Scheduler MAIN_SCHEDULER =
            RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
                @Override
                public Scheduler call() throws Exception {
                    return MainHolder.scheduler;
                }
            });

    /**
     * Get the scheduler that emits events on the application's main thread using {@link Handler}.
     */
    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(MAIN_SCHEDULER);
    }

    /**
     * The holder is initialized only when call() first reads it, so the main-looper Handler is
     * created then, not when this class loads.
     */
    private static final class MainHolder {
        /**
         * async is false, so posted messages stay subject to looper sync barriers.
         */
        static final Scheduler scheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
