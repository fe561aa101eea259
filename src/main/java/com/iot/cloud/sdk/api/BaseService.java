/*
 * Android service base whose instances share one background HandlerThread and one ServiceHandler
 * on its looper. Subclasses call initWorkHandler and override handleMessage; binding returns no
 * binder.
 */
package com.iot.cloud.sdk.api;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.iot.cloud.sdk.util.ServiceHandler;

import java.lang.ref.WeakReference;

public class BaseService extends Service {
    /**
     * Static, so all instances share one work thread and handler. The handler keeps the most
     * recent instance that called initWorkHandler.
     */
    protected static ServiceHandler mHandler;
    protected static HandlerThread mWorkThread;
    private static WeakReference<BaseService> sHandlerOwner;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The thread is created once per process and never replaced; the handler is rebuilt only when
     * none exists yet or another instance owns it.
     */
    protected void initWorkHandler() {
        if (mWorkThread == null) {
            mWorkThread = new HandlerThread(getPackageName() + ".work");
            mWorkThread.start();
        }
        if (mHandler == null || sHandlerOwner.get() != this) {
            mHandler = new ServiceHandler(this, mWorkThread.getLooper());
            sHandlerOwner = new WeakReference<>(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_REDELIVER_INTENT is 3 and START_STICKY is 1, so the OR gives 3, which is the same
        // as START_REDELIVER_INTENT alone.
        return Service.START_REDELIVER_INTENT | START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void handleMessage(Message msg) {

    }
}
