/*
 * Delivers MAC address strings.
 */
package com.belrero.trifohome.event;

import java.util.ArrayList;
import java.util.List;

/**
 * 回传mac List
 */
public class UdpMacListEvent {

    private List<String> mMacList = new ArrayList<>();

    public List<String> getmMacList() {
        return mMacList;
    }

    public void setmMacList(List<String> mMacList) {
        this.mMacList = mMacList;
    }

    /**
     * Keeps the given list as is, replacing the empty default even with null.
     */
    public UdpMacListEvent(List<String> mMacList) {
        this.mMacList = mMacList;
    }
}
