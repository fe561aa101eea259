/*
 * Pages a horizontally scrolling row one child at a time; child 0 must be a ViewGroup whose
 * children are the pages. dispatchTouchEvent records the down position and tracks the horizontal
 * velocity during moves. On release it adds a physics-based fling estimate to the dragged distance
 * and steps currentPage by one if that sum passes a third of one page's share of the scroll range.
 * snapToPage then animates the scroll to that page's left edge. onMeasure keeps maxPage in step
 * with the page count, and scroll changes are forwarded to an optional listener.
 */
package com.belrero.trifohome.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;

public class BelreroHorizontalScrollView extends HorizontalScrollView {
    private float scrollFriction = ViewConfiguration.getScrollFriction();
    /**
     * Deceleration constant in pixel terms, set by initPhysics from every constructor and
     * multiplied with scrollFriction in both fling formulas.
     */
    private float flingFactor;

    /**
     * About 2.358; getFlingDistance uses it only through the exponent DECELERATION_RATE /
     * (DECELERATION_RATE - 1), about 1.736.
     */
    private static float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));

    private int currentPage;
    private int maxPage;

    private OnScrollChangedListener scrollListener;
    private int velocityX;
    private int downX;
    private ValueAnimator scrollAnimator;
    private VelocityTracker velocityTracker;

    public BelreroHorizontalScrollView(Context context) {
        super(context);
        initPhysics(context);
    }

    public BelreroHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPhysics(context);
    }

    public BelreroHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPhysics(context);
    }


    /**
     * Uses the absolute velocity, so direction never changes the distance; velocity 0 gives
     * log(0), which is negative infinity.
     */
    private double flingLog(int velocityX) {
        return Math.log(INFLEXION * Math.abs(velocityX) / (scrollFriction * flingFactor));
    }
    private static final float INFLEXION = 0.35f;

    private void initPhysics(Context context) {
        // Pixels per inch from the density, e.g. density 1.0 gives 160 and density 3.0 gives 480.
        float ppi = context.getResources().getDisplayMetrics().density * 160.0f;

        final float gravity = 386.0878f;
        flingFactor = ppi * gravity * 0.84f;
    }

    public void setBelreroOnScrollChangeListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Cancels any running snap first so two animators don't fight over the scroll position.
     * Expects child 0 to be a ViewGroup; with no child at currentPage yet it does nothing.
     */
    private void snapToPage() {
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }

        ViewGroup viewRoot = (ViewGroup) getChildAt(0);
        View child = viewRoot.getChildAt(currentPage);
        if (child == null) {
            return;
        }
        int scrollTo = child.getLeft();
        scrollAnimator = ValueAnimator.ofInt(getScrollX(), scrollTo);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.setDuration(200L);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                scrollTo(value, 0);
            }
        });
        scrollAnimator.start();
    }

    /**
     * maxPage becomes the last page index, e.g. 4 pages give 3; with no child 0 it keeps its
     * previous value.
     */
    private void getChildInfo() {
        ViewGroup viewRoot = (ViewGroup) getChildAt(0);
        if (viewRoot != null) {
            int childCount = viewRoot.getChildCount();
            maxPage = childCount - 1;
        }
    }

    //输入 Velocity（速度）   输出 距离 物理
    public double getFlingDistance(int velocityX) {
        // Works out to (scrollFriction*flingFactor) * (0.35*|v| /
        // (scrollFriction*flingFactor))^1.736, so distance grows faster than linearly with speed;
        // velocity 0 makes the exponent negative infinity and the result 0.
        return scrollFriction * flingFactor * Math.exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0)    * flingLog(velocityX));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int x = (int) ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Resets the drag origin and velocity, so a tap with no move events gives a fling
                // of 0 on release.
                downX = x;
                velocityX = 0;
                if (velocityTracker != null) {
                    velocityTracker.clear();
                }
                break;

            case MotionEvent.ACTION_MOVE:

                // 获取速度
                if (velocityTracker == null) {
                    // Created lazily on the first move and recycled on release, so one tracker
                    // lives for at most one gesture.
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(ev);
                // Units of 1000 give the velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                velocityX = (int) velocityTracker.getXVelocity();

                break;

            case MotionEvent.ACTION_UP:
                double fling = getFlingDistance(velocityX);      //惯性后的滑动距离
                int distance = Math.abs(x - downX);     //滑动距离
                Log.i("BelreroScrollView", "distance:" + distance + " + fling:" + (distance + fling) + " min:" + getScrollRange() / (maxPage + 1f) / 3);
                // Example: a scroll range of 2920 with maxPage 3 gives 2920 / 4 / 3 ≈ 243.3, so a
                // 100px drag plus a 150px fling changes page. A finger that ended right of where
                // it went down goes back a page, otherwise forward, clamped to 0..maxPage.
                if (fling + distance > getScrollRange() / (maxPage + 1f) / 3 ) {
                    if (x > downX) {
                        if (currentPage > 0) {
                            currentPage--;
                        }
                    } else {
                        if (currentPage < maxPage) {
                            currentPage++;
                        }
                    }
                }

                // Runs on every release even when the page did not change, so a short drag springs
                // back to the current page's left edge.
                snapToPage();
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // Ignores the requested velocity and always passes 0 to the base fling; page changes come
        // from the release logic and snapToPage.
        super.fling(0);
    }

    /**
     * Child width minus the inner width, floored at 0, e.g. a 4000px child in a 1080px view
     * without padding gives 2920.
     */
    public int getScrollRange() {
        int scrollRange = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            scrollRange = Math.max(0, child.getWidth() -
                    (getWidth() - getPaddingLeft() - getPaddingRight()));
        }
        return scrollRange;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after every measure so maxPage follows pages added or removed.
        getChildInfo();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Called after the base class has handled the change, with the same four values.
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }

    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
