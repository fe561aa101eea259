/*
 * Tells receivers whether to use RTSP, given as true, or RTMP, given as false, set at
 * construction.
 */
package com.belrero.trifohome.event;

/**
 * 决定是否使用rtsp或者rtmp
 */
public class UdpRtspOrRtmpEvent {
    private boolean isRtsp = false;//是否用rtsp

    public UdpRtspOrRtmpEvent(boolean isRtsp) {
        this.isRtsp = isRtsp;
    }
    public boolean isRtsp() {
        return isRtsp;
    }

    public void setRtsp(boolean rtsp) {
        isRtsp = rtsp;
    }
}
