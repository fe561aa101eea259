/*
 * A ViewPager whose touch paging can be switched off: while canSwipe is false it neither
 * intercepts nor consumes touch events, so gestures pass to its children or its parent instead.
 */
package com.belrero.trifohome.view.base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SwipeViewPager extends ViewPager {
        private boolean canSwipe = true;//默认可以

        public SwipeViewPager(Context context) {
            super(context);
        }

        public SwipeViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets child views keep receiving the gesture.
        return canSwipe?super.onInterceptTouchEvent(ev):false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canSwipe?super.onTouchEvent(ev):false;
    }

        /**
         * Takes effect from the next touch event; page changes made from code are unaffected,
         * since only touch handling is overridden.
         */
        public void setCanSwipe(boolean canSwipe) {
            this.canSwipe = canSwipe;
        }
    }
