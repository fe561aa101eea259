/*
 * Holds one banner entry as parsed by Gson, with @SerializedName mapping snake_case JSON keys such
 * as banner_id and android_ver.
 */
package com.belrero.trifohome.bean

import com.google.gson.annotations.SerializedName

data class BannerBean(
    @SerializedName("banner_id")
    val id: String,
    @SerializedName("img_url")
    val imgUrl: String,
    val title: String,
    val scale: Float,
    val type: Int,
    val url: String,
    @SerializedName("ios_ver")
    val iosVersion: String,
    @SerializedName("android_ver")
    val version: String,
)
