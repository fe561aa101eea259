// Stand-in for the PhotoView fork gcrobot.perceptin.photoview.PhotoView (not served): an ImageView that zooms by
// pinch and double tap (1x..3x) and pans by drag, keeping the image inside the view. It reports each zoom step,
// each new image position, one-finger flings while not zoomed, and every touch to the "self" touch listener first.
// A new image keeps the current zoom unless setNeedReset(true) was called before it.
package gcrobot.perceptin.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;

    // No initialisers: ImageView's constructor may call setScaleType/setImageDrawable before they would run.
    private Matrix baseMatrix;
    private Matrix suppMatrix;
    private ScaleType scaleType;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OnScaleChangeListener scaleChangeListener;
    private OnMatrixChangeListener matrixChangeListener;
    private OnSingleFlingListener singleFlingListener;
    private OnTouchListener selfTouchListener;
    private boolean needReset;
    private boolean hadDrawable;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseMatrix = new Matrix();
        suppMatrix = new Matrix();
        if (scaleType == null) {
            scaleType = ScaleType.FIT_CENTER;
        }
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                scaleBy(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                suppMatrix.postTranslate(-dx, -dy);
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (singleFlingListener == null || getScale() > MIN_SCALE + 0.01f || e1 == null
                        || e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
                    return false;
                }
                return singleFlingListener.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                scaleBy((scale < MID_SCALE - 0.01f ? MID_SCALE : MIN_SCALE) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        scaleChangeListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangeListener listener) {
        matrixChangeListener = listener;
    }

    public void setOnSingleFlingListener(OnSingleFlingListener listener) {
        singleFlingListener = listener;
    }

    /** Sees every touch before the zoom/pan handling; returning true consumes it. */
    public void setOnSelfTouchListener(OnTouchListener listener) {
        selfTouchListener = listener;
    }

    /** The next image set starts unzoomed again. */
    public void setNeedReset(boolean needReset) {
        this.needReset = needReset;
    }

    /** Back to the unzoomed, unpanned image. */
    public void resetScale(boolean animate) {
        suppMatrix.reset();
        checkAndDisplayMatrix();
    }

    public float getScale() {
        float[] v = new float[9];
        suppMatrix.getValues(v);
        return (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == null || scaleType == ScaleType.MATRIX) {
            return;
        }
        this.scaleType = scaleType;
        updateBaseMatrix();
    }

    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (suppMatrix == null) {
            return;
        }
        if (needReset || !hadDrawable) {
            suppMatrix.reset();
            needReset = false;
        }
        hadDrawable = drawable != null;
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (selfTouchListener != null && selfTouchListener.onTouch(this, event)) {
            return true;
        }
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        factor = Math.max(MIN_SCALE / scale, Math.min(factor, MAX_SCALE / scale));
        if (factor == 1f) {
            return;
        }
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkAndDisplayMatrix();
        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleChange(factor, focusX, focusY);
        }
    }

    private int viewWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int viewHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    // Fits the image into the view by the scale type; the user's zoom/pan (suppMatrix) goes on top.
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        if (baseMatrix == null || d == null || viewWidth() <= 0 || viewHeight() <= 0) {
            return;
        }
        float vw = viewWidth();
        float vh = viewHeight();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        baseMatrix.reset();
        if (dw > 0 && dh > 0) {
            float ws = vw / dw;
            float hs = vh / dh;
            RectF src = new RectF(0, 0, dw, dh);
            RectF dst = new RectF(0, 0, vw, vh);
            switch (scaleType) {
                case CENTER:
                    baseMatrix.postTranslate((vw - dw) / 2f, (vh - dh) / 2f);
                    break;
                case CENTER_CROP: {
                    float s = Math.max(ws, hs);
                    baseMatrix.postScale(s, s);
                    baseMatrix.postTranslate((vw - dw * s) / 2f, (vh - dh * s) / 2f);
                    break;
                }
                case CENTER_INSIDE: {
                    float s = Math.min(1.0f, Math.min(ws, hs));
                    baseMatrix.postScale(s, s);
                    baseMatrix.postTranslate((vw - dw * s) / 2f, (vh - dh * s) / 2f);
                    break;
                }
                case FIT_START:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                    break;
                default:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
            }
        }
        checkAndDisplayMatrix();
    }

    private Matrix drawMatrix() {
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(suppMatrix);
        return m;
    }

    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix().mapRect(rect);
        return rect;
    }

    // Keeps the image inside the view (centred on an axis where it is smaller), then shows and reports it.
    private void checkAndDisplayMatrix() {
        RectF rect = displayRect();
        if (rect == null) {
            return;
        }
        suppMatrix.postTranslate(axisShift(rect.left, rect.right, viewWidth()), axisShift(rect.top, rect.bottom, viewHeight()));
        setImageMatrix(drawMatrix());
        if (matrixChangeListener != null) {
            matrixChangeListener.onMatrixChanged(displayRect());
        }
    }

    private static float axisShift(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
