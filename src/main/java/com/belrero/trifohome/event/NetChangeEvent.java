/*
 * Reports a network change flag and an int network type, both set through the constructor.
 */
package com.belrero.trifohome.event;

/**
 * 网络变化event
 */
public class NetChangeEvent {
    boolean netChange = false;
    private int netType = 0;

    public NetChangeEvent(boolean netChange, int netType) {
        this.netChange = netChange;
        this.netType = netType;
    }

    /**
     * Returns netType despite its name; there is no getNetType.
     */
    public int getNewType() {
        return netType;
    }

    public boolean isNetChange() {
        return netChange;
    }

    public void setNetChange(boolean netChange) {
        this.netChange = netChange;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }
}
