/*
 * Receives JPush broadcasts, logs each one with its extras, and acts only when the user opens a
 * notification. For an opened notification, the "content" value from the EXTRA JSON has its
 * whitespace removed and is read one of two ways. A payload starting with a "data" array opens the
 * privacy policy page when its first item has type "1". Any other payload is split by hand into
 * fields, and a non-empty mac sends it to openDeviceDetail. That method fetches the device list
 * asynchronously and, for an online device with the same MAC, saves it as current, sets the theme
 * and session state, and launches the detail screen for its product. Exceptions inside onReceive
 * are caught and printed, so a malformed push never escapes the receiver.
 */
package com.belrero.trifohome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.CleanInfoItem;
import com.belrero.trifohome.bean.DeviceListItemData;
import com.belrero.trifohome.bean.GsonInterface;
import com.belrero.trifohome.bean.JpushDataBean;
import com.belrero.trifohome.bean.JsonJpushContentReceiverBean;
import com.belrero.trifohome.event.MotionDetectEvent;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.PrivacyPolicyActivity;
import com.belrero.trifohome.view.RobotDetailActivity;
import com.belrero.trifohome.view.RobotEmmaDetailActivity;
import com.belrero.trifohome.view.RobotLucyDetailActivity;
import com.belrero.trifohome.view.RobotVivaDetailActivity;

import app.device.command.DeviceRepository;
import app.device.command.SessionState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.cloud.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import app.theme2.ThemeManager;

import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.SettingsStore;

public class JpushReceiver extends BroadcastReceiver implements GsonInterface {

    /**
     * Filled by the device-list callback with one wrapped entry per device returned.
     */
    private List<DeviceListItemData> deviceList = new ArrayList<>();
    /**
     * Called by openDeviceDetail just before the detail screen is started.
     */
    private void releaseAppResources() {
        App.getLifecycleCallbacks().release();
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = null;
        try {
            // getExtras can return null; any later use of bundle then throws, and the outer catch
            // absorbs it.
            bundle = intent.getExtras();
            Logger.d("JIGUANG-Example-use", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

            FileUtils2.logPush("JIGUANG-Example-use[MyReceiver]  onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

            // Actions are matched against literal strings; an action matching none of them is only
            // logged in the last branch.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                Logger.d("JIGUANG-Example-use", "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d("JIGUANG-Example-use", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                handleMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d("JIGUANG-Example-use", "[MyReceiver] 接收到推送下来的通知");

                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

                Logger.d("JIGUANG-Example-use", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d("JIGUANG-Example-use", "[MyReceiver] 用户点击打开了通知");
                FileUtils2.logPush("JIGUANG-Example-use[MyReceiver]  用户点击打开了通知" + " - " + intent.getAction() + ", extras: " + bundleToString(bundle));

                // Gets "" unless the EXTRA JSON has a content key, so opening a notification
                // without one does nothing further.
                String strContent = extractContentFromBundle(bundle);

                if (TextUtils.isEmpty(strContent)) return;
                try {
                    // Stripping whitespace lets the prefix test below match payloads that have
                    // spaces or line breaks after the brace; whitespace inside values is removed
                    // too.
                    strContent = removeWhitespace(strContent);
                    if (strContent.startsWith("{\"data\"")) {
                        JpushDataBean jsonJpushContent = mGson.fromJson(strContent, JpushDataBean.class);
                        // Only the first item is used; an empty list throws, and the inner catch
                        // swallows it.
                        JpushDataBean.DataBean dataBean = jsonJpushContent.getData().get(0);
                        // Items of any type other than "1" open nothing.
                        if (dataBean.getType().equals("1")) {
                            Intent policyIntent = new Intent(context, PrivacyPolicyActivity.class);
                            // Required because a receiver's Context is not an Activity, and
                            // starting an activity from it needs a new task.
                            policyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            policyIntent.putExtra(PrivacyPolicyActivity.urlExtraKey, dataBean.getDetailUrl());
                            policyIntent.putExtra(PrivacyPolicyActivity.titleExtraKey, dataBean.getMainTitle());
                            context.startActivity(policyIntent);
                        }
                    } else {

                        // Payloads that do not start with "data" go through the comma and colon
                        // parser instead of Gson.
                        JsonJpushContentReceiverBean jsonJpushContentReceiverBean = parseJpushContent(strContent);
                        // Without a mac value there is no device to look up, so the click is
                        // ignored.
                        if (!TextUtils.isEmpty(jsonJpushContentReceiverBean.getMac())) {
                            openDeviceDetail(context, jsonJpushContentReceiverBean);
                        }
                    }
                } catch (Exception ex) {
                    // A Gson, parsing or launch failure here ends handling of this click without
                    // reaching the outer catch.
                    ex.printStackTrace();
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d("JIGUANG-Example-use", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w("JIGUANG-Example-use", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d("JIGUANG-Example-use", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    private static String extractContentFromBundle(Bundle bundle) {
        // Only the EXTRA key affects the result. It returns the value of the first JSON key equal
        // to "content" regardless of case, and "" when EXTRA is missing, empty, not valid JSON, or
        // has no such key; for example, an EXTRA of {"Content":"abc"} gives "abc".
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                StringBuilder sb = new StringBuilder();
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                StringBuilder sb = new StringBuilder();
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA is skipped without trying to parse it.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i("JIGUANG-Example-use", "This message has no Extra data");
                    continue;
                }

                try {
                    Logger.e("JIGUANG-Example-use", "JPushInterface.EXTRA_EXTRA");

                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));

                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        if (myKey.equalsIgnoreCase("content")) {
                            Logger.e("JIGUANG-Example-use", "JPushInterface.EXTRA_EXTRA next content");
                            // optString turns non-string values into text, such as 5 into "5", and
                            // returning here leaves any later keys unvisited.
                            return json.optString(myKey);
                        }
                    }

                } catch (JSONException e) {
                    Logger.e("JIGUANG-Example-use", "Get message extra JSON error!");
                }

            }
        }

        return "";
    }

    private void handleMessage(Context context,Bundle bundle){

    }


    /**
     * Reads the payload by splitting text rather than with a JSON parser. It fills dpkey,
     * confvalue, curvalue, mac and dname from matching pieces, and on any exception returns the
     * bean with whatever was set before the failure.
     */
    private static JsonJpushContentReceiverBean parseJpushContent(String strContent) {
        JsonJpushContentReceiverBean jsonJpushContentReceiverBean = new JsonJpushContentReceiverBean();
        try {
            // Drops the first character and the last two, so {"a":"1","mac":"AA"} becomes
            // "a":"1","mac":"AA with the brace and the final quote and brace removed.
            String s = strContent.substring(1, strContent.length() - 2);

            s.replaceAll("\"", "");

            String[] gap = s.split(",");

            for (int i = 0; i < gap.length; i++) {
                String[] keyValue = gap[i].split(":");
                // keyValue[1] is read here before any test, so a piece with no colon throws, stops
                // the loop early, and leaves the fields set so far.
                Logger.e("JIGUANG-Example-use", "JPushInterface.EXTRA_EXTRA" + " keyValue[0]" + keyValue[0] + " keyValue[1] =" + keyValue[1]);
                // Keys are tested with contains, in this order, and the first match wins, so a key
                // containing two of these names is handled by the earlier branch.
                if (keyValue[0].contains("dpkey")) {
                    jsonJpushContentReceiverBean.setDpkey(keyValue[1]);
                } else if (keyValue[0].contains("confvalue")) {
                    jsonJpushContentReceiverBean.setConfvalue(keyValue[1]);
                } else if (keyValue[0].contains("curvalue")) {
                    jsonJpushContentReceiverBean.setCurvalue(keyValue[1]);
                } else if (keyValue[0].contains("mac")) {
                    // The mac value is cut after the literal "mac":" prefix instead of at a colon,
                    // so colons inside the address survive; the piece "mac":"AA:BB gives AA:BB.
                    String[] mac = gap[i].split("\"mac\":\"");
                    jsonJpushContentReceiverBean.setMac(mac[1]);
                } else if (keyValue[0].contains("dname")) {
                    jsonJpushContentReceiverBean.setDname(keyValue[1]);
                }

            }
        } catch (Exception e) {

        }

        return jsonJpushContentReceiverBean;
    }

    //打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per extra, reading the notification id as an int,
        // the connection flag as a boolean, and every other key through bundle.get; the EXTRA JSON
        // is expanded into one line per inner key. A null bundle throws here.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA adds no line to the output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i("JIGUANG-Example-use", "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // EXTRA text that is not valid JSON is logged and left out of the output.
                    Logger.e("JIGUANG-Example-use", "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    public static String removeWhitespace(String str) {

        // A null input gives "" rather than null, so callers can use the result directly.
        if (str != null) {

            // The \s* branch also matches empty spans, which replaceAll turns into nothing, so the
            // net effect is that every whitespace character is deleted; "{ \"data\" :\n[" becomes
            // "{\"data\":[".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");

            Matcher matcher = p.matcher(str);

            return matcher.replaceAll("");

        } else {

            return "";

        }

    }

    private void openDeviceDetail(final Context context, final JsonJpushContentReceiverBean jsonJpushContentReceiverBean){
        // Without a login no device list is requested and nothing opens.
        if (!SettingsStore.hasLogin()) {
            return;
        }

        // The list arrives later in the callback, which can be after onReceive has returned.
        new DeviceRepository().listDevices(new ResultCallback<ArrayList<DeviceBean>>() {
            @Override
            public void onSuccess(ArrayList<DeviceBean> deviceListBean) {
                // The loop keeps going after a match, so every device is wrapped and added, and
                // each online device with the same MAC starts its own detail screen.
                for (int i = 0; i < deviceListBean.size(); i++) {
                    DeviceListItemData deviceInfo = new DeviceListItemData();
                    DeviceBean dev = deviceListBean.get(i);
                    deviceInfo.setDeviceBean(dev);
                    deviceInfo.setCleanInfoItem(new CleanInfoItem());
                    deviceList.add(i, deviceInfo);

                    // Case is ignored, so "aa:bb" matches "AA:BB".
                    if (deviceInfo.getDeviceBean().deviceMac.equalsIgnoreCase(jsonJpushContentReceiverBean.getMac())) {
                        // Offline devices are skipped, so clicking a notification for one opens
                        // nothing.
                        if (deviceInfo.getDeviceBean().online && dev != null) {
                            boolean needReCreateMap = false;
                            // True only when a current device exists and has a different
                            // productId; with no current device it stays false. It must be
                            // computed before saveDevice replaces the current device.
                            if (DeviceManager.getCurrentDevice() != null && DeviceManager.getCurrentDevice().productId != dev.productId) {
                                needReCreateMap = true;
                            }

                            DeviceManager.saveDevice(dev);
                            Intent intent;
                            // Product families are checked in this order, and any productId
                            // matching none of them falls back to RobotDetailActivity.
                            if (DeviceManager.isEmmaId(dev.productId)) {
                                intent = new Intent(context, RobotEmmaDetailActivity.class);
                            } else if (DeviceManager.isVivaId(dev.productId)) {
                                intent = new Intent(context, RobotVivaDetailActivity.class);
                            } else if (DeviceManager.isLucyOrOllieId(dev.productId)) {
                                intent = new Intent(context, RobotLucyDetailActivity.class);
                            } else {
                                intent = new Intent(context, RobotDetailActivity.class);
                            }
                            // Theme, map-loaded flag and resource release are all set before the
                            // activity starts, so the new screen sees them.
                            ThemeManager.selectTheme(dev.productId);
                            SessionState.setMapLoaded(true);

                            releaseAppResources();

                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // "detectid" carries curvalue, which may be null when the payload had
                            // none.
                            intent.putExtra("detectid", jsonJpushContentReceiverBean.getCurvalue());
                            intent.putExtra("create", needReCreateMap);
                            context.startActivity(intent);

                            // The motion event is posted only for a non-empty curvalue, after the
                            // detail screen has been asked to start.
                            if (!TextUtils.isEmpty(jsonJpushContentReceiverBean.getCurvalue())) {
                                EventBus.getDefault().post(new MotionDetectEvent(jsonJpushContentReceiverBean.getCurvalue()));
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });

    }
}
