// Stand-in for the PhotoView fork's fling listener (gcrobot.perceptin.photoview, not served).
package gcrobot.perceptin.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    /** A one-finger fling while the image is not zoomed in; true if handled. */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
