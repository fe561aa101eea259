package mvp;

import android.os.Handler;

import json.BaseView;

/**
 * Base of the screens' presenters: holds the view it reports to and forwards numbered messages to
 * the view's handler (sendMessage, sendEvent, notifyView and showError are the names the
 * presenters use for it).
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public void sendMessage(int what, Object obj) {
        view.sendMessage(what, obj);
    }

    public void sendEvent(int what, Object obj) {
        sendMessage(what, obj);
    }

    public void notifyView(int what, Object obj) {
        sendMessage(what, obj);
    }

    public void showError(int code, String message) {
        sendMessage(code, message);
    }

    /**
     * Drops the messages still queued for the view. The view itself is kept, so a reply that
     * arrives after the screen has closed does not meet a null view.
     */
    public void detachView() {
        Handler handler = view.getHandler();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        detachView();
    }
}
