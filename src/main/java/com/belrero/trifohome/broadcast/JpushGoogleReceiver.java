/*
 * Logs the mac and detectid string extras of each broadcast it receives. These are the two extras
 * that NewJpushReceiver attaches when a notification is opened.
 */
package com.belrero.trifohome.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrero.trifohome.bean.DeviceListItemData;
import com.iot.cloud.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class JpushGoogleReceiver extends BroadcastReceiver {

    String TAG = "JpushGoogleReceiver";
    private List<DeviceListItemData> devices = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.e(TAG + "[MyReceiver]" + " 进入onReceive ");
        // getStringExtra returns null for either key the sending intent did not set.
        String mac = intent.getStringExtra("mac");
        String detectid = intent.getStringExtra("detectid");
        LogUtils.e(TAG + "[MyReceiver]" + " 进入onReceive " + " mac = " + mac + " detectid =" + detectid);
    }

}
