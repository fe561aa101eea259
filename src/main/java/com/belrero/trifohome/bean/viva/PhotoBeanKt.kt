/*
 * Integer type codes shared by the photo and video beans; JvmName fixes the generated Java class
 * name.
 */
@file:JvmName("PhotoBeanKt")

package com.belrero.trifohome.bean.viva

const val TYPE_PHOTO = 1
const val TYPE_TIME = 2
const val TYPE_VIDEO = 3
const val TYPE_CAPTURE = 4
