/*
 * Loads the rtmpJni native library on class initialization and exposes native RTMP calls; initRtmp
 * returns the handle the other three calls take.
 */
package com.belrero.trifohome.intercom;

import android.util.Log;

public class RtmpJni {

    static  {
        Log.d("RtmpJni","====dev====add lib RTMP  start===");
        System.loadLibrary("rtmpJni");
        Log.d("RtmpJni","====dev=====add lib RTMP end===");
    }
    public static final native long initRtmp(String ip, String ssid);
    public final static native int stopRtmp(long handle);
    public final static native int sendAacSpec(long handle, byte[] data, int size);
    public final static native int sendAacData(long handle, byte[] data, int offset,int size);
}
