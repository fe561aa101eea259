/*
 * Receives JPush callbacks and mostly just logs them. When the user opens a notification,
 * onNotifyMessageOpened hands the notification extras to parseJpushContent, which parses the JSON
 * object stored under a "content" key. The result's mac and curvalue are then rebroadcast as the
 * mac and detectid extras under the com.belrero.trifohome.jpushgoogle action, which
 * JpushGoogleReceiver logs. Taps on notification buttons are told apart by one bundle extra and
 * only logged. Tag, alias and mobile-number results go straight to the superclass.
 */
package com.belrero.trifohome.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import cn.jpush.android.helper.Logger;
import com.belrero.trifohome.bean.DeviceListItemData;
import com.belrero.trifohome.bean.GsonInterface;
import com.belrero.trifohome.bean.JsonJpushContentReceiverBean;
import com.iot.cloud.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewJpushReceiver extends JPushMessageReceiver implements GsonInterface {

    private List<DeviceListItemData> devices = new ArrayList<>();

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e("NewPushMessageReceiver", "[onMessage] " + customMessage);
        LogUtils.e("NewPushMessageReceiver" + "[onMessage] " + customMessage.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // The superclass handling runs before the extras are parsed.
        super.onNotifyMessageOpened(context, message);

        Log.e("NewPushMessageReceiver", "[onNotifyMessageOpened] xxxxxxxx " + message);
        LogUtils.e("NewPushMessageReceiver" + "[onNotifyMessageOpened] xxxxxxxx " + message.toString());
        // 推送点击
        try {
            // notificationExtras must be a JSON object string. If no "content" entry carries a
            // mac, the broadcast still goes out with the fields of a freshly built bean.
            JsonJpushContentReceiverBean content = parseJpushContent(message.notificationExtras);
            Intent broadcast = new Intent();
            broadcast.putExtra("mac", content.getMac());
            broadcast.putExtra("detectid", content.getCurvalue());
            // The action and the extra names must match what the receiving side reads;
            // JpushGoogleReceiver reads mac and detectid.
            broadcast.setAction("com.belrero.trifohome.jpushgoogle");
            context.sendBroadcast(broadcast);
        } catch (Throwable t) {
            LogUtils.e("NewPushMessageReceiver" + "[onNotifyMessageOpened] error ");
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e("NewPushMessageReceiver", "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle nBundle = intent.getExtras();
        String nActionExtra = nBundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        // Only this extra decides which button was pressed; a missing value ends the method after
        // one debug log.
        if (nActionExtra == null) {
            Log.d("NewPushMessageReceiver", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

        // Values other than the three known ones reach the last branch; each branch only logs.
        if (nActionExtra.equals("my_extra1")) {
            Log.e("NewPushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e("NewPushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e("NewPushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e("NewPushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e("NewPushMessageReceiver", "[onNotifyMessageArrived] " + message);
        LogUtils.e("NewPushMessageReceiver" + "[onNotifyMessageArrived] xxxxxxxx " + message.toString());
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e("NewPushMessageReceiver", "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e("NewPushMessageReceiver", "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e("NewPushMessageReceiver", "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e("NewPushMessageReceiver", "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // These operator-result callbacks add nothing and defer entirely to JPushMessageReceiver.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    // Finds the "content" extra and parses it; returns an empty bean if none carries a mac
    private static JsonJpushContentReceiverBean parseJpushContent(String msg) {
        JSONObject jsonObject = null;
        try {
            // A malformed msg makes this constructor throw JSONException, which is caught below
            // and leads to the bare bean.
            jsonObject = new JSONObject(msg);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Keys match regardless of case, so "Content" or "CONTENT" also qualify. Keys are
                // visited in the JSONObject's own iteration order.
                if (key.equalsIgnoreCase("content")) {
                    String contentJson = jsonObject.optString(key);
                    if (!TextUtils.isEmpty(contentJson)) {
                        // mGson comes from GsonInterface. A content string that is not valid JSON
                        // for the bean throws a Gson runtime exception here, which the
                        // JSONException catch does not handle.
                        JsonJpushContentReceiverBean content = mGson.fromJson(contentJson, JsonJpushContentReceiverBean.class);
                        // A content entry with an empty mac is skipped and the search goes on with
                        // later keys.
                        if (!TextUtils.isEmpty(content.getMac())) {
                            return content;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger.e("NewPushMessageReceiver", "Get message extra JSON error!");
        }

        return new JsonJpushContentReceiverBean();

    }
}
