/*
 * Pattern-lock cell renderer that draws one of two preloaded bitmaps per cell, chosen by the error
 * flag, with each bitmap offset from the cell's coordinates.
 */
package com.belrero.trifohome.customview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import com.github.ihsg.patternlocker.a_2
import com.github.ihsg.patternlocker.k_2
import com.belrero.trifohome.App
import com.belrero.trifohome.R

class CorrectErrorCellRenderer : k_2 {
    private val correctBitmap: Bitmap
    private val errorBitmap: Bitmap

    /**
     * Both bitmaps are decoded once, through App's context, when the renderer is constructed, so
     * App must already provide a context at that point.
     */
    init {
        correctBitmap = BitmapFactory.decodeResource(App.getAppContext().resources, R.drawable.drawable_pattern_correct_cell)
        errorBitmap = BitmapFactory.decodeResource(App.getAppContext().resources, R.drawable.drawable_pattern_error_cell)
    }

    /**
     * Subtracting half the bitmap width from cellBean.a() and cellBean.b() places the bitmap's
     * middle at those coordinates.
     */
    override fun a(canvas: Canvas, cellBean: a_2, isError: Boolean) {
        if (isError) {
            canvas.drawBitmap(errorBitmap,
                    cellBean.a() - errorBitmap.width / 2f,
                    cellBean.b() - errorBitmap.width / 2f, null)
        } else {
            canvas.drawBitmap(correctBitmap,
                    cellBean.a() - correctBitmap.width / 2f,
                    cellBean.b() - correctBitmap.width / 2f, null)
        }
    }
}
