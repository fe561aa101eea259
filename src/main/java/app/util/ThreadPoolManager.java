/*
 * Runs Runnables on one shared fixed pool of five threads, which belongs to a lazily created
 * singleton; extra tasks queue until a thread is free.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static ThreadPoolManager instance;
    private ExecutorService executor = Executors.newFixedThreadPool(5);

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(5);
        }
        executor.execute(runnable);
    }
}
