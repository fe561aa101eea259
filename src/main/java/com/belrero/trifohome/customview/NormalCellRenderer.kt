/*
 * Pattern-lock renderer that draws one preloaded bitmap for a cell, offset by half its width from
 * the cell's coordinates.
 */
package com.belrero.trifohome.customview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import com.github.ihsg.patternlocker.a_2
import com.github.ihsg.patternlocker.n_2
import com.belrero.trifohome.App
import com.belrero.trifohome.R

class NormalCellRenderer : n_2 {
    private val normalBitmap: Bitmap

    init {
        // Decoded once per renderer through App's context.
        normalBitmap = BitmapFactory.decodeResource(App.getAppContext().resources, R.drawable.drawable_pattern_normal_cell)
    }

    override fun a(canvas: Canvas, cellBean: a_2) {
        canvas.drawBitmap(normalBitmap,
                cellBean.a() - normalBitmap.width / 2f,
                cellBean.b() - normalBitmap.width / 2f, null)
    }
}
