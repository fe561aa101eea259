/*
 * Data-class event whose isDelete flag defaults to false when omitted.
 */
package com.belrero.trifohome.event

data class MapInfoChangedEvent(val isDelete: Boolean = false) {
}
