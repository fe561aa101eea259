/*
 * Maps each picture category to a fixed integer value: 0 for all, 1 for RGB, 2 for TOF.
 */
package com.belrero.trifohome.bean.viva

enum class PictureType(val value: Int) {
    ALL(0),
    RGB(1),
    TOF(2)
}
