// Stand-in for the JPush client's cn.jpush.android.service.JPushMessageReceiver (push service, not served): the
// receiver the app extends; the stand-in JPushInterface's broadcasts (action RECEIVE_MESSAGE, extra "kind") are
// turned into the callbacks. The others exist for the app to override; nothing here sends them.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        String kind = String.valueOf(intent.getStringExtra("kind"));
        switch (kind) {
            case "register":
                onRegister(context, intent.getStringExtra("registrationId"));
                break;
            case "connected":
                onConnected(context, intent.getBooleanExtra("connected", false));
                break;
            case "tags":
                onTagOperatorResult(context, (JPushMessage) intent.getSerializableExtra("message"));
                break;
            default:
                break;
        }
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }
}
