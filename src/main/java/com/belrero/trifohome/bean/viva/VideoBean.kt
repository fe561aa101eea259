/*
 * Video entry with a path, id, time and its text form, a mutable selection flag and an optional
 * Bitmap.
 */
package com.belrero.trifohome.bean.viva

import android.graphics.Bitmap

data class VideoBean(
    val type: Int = TYPE_VIDEO,
    val path: String = "",
    val id: Int = -1,
    val time: Long = -1,
    val timeStr: String = "",
    var isSelect: Boolean = false,
    val bitmap: Bitmap? = null,
)
