/*
 * Gson-serialized list of picture strings under the JSON key pictures, empty by default.
 */
package com.belrero.trifohome.bean.viva

import com.google.gson.annotations.SerializedName

data class PhotoDeleteBean(
    @SerializedName("pictures")
    val pictures: List<String> = ArrayList()
)
