/*
 * Holds one entry that is either a picture, carrying RGB and TOF image bytes with their lengths,
 * or a time entry, chosen by type.
 */
package com.belrero.trifohome.bean.viva

import com.google.protobuf.ByteString

data class PhotoBean(
    val type: Int, // 1=图片类型 2=时间类型
    val id: Int = -1,
    val time: Long = -1,
    val timeStr: String = "",
    val rgbLen: Long = 0,
    val rgbPic: ByteString? = null,
    val tofLen: Long = 0,
    val tofPic: ByteString? = null,
    var isSelect: Boolean = false,
    val path: String = "",
)
