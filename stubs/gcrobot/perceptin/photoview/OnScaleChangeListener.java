// Stand-in for the PhotoView fork's scale listener (gcrobot.perceptin.photoview, not served).
package gcrobot.perceptin.photoview;

public interface OnScaleChangeListener {
    /** scaleFactor: this step's factor, around the focus point (view coordinates). */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
