/*
 * Draws the pattern-lock line. It joins the cells listed in hitIndexList in order and optionally
 * extends the line to the pointer, coloured by whether the pattern passed. One stroke-style Paint
 * is reused across draws, and only its colour changes per call.
 */
package com.belrero.trifohome.customview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.support.annotation.ColorInt
import com.github.ihsg.patternlocker.a_2
import com.github.ihsg.patternlocker.m_2
import com.belrero.trifohome.App
import com.belrero.trifohome.R
import app.util.ScreenUtils

class PatternPathRenderer : m_2 {

    /**
     * Created once with rounded joins and caps so that segments meet smoothly at cells.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.strokeWidth = ScreenUtils.dpToPx(2f).toFloat()
        paint.isDither = true
        paint.isAntiAlias = true
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE
    }


    /**
     * colorPrimary for a passing pattern, white otherwise, looked up on each draw.
     */
    @ColorInt
    private fun resolveColor(isPass: Boolean): Int {
        return if (isPass) {
            App.getAppContext().getColor(R.color.colorPrimary)
        } else {
            App.getAppContext().getColor(R.color.white)
        }
    }

    override fun a(canvas: Canvas, hitIndexList: List<Int>, cellBeanList: List<a_2>, pointX: Float, pointY: Float, isPass: Boolean) {
        // An empty hit list or cell list draws nothing.
        if (hitIndexList.isEmpty() || cellBeanList.isEmpty()) {
            return
        }

        // Saving and restoring the canvas leaves its state unchanged for the caller.
        val saveCount = canvas.save()
        val path = Path()
        // The first valid index starts the path with moveTo, and every later index adds a lineTo.
        var isCellCenterPointX = true
        hitIndexList.forEach {
            // Indices outside cellBeanList are skipped without breaking the line.
            if (it >= 0 && it < cellBeanList.size) {
                val cellBean = cellBeanList[it]
                if (isCellCenterPointX) {
                    path.moveTo(cellBean.a(), cellBean.b())
                    isCellCenterPointX = false
                } else {
                    path.lineTo(cellBean.a(), cellBean.b())
                }
            }
        }

        // A trailing segment to the pointer is added unless both pointer coordinates are 0 or the
        // hit list holds 9 or more indices.
        if ((pointX != 0F || pointY != 0F) && hitIndexList.size < 9) {
            path.lineTo(pointX, pointY)
        }

        paint.color = resolveColor(isPass)
        canvas.drawPath(path, paint)
        canvas.restoreToCount(saveCount)
    }
}
