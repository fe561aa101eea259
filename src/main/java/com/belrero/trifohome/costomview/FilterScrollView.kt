/*
 * Lets registered views keep a touch for themselves. On each ACTION_DOWN it hit-tests the point
 * against every view added through addTouchableView and declines to intercept if one contains it;
 * otherwise it defers to ScrollView.
 */
package com.belrero.trifohome.costomview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView

class FilterScrollView : ScrollView {

    /**
     * Checked on every down event. Entries are never removed, and a view added twice is simply
     * tested twice.
     */
    private val touchableViews: MutableList<View> = mutableListOf()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)


    fun addTouchableView(view: View) {
        touchableViews.add(view)
    }


    // A gesture that starts on one of the registered views is left to the children instead of scrolling.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (touchableViews.isNotEmpty() && ev != null) {
                var isTouchable = false
                for (view in touchableViews) {
                    // Bounds come from the view's position in its parent, shifted by scrollY to
                    // match touch coordinates. For example, top 500, bottom 600 and scrollY 200
                    // accept y strictly between 300 and 400, so touches on the edges miss.
                    if (view.left < ev.x && ev.x < view.right
                            && view.top - scrollY < ev.y && ev.y < view.bottom - scrollY) {
                        isTouchable = true
                        break
                    }
                }

                if (isTouchable) {
                    return false
                }
            }
        }

        // Non-down actions and down events that miss every view reach ScrollView's normal logic.
        return super.onInterceptTouchEvent(ev)
    }
}
