package com.belrero.trifohome.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belrero.trifohome.event.NetChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered for CONNECTIVITY_ACTION by the robot screens. Each broadcast posts a NetChangeEvent
 * with the type of the active network (ConnectivityManager.TYPE_*), or -1 with no connection.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        EventBus.getDefault().post(new NetChangeEvent(connected, connected ? info.getType() : -1));
    }
}
