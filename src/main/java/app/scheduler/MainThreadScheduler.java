package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import i2.j_2;

import java.util.concurrent.Callable;

/**
 * Emits events on the application's main thread.
 * <p>
 * NOTE: The resulting {@link j_2} instance would always trigger the
 * corresponding action on the Android main thread, thus the scheduling behaviour of the
 * worker doesn't depend on which thread the scheduling action is initiated.
 */
public final class MainThreadScheduler {

    private static final j_2 MAIN_SCHEDULER =
            j2.a_2.d(new Callable<j_2>() {
                @Override
                public j_2 call() throws Exception {
                    return MainHolder.scheduler;
                }
            });

    /**
     * Get the scheduler that emits events on the application's main thread using {@link Handler}.
     */
    public static j_2 mainThread() {
        return j2.a_2.e(MAIN_SCHEDULER);
    }

    /**
     * The holder is initialized only when call() first reads it, so the main-looper Handler is
     * created then, not when this class loads.
     */
    private static final class MainHolder {
        /**
         * async is false, so posted messages stay subject to looper sync barriers.
         */
        static final j_2 scheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
