/*
 * Data-class event carrying whether a dialog is shown or hidden.
 */
package com.belrero.trifohome.event

data class DialogStatusChangedEvent (val show: Boolean) {
}
