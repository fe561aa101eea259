/*
 * Data-class event, so two events with the same status compare equal.
 */
package com.belrero.trifohome.event

data class ChangeRobotStatusEvent (val status: Int) {

}
