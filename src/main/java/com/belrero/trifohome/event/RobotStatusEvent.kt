/*
 * Static helpers that classify integer robot status codes. The checks that take a status are pure,
 * while the others read the stored status of the device returned by
 * DeviceManager.getCurrentDevice() from SettingsStore.
 */
package com.belrero.trifohome.event

import app.util.DeviceManager
import app.util.SettingsStore

class RobotStatusEvent (val status: Int) {

    companion object {

        fun isCleaningOrPatroling(status: Int): Boolean {
            return isCleaning(status) || isPatroling(status)
        }

        /**
         * Accepts codes 1, 2, 3 and 7; any other value gives false.
         */
        fun isCleaning(status: Int): Boolean {
            return status == 1 || status == 2 || status == 3 || status == 7
        }

        fun isPatroling(status: Int): Boolean {
            return status == 16
        }

        /**
         * Reads the stored status on every call and accepts 12 or 13.
         */
        fun isCharging(): Boolean {
            var status = SettingsStore.getCurRobotStatus(DeviceManager.getCurrentDevice().iotId)
            return status == 12 || status == 13
        }

        /**
         * True for status 0, or for 12 when the stored charger base status is anything but 3.
         */
        fun ableChangeCleanSetting(): Boolean {
            var status = SettingsStore.getCurRobotStatus(DeviceManager.getCurrentDevice().iotId)
            var chargerStatus = SettingsStore.getChargerBaseStatus(DeviceManager.getCurrentDevice().iotId)
            return status == 0 || (status == 12 && chargerStatus != 3)
        }

        /**
         * Accepts codes 0, 5, 6, 11, 12 and 13 from the stored status.
         */
        fun AbleRoomEdit(): Boolean {
            var status = SettingsStore.getCurRobotStatus(DeviceManager.getCurrentDevice().iotId)
            return status == 0 || status == 5 || status == 6 || status == 11 || status == 12 || status == 13
        }
    }
}
