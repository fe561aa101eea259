/*
 * Wraps a mop rack status string, null until set and also publicly writable.
 */
package com.belrero.trifohome.event;

public class MopRackStatus {
    public String mopRackStatus;

    public String getMopRackStatus() {
        return mopRackStatus;
    }

    public void setMopRackStatus(String mopRackStatus) {
        this.mopRackStatus = mopRackStatus;
    }
}
