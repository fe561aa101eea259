/*
 * Mutable pair of a last-save timestamp and a times count; both fields can be reassigned after
 * creation.
 */
package com.belrero.trifohome.bean.viva

data class GesturePasswordRecord(
    var lastSaveTime: Long,
    var times: Int
)
