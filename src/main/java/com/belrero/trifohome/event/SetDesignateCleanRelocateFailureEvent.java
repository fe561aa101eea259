/*
 * Carries a bitmap scale, 1.0f unless set, for a designated-clean relocate failure.
 */
package com.belrero.trifohome.event;

public class SetDesignateCleanRelocateFailureEvent {
    float bitmapScale = 1.0f;

    public float getBitmapScale() {
        return bitmapScale;
    }

    public void setBitmapScale(float bitmapScale) {
        this.bitmapScale = bitmapScale;
    }
}
