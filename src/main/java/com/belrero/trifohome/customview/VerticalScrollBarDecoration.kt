/*
 * Draws a short vertical scrollbar near the top-right corner of a RecyclerView after the items on
 * every frame, drawing a thumb only when the content can scroll.
 */
package com.belrero.trifohome.customview

import android.graphics.Canvas
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import app.theme2.ThemeResources
import app.util.ScreenUtils

class VerticalScrollBarDecoration : RecyclerView.ItemDecoration() {


    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // call the parent
        super.onDrawOver(c, parent, state)

        var thickness = ScreenUtils.dpToPx(3f)
        var wholeLen = ScreenUtils.dpToPx(30f)
        var butLen = ScreenUtils.dpToPx(10f)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = ThemeResources.trackColor
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = thickness.toFloat()

        // Inset 5 dp from the right edge and the top.
        var x = (parent.width.toFloat() - ScreenUtils.dpToPx(5f)).toFloat()
        var y = (ScreenUtils.dpToPx(5f)).toFloat()
        paint.color = ThemeResources.trackColor
        // The track is always drawn, even when nothing scrolls.
        c.drawLine(x, y, x, y + wholeLen, paint)

        // 计算：滚动条的内容长度 卷轴的可视覆盖区域 卷轴位置
        var extent = parent.computeVerticalScrollExtent()
        // Integers from the RecyclerView's scroll computation, converted to float before dividing.
        var range = parent.computeVerticalScrollRange()
        var offset = parent.computeVerticalScrollOffset()


        // Unlike the horizontal bar, no thumb appears when content fits.
        if (range - extent > 0){
            paint.color = ThemeResources.thumbColor
            // delta 偏移量
            var deltaY = (offset.toFloat() / (range - extent).toFloat()) * (wholeLen - butLen).toFloat()

            // With a track of 90, a thumb of 30, offset 100 and range − extent 400, deltaY = 0.25
            // × 60 = 15, so the thumb spans y+15 to y+45.
            c.drawLine(x, y + deltaY, x, y + deltaY + butLen, paint)
        }
   }
}
