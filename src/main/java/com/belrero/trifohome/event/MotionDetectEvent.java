/*
 * Carries a detection id given at construction; the public field can also be changed directly.
 */
package com.belrero.trifohome.event;

public class MotionDetectEvent {
    public String detectId;

    public MotionDetectEvent(String detectId) {
        this.detectId = detectId;
    }

    public String getDetectId() {
        return detectId;
    }

    public void setDetectId(String detectId) {
        this.detectId = detectId;
    }
}
