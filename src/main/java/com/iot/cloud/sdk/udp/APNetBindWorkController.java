/*
 * Drives one bind-mode provisioning run. start builds an ApNetWorkDeviceUtils with bind set and
 * the caller's extra bytes, passing this object as its IAPNetWork callback. The onSuccess and
 * onError overrides then forward each result to the Listener given to start.
 */
package com.iot.cloud.sdk.udp;

import android.annotation.SuppressLint;
import android.content.Context;

import com.iot.cloud.sdk.bean.ErrorMessage;

public class APNetBindWorkController implements IAPNetWork {

    private final Context mContext;
    private ApNetWorkDeviceUtils mAPNetWorkDeviceUtils;

    private Listener mListener;

    @Override
    public void onError(ErrorMessage msg) {
        if (mListener != null) {
            mListener.onError(msg);
        }
    }

    @Override
    public void onSuccess() {
        if (mListener != null) {
            mListener.onSuccess();
        }
    }

    @SuppressLint("HandlerLeak")
    public APNetBindWorkController(Context context) {
        this.mContext = context;
    }

    public void start(final String ssid, final String password, byte[] extra, final int timeoutMillis, final Listener listener) {
        mAPNetWorkDeviceUtils = new ApNetWorkDeviceUtils(ssid, password, mContext, timeoutMillis, true, extra, this);
        mListener = listener;
        mAPNetWorkDeviceUtils.start();
    }

    public void stop() {
        // Requires an earlier start, since only start sets this field.
        mAPNetWorkDeviceUtils.stop();
    }

    public interface Listener {

        void onSuccess();

        void onError(ErrorMessage message);
    }
}
