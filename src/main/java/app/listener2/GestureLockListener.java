/*
 * Declares notifications that hand over a VideoGestureLock when a lock is set or checked.
 */
package app.listener2;

import com.belrero.trifohome.bean.VideoGestureLock;

import json.BaseView;

public interface GestureLockListener extends BaseView {
    void onGestureLockSet(VideoGestureLock gestureLock);
    void onGestureLockCheck(VideoGestureLock gestureLock);
}
