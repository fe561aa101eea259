/*
 * Holds the mutable banner list from a response's data field.
 */
package com.belrero.trifohome.bean

data class BannerResponseBean(val data: MutableList<BannerBean>)
