/*
 * Runs a unit of background work on a shared static thread pool and reports its outcome on the
 * Android main thread. A caller wraps a Work in a Worker and calls execute() to queue it. The pool
 * thread then calls run(), which invokes Work.execute() and posts onSuccess or onError through a
 * main-looper Handler. cancel() clears the Work under mLock. Both the pool thread and the posted
 * main-thread runnables check that state, so a cancel before delivery suppresses the callback.
 */
package com.iot.cloud.sdk.async;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.WorkerThread;

import com.iot.cloud.sdk.callback.base.Cancelable;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Worker implements Cancelable, Runnable {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core size is CPU_COUNT - 1 clamped to 2..4: 8 CPUs give min(7,4)=4, while 1 CPU gives
     * max(2,0)=2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE_SECONDS = 30;
    /**
     * Bounded at 128, so the pool grows past the core size only once this queue is full. When it
     * is full and all MAXIMUM_POOL_SIZE threads are busy, ThreadPoolExecutor's default policy
     * throws RejectedExecutionException from execute().
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>(128);
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "Worker #" + mCount.getAndIncrement());
        }
    };
    private static final Executor sExecutor;
    private static final Handler sMainHandler;

    static {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                sPoolWorkQueue,
                sThreadFactory);
        // Lets even core threads exit after KEEP_ALIVE_SECONDS idle, so an idle pool holds no
        // threads.
        executor.allowCoreThreadTimeOut(true);
        sExecutor = executor;
        sMainHandler = new Handler(Looper.getMainLooper());
    }

    private final Object mLock = new Object();

    private Work mWork;
    private boolean mCanceled;

    public Worker(Work work) {
        mWork = work;
    }

    private void postError(final Worker worker, final Exception exception) {
        postResult(new Runnable() {
            @Override
            public void run() {
                Work work = worker.mWork;
                // Re-checked on the main thread at delivery time, so a cancel() that lands after
                // posting but before this runs still drops the callback.
                if (!worker.mCanceled && worker.mWork != null) {
                    work.onError(exception);
                }
            }
        });
    }

    private void postResult(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    private void postSuccess(final Worker worker) {
        postResult(new Runnable() {
            @Override
            public void run() {
                Work work = worker.mWork;
                if (!worker.mCanceled && worker.mWork != null) {
                    work.onSuccess();
                }
            }
        });
    }

    @Override
    public void cancel() {
        synchronized (mLock) {
            mWork = null;
            mCanceled = true;
        }
    }

    public void execute() {
        sExecutor.execute(this);
    }

    @Override
    public boolean isCanceled() {
        synchronized (mLock) {
            return mCanceled;
        }
    }

    @Override
    public void run() {
        try {
            // Read once; if cancel() already ran, the work is skipped, and with mWork null nothing
            // is posted.
            Work work = mWork;
            if (work != null) {
                work.execute();
            }
            synchronized (mLock) {
                if (mWork != null) {
                    postSuccess(this);
                }
            }
        } catch (Exception exception) {
            // Only Exception subclasses land here; the error is posted under the same mWork check
            // as success.
            exception.printStackTrace();
            synchronized (mLock) {
                if (mWork != null) {
                    postError(this, exception);
                }
            }
        }
    }

    public interface Work {

        @WorkerThread
        void execute();

        @MainThread
        void onError(Exception exception);

        @MainThread
        void onSuccess();

    }

}
