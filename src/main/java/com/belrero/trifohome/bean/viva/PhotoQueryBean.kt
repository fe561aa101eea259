/*
 * Gson-serialized paging query holding a start index, a count to fetch and a picture type, all
 * zero by default.
 */
package com.belrero.trifohome.bean.viva

import com.google.gson.annotations.SerializedName

data class PhotoQueryBean(
    @SerializedName("begin_index")
    val beginIndex: Int = 0,
    @SerializedName("query_count")
    val count: Int = 0,
    @SerializedName("pic_type")
    val type: Int = 0,
)
