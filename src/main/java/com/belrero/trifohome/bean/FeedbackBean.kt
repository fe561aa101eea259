/*
 * Holds one feedback record; Gson maps upload_log JSON into uploadLog.
 */
package com.belrero.trifohome.bean

import com.google.gson.annotations.SerializedName

data class FeedbackBean(val id:String,@SerializedName("upload_log")
    val uploadLog: String,val description: String,val time: String)
