/*
 * Wraps a FindDeviceUtils search and turns its events into IDeviceListener calls. Each new device
 * is passed on as JSON text, and the end of a timed-out search reports noFindDevice if nothing was
 * found since the last start. setOnDeviceListener must come before starting, since both callbacks
 * use the listener unchecked.
 */
package com.iot.cloud.sdk.udp;

import android.content.Context;
import android.util.Log;

import com.iot.cloud.sdk.callback.IDeviceListener;

import java.util.List;

import org.json.JSONObject;

public class FindDeviceController {
    private static final String TAG = "FindDeviceController";
    private final Context mContext;
    private IDeviceListener iFindDevice;
    private FindDeviceUtils mFindDeviceUtils;
    private boolean mFoundDevice;

    @Deprecated
    public FindDeviceController(Context context) {
        this.mContext = context;
    }

    public void foundNewDevice(JSONObject device) {
        Log.e(TAG, "搜索到设备:" + device);
        mFoundDevice = true;
        // 将找到的设备信息通过回调返回
        iFindDevice.findDevice(device.toString());
    }

    public void onEnd(int ret, String msg) {
        if (!mFoundDevice) {
            Log.e(TAG, "搜索结束，没有找到设备");
            iFindDevice.noFindDevice();
        }
    }

    public void setDeviceWifiConfig(Context context, int timeout, List<Integer> productIds) {
        mFindDeviceUtils = new FindDeviceUtils(context, this, productIds, timeout);
    }

    public FindDeviceController(Context context, int timeout, List<Integer> productIds) {
        this.mContext = context;
        mFindDeviceUtils = new FindDeviceUtils(context, this, productIds, timeout);
    }

    /**
     * 是否查局域网的设备
     */
    public void setLocal(boolean local) {
        if (mFindDeviceUtils != null) {
            mFindDeviceUtils.setLocal(local);
        }
    }

    public void setOnDeviceListener(IDeviceListener listener) {
        iFindDevice = listener;
    }

    public void startSearchDeviceTool() {
        if (mFindDeviceUtils != null) {
            Log.e(TAG, "开始快连...");
            mFoundDevice = false;
            mFindDeviceUtils.start();
        }
    }

    public void stopSearchDeviceTool() {
        if (mFindDeviceUtils != null) {
            Log.e(TAG, "停止快连...");
            mFindDeviceUtils.stop();
            // A stopped search never calls onEnd. Dropping it means a later start is ignored until
            // setDeviceWifiConfig builds a new one.
            mFindDeviceUtils = null;
        }
    }
}
