/*
 * Immutable holder of a path, separate RGB and TOF paths, and a time, defaulting to empty strings
 * and zero.
 */
package com.belrero.trifohome.bean.viva

data class IntentPhotoBean(
    val path: String = "",
    val rgbPath: String = "",
    val tofPath: String = "",
    val time: Long = 0,
)
