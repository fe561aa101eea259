/*
 * Draws a short pill-shaped horizontal scrollbar, centred near the bottom of a RecyclerView, after
 * the items on every frame: first a track, then a thumb whose position follows the scroll offset.
 */
package com.belrero.trifohome.customview

import android.graphics.Canvas
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import app.theme2.ThemeResources
import app.util.ScreenUtils

class HorizontalScrollBarDecoration : RecyclerView.ItemDecoration() {


    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // call the parent
        super.onDrawOver(c, parent, state)

        // All sizes are converted from dp to pixels on every draw, so they follow the current
        // screen density.
        var thickness = ScreenUtils.dpToPx(3f)
        var wholeLen = ScreenUtils.dpToPx(30f)
        var butLen = ScreenUtils.dpToPx(10f)
        var bottomMargin = ScreenUtils.dpToPx(1f)

        // Centres the track, e.g. width 1080 px and a track of 90 px give x = 495.
        var x = (parent.width / 2 - wholeLen / 2).toFloat()
        // The line sits one thickness plus margin above the bottom, so the stroke stays inside the
        // view.
        var y = (parent.height - bottomMargin - thickness).toFloat()

        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = ThemeResources.trackColor
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = thickness.toFloat()
        c.drawLine(x, y, x + wholeLen, y, paint)

        // Extent, range and offset come from the RecyclerView's own scroll computation.
        var extent = parent.computeHorizontalScrollExtent().toFloat()
        var range = parent.computeHorizontalScrollRange().toFloat()
        var offset = parent.computeHorizontalScrollOffset().toFloat()

        if (range - extent > 0){
            // The thumb moves through the track length minus the thumb length. With a track of 90,
            // a thumb of 30, offset 250 and range − extent 500, deltaX = 60 × 0.5 = 30.
            var deltaX = (wholeLen - butLen) * (offset / (range - extent))
            paint.color = ThemeResources.thumbColor
            c.drawLine(x + deltaX, y, x + deltaX + butLen, y, paint)
        } else {
            // 表示排版没有超出父控件，不需要滑动
            paint.color = ThemeResources.thumbColor
            // When nothing scrolls, the thumb colour covers the entire track.
            c.drawLine(x, y, x + wholeLen, y, paint)
        }
    }
}
