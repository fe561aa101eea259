// Stand-in for the PhotoView fork's matrix listener (gcrobot.perceptin.photoview, not served).
package gcrobot.perceptin.photoview;

import android.graphics.RectF;

public interface OnMatrixChangeListener {
    /** rect: where the image now lies, in view coordinates. */
    void onMatrixChanged(RectF rect);
}
