package com.iot.cloud.sdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iot.cloud.sdk.api.BaseService;

import java.lang.ref.WeakReference;

/** Hands the messages of the service's work thread to the service. */
public class ServiceHandler extends Handler {

    private final WeakReference<BaseService> service;

    public ServiceHandler(BaseService service, Looper looper) {
        super(looper);
        this.service = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        BaseService s = service.get();
        if (s != null) {
            s.handleMessage(msg);
        }
    }
}
