/*
 * Marker event; its only field starts true and has no accessor.
 */
package com.belrero.trifohome.event;

public class StartCleanEvent {
    boolean start = true;
}
