/*
 * An Android Handler that passes each message to a BaseView held only through a WeakReference, so
 * the handler does not keep the view reachable. Messages that arrive after the view has been
 * collected are dropped.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import json.BaseView;

public class WeakHandler extends Handler {
    private WeakReference<BaseView> target;

    public WeakHandler(BaseView base) {
        target = new WeakReference<>(base);
    }

    @Override
    public void handleMessage(Message msg) {
        BaseView target = this.target.get();
        if(target != null) {
            target.handleMessage(msg);
        }
    }
}
