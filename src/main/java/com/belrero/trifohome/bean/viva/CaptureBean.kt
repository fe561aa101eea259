/*
 * Describes one capture item, optionally carrying its Bitmap; only isSelect can change after
 * construction.
 */
package com.belrero.trifohome.bean.viva

import android.graphics.Bitmap

/**
 * id and time default to -1.
 */
data class CaptureBean(
                val type : Int = 1,
                //抓拍路径
                val path : String = "",
                val id : Int = -1,
                val time : Long = -1,
                 val timeStr : String ="",
                var isSelect : Boolean = false,
                val bitmap : Bitmap? = null
                )
