/*
 * LinearLayout that passes each touch event it receives to a GestureDetector and reports a fast
 * downward or level fling to a registered FlingDismissListener. Only onFling acts on a gesture;
 * the other gesture callbacks do nothing and return false. Touch handling itself is left to
 * LinearLayout, because onTouchEvent returns the superclass result and ignores the detector's.
 */
package com.belrero.trifohome.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class GestrueLinearLayout extends LinearLayout implements GestureDetector.OnGestureListener {
    private FlingDismissListener flingDismissListener;
    /**
     * This initializer runs before every constructor body, and each constructor then replaces it
     * with a detector built from the Context.
     */
    private GestureDetector gestureDetector = new GestureDetector(this);

    public interface FlingDismissListener {
        void onFlingDismiss();
    }

    public GestrueLinearLayout(Context context) {
        super(context);
        this.gestureDetector = new GestureDetector(context, this);
    }

    public GestrueLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.gestureDetector = new GestureDetector(context, this);
    }

    public GestrueLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.gestureDetector = new GestureDetector(context, this);
    }

    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    public void onShowPress(MotionEvent motionEvent) {
    }

    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        return false;
    }

    public void onLongPress(MotionEvent motionEvent) {
    }

    public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {
        // The gesture must end at or below its start point, with a vertical speed over 500 pixels
        // per second. Only the magnitude counts, so start y=100, end y=400, velocityY=-800 still fires.
        if (downEvent.getY() <= upEvent.getY() && Math.abs(velocityY) > 500.0F && this.flingDismissListener != null) {
            this.flingDismissListener.onFlingDismiss();
        }

        // The detector's answer is discarded in onTouchEvent, so returning false here does not
        // change how events are consumed.
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first so it can track velocity for onFling, but its return
        // value is discarded.
        this.gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * Passing null removes the listener; onFling checks for null before calling it.
     */
    public void setFlingDismiss(FlingDismissListener flingDismiss) {
        this.flingDismissListener = flingDismiss;
    }
}
