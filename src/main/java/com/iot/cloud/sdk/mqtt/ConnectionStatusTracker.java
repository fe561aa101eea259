/*
 * Keeps per-instance connection flags and folds them into one status code: 3 when closed or
 * disabled, 2 when paused, 1 otherwise. That code is held in a static field shared by every
 * instance. Each setter changes its flag and then calls updateStatus, which posts the code to the
 * static listener on the main thread only when the code has changed.
 */
package com.iot.cloud.sdk.mqtt;

import android.os.Handler;
import android.os.Looper;

import com.iot.cloud.sdk.callback.IConnectionStatusListener;

public class ConnectionStatusTracker {
    private volatile boolean connectRequested;
    private volatile boolean closeRequested;
    private volatile boolean paused;
    private volatile boolean enabled;
    private volatile boolean kicked;
    /**
     * Starts at 0, which matches no code, so the first updateStatus call always notifies.
     */
    private static volatile int status;

    private static IConnectionStatusListener listener;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public void connect() {
        connectRequested = true;
        updateStatus();
    }

    public boolean isConnectRequested() {
        return connectRequested;
    }

    /**
     * No method here clears closeRequested, so after close() every evaluation yields 3.
     */
    public void close() {
        closeRequested = true;
        updateStatus();
    }

    public boolean isCloseRequested() {
        return closeRequested;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void updateStatus() {
        // The class-wide lock makes the compare-and-store on the static status atomic across
        // instances, so the same change is never posted twice.
        synchronized (ConnectionStatusTracker.class) {
        // 3: closed or disabled, 2: paused, 1: running
        int newStatus;
        if (isCloseRequested() || !isEnabled()) {
            newStatus = 3;
        } else if (isPaused()) {
            newStatus = 2;
        } else {
            newStatus = 1;
        }

        if (status == newStatus) {
            return;
        }
        status = newStatus;

        final int currentStatus = newStatus;
        handler.post(new Runnable() {
            @Override
            public void run() {
                IConnectionStatusListener currentListener = ConnectionStatusTracker.listener;
                if (currentListener != null) {
                    currentListener.onConnectionStatus(currentStatus);
                }
            }
        });
        }
    }

    public boolean isKicked() {
        return kicked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            paused = false;
        }
        updateStatus();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        updateStatus();
    }

    public void setKicked(boolean kicked) {
        this.kicked = kicked;
        // Setting kicked disables and unpauses, which yields 3; clearing it changes nothing else
        // and posts nothing.
        if (kicked) {
            this.enabled = false;
            this.paused = false;
            updateStatus();
        }
    }

    public void setListener(IConnectionStatusListener listener) {
        ConnectionStatusTracker.listener = listener;
    }

}
