/*
 * Holds gesture lock settings as strings from gesture_lock_enable and gesture_lock_password keys;
 * lockStatus defaults to "0".
 */
package com.belrero.trifohome.bean

import com.google.gson.annotations.SerializedName

data class VideoGestureLock(@SerializedName("gesture_lock_enable")
                                 val lockStatus:String="0",
                                 @SerializedName("gesture_lock_password")
                                 val password:String=""
)
