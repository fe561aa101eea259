/*
 * Turns UI actions into requests sent through a RobotCommand, and turns the replies pushed back
 * from the device into calls on the inherited view. bindDevice must run first, because it creates
 * the controller that nearly every other method uses without a null check. subscribePushes
 * registers two listeners. One handles keyed message values. The other parses JSON text into
 * QLRPDataItem objects and dispatches on key and then cmd. Replies that arrive in chunks are
 * buffered in mapItems or monitorVideoItems until the count reaches the announced sum. The OTA
 * methods chain startUpgradeCheck, then checkMcuOta or checkOtaVersion, then upgradeMcu, and they
 * report through message 24 and a per-device boolean preference.
 */
package presenter;

import android.text.TextUtils;
import android.util.Base64;

import com.google.protobuf.InvalidProtocolBufferException;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.bean.OTAInfo;
import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.AllInfoJsonBean;
import com.belrero.trifohome.bean.CleanInfoItem;
import com.belrero.trifohome.bean.CommandKey;
import com.belrero.trifohome.bean.GetDetectObject;
import com.belrero.trifohome.bean.GsonInterface;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.LucyPoseInfo;
import com.belrero.trifohome.bean.MonitorDetectItem;
import com.belrero.trifohome.bean.MoppingBean;
import com.belrero.trifohome.bean.NetInfoBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.bean.viva.VivaCleanModeValue;
import com.belrero.trifohome.bean.viva.VivaCleanParams;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.RobotDetailActivity;
import com.belrero.trifohome.view.SoftwareUpdateActivty;

import app.cloud.ResultCallback;
import app.device.command.LoadCallback;
import app.device.command.RobotCommand;
import app.device.command.SessionState;
import app.listener2.MainListener;
import app.lucy.map.LucyMapBuilder;
import app.telemetry.Record;
import app.telemetry.HttpMethod;
import app.telemetry.MapUpdate;
import app.telemetry.Report;
import app.telemetry.Track;
import app.telemetry.ZoneInfo;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.MessageValueReader;
import app.util.NoopReporter;
import app.util.OtaConfigManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import json.BaseView;
import mvp.BasePresenter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * The MainListener type parameter fixes the type of the inherited view, and every decoded result
 * is delivered through that view. The class also implements CommandKey and VivaCleanModeValue, so
 * their constants can be used here without qualification.
 */
public class RobotDetailPresenter3 extends BasePresenter<MainListener> implements CommandKey, VivaCleanModeValue {
    /**
     * Replaced on every bindDevice call. checkConsumable reads its iotId, so a consumable reply
     * arriving before binding has no device to mark.
     */
    private DeviceBean device;
    /**
     * Stays null until the first bindDevice call. Most senders below dereference it directly, so
     * calling them before binding throws a NullPointerException.
     */
    private RobotCommand controller;
    /**
     * Chunk buffer shared by the key "8" GET_MAP branch and the key "18" GET_LUCY_MAP branch. A
     * reply with sum 0 or index "0" in either branch empties it, including partial chunks
     * collected by the other branch.
     */
    private List<QLRPDataItem> mapItems = new ArrayList<>();
    /**
     * Evaluates to 540000. Each consumable total reported under key "4" is subtracted from it, and
     * the marker is raised once the result is zero or less. For example, a total of 600000 gives
     * -60000 and raises it, while 100000 gives 440000 and does not.
     */
    private float remainingLifeThreshold = 9 * 60 * 1000;

    /**
     * Static, so all presenter instances share it. The GET_LUCY_MAP branch reports the time
     * elapsed since this stamp and then restamps it, so its second report measures only from that
     * restamp.
     */
    public static long lastMapReceiveTime = System.currentTimeMillis();//每次请求 map,更新这个时间戳,用来跟踪延迟

    /**
     * Buffers GET_MONITOR_VIDEO chunks for max-family devices only. Unlike mapItems, it is sorted
     * by index before the pieces are joined.
     */
    private List<QLRPDataItem> monitorVideoItems = new ArrayList<>();

    /**
     * Only passes the listener to the base presenter. No controller exists until bindDevice runs.
     */
    public RobotDetailPresenter3(MainListener listener) {
        super(listener);
    }


    /**
     * Together with sendModeOne and sendModeTwo, this sends a fixed blower value of "0", "1" or
     * "2". sendMode forwards any string unchanged.
     */
    public void sendModeZero() {
        controller.setBlower("0");
    }

    public void startScan() {
        controller.setCleanStateDocking();
    }

    public void sendModeOne() {
        controller.setBlower("1");
    }

    /**
     * This is one of the few senders with a null guard, so it is harmless before binding. The
     * controller field keeps its reference after its client is destroyed.
     */
    public void stopPathPlanning() {
        if (controller != null) {
            controller.getClient().destroy();
        }
    }


    public void pauseClean() {
        controller.setCleanStateReturning();
    }

    public void resumeClean() {
        controller.setCleanStateCleaning();
    }


    /**
     * Null-guarded like stopPathPlanning. The string is handed to stopTalk unchanged, with no
     * empty check.
     */
    public void setMapName(String data) {
        if (controller != null) {
            controller.stopTalk(data);
        }
    }

    public void returnToDock() {
        controller.setCleanStateMopping();
    }

    public void startSpotCleaning() {
        controller.startSpotCleaning("");
    }


    /**
     * 主动请求一次状态
     */
    public void switchMode() {
        // The stored per-device flag picks between the two status formats. The push handler drops
        // a plain ALL_INFO reply while the flag is on, and handles ALL_INFO_JSON only while it is
        // on, so request and parser always agree on the format.
        if (isSweepMode()) {
            controller.getAllInfoJson();
        } else {
            controller.getAllInfo();
        }
    }

    /**
     * True only when the stored setting for the current device's iotId equals "1", ignoring case.
     * It calls DeviceManager.getCurrentDevice() directly, so a current device must be set.
     */
    public static boolean isSweepMode() {
        return SettingsStore.getSupportAllInfoJson(DeviceManager.getCurrentDevice().iotId).equalsIgnoreCase("1");
    }

    /**
     * The push handler passes VOICETALK_PARAM replies under key "10" to onMainWrite, provided
     * their data is not empty.
     */
    public void startMopping() {
        controller.getVoiceTalkParam();
    }

    public void checkOtaVersion() {
        // A null OTAInfo is ignored, and errors do nothing, so the stored upgrade flag keeps its
        // previous value in both cases.
        controller.queryOtaInfo(new ResultCallback<OTAInfo>() {
            @Override
            public void onSuccess(OTAInfo otaInfo) {
                if (otaInfo == null) return;
                // An upgrade starts only when the device reports a new version and its MCU version
                // differs from SoftwarePresenter.currentMcuVersion. For example, new "1.2" against
                // current "1.1" calls upgradeMcu("1.2"). Equal versions fall to the else branch,
                // which clears the flag and sends message 24 with "0" without first checking for a
                // current device.
                if (otaInfo.hasNewVersion() && !otaInfo.getNewMCUVersion().equals(SoftwarePresenter.currentMcuVersion)) {
                    upgradeMcu(otaInfo.getNewMCUVersion());
                } else {
                    SettingsStore.setBooleanPreference(DeviceManager.getCurrentDevice().iotId, false);
                    view.sendMessage(24, "0");
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });

    }

    private void upgradeMcu(String ver) {
        // The config is fetched with the target version and the stored MAC of the current device.
        // Message 24 carries the version only after a true result. A false result or an error goes
        // through clearUpgradeFlag, so the view receives either the version or "0".
        OtaConfigManager.getInstance().fetchOtaConfig(ver, SettingsStore.getDeviceMac(DeviceManager.getCurrentDevice().iotId), new LoadCallback<Boolean>() {
            @Override
            public void onError(int code, String message) {
                //有升级但上传ota config失败
                clearUpgradeFlag();
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    //ota config上传成功
                    SettingsStore.setBooleanPreference(DeviceManager.getCurrentDevice().iotId, true);
                    view.sendMessage(24, ver);
                } else {
                    //有升级但上传ota config失败
                    clearUpgradeFlag();
                }
            }
        });
    }

    /**
     * SoftwareUpdateActivty.isMcuOtaEnabled() picks which query runs. Both paths end in upgradeMcu
     * or in message 24 with "0".
     */
    public void startUpgradeCheck() {
        if (SoftwareUpdateActivty.isMcuOtaEnabled()) {
            checkMcuOta();
        } else {
            checkOtaVersion();
        }
    }

    public void checkMcuOta() {
        // Reads mcuVersion from the update info instead of hasNewVersion. An empty version, or one
        // equal to SoftwarePresenter.currentMcuVersion, clears the flag through clearUpgradeFlag.
        controller.queryOtaUpdateInfo(new ResultCallback<OTAUpdateInfo>() {
            @Override
            public void onSuccess(OTAUpdateInfo otaInfo) {
                if (otaInfo == null) {
                    return;
                } else if (!TextUtils.isEmpty(otaInfo.mcuVersion) && !otaInfo.mcuVersion.equals(SoftwarePresenter.currentMcuVersion)) {
                    upgradeMcu(otaInfo.mcuVersion);
                } else {
                    clearUpgradeFlag();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (DeviceManager.getCurrentDevice() == null) return;
                // Only error code -381 resets the stored flag. Every other error code leaves the
                // flag as stored, but message 24 with "0" is still sent.
                if (code == -381) {
                    SettingsStore.setBooleanPreference(DeviceManager.getCurrentDevice().iotId, false);
                }
                view.sendMessage(24, "0");
            }
        });

    }

    /**
     * Returns without touching the view when no device is current. Otherwise it writes false for
     * that device and sends message 24 with "0".
     */
    private void clearUpgradeFlag() {
        if (DeviceManager.getCurrentDevice() == null) return;
        SettingsStore.setBooleanPreference(DeviceManager.getCurrentDevice().iotId, false);
        view.sendMessage(24, "0");
    }

    /**
     * Requests three totals. The key "4" branch runs TOTAL_FILTER, TOTAL_MAINBRSH and
     * TOTAL_SIDEBRSH replies through checkConsumable.
     */
    public void refreshAll() {
        controller.getTotalFilter();
        controller.getTotalMainBrush();
        controller.getTotalSideBrush();
    }

    public void setEmptyText() {
        controller.getMoppingMode("");
    }

    public void queryStatus() {
        controller.getCleanInfo();
    }

    public void setRemark(String data) {
        // Null-guarded, so nothing is sent before binding or for empty input.
        if (controller == null || TextUtils.isEmpty(data)) {
            return;
        }
        // replaceAll treats its first argument as a regex. That regex matches a single
        // double-quote character, so every quote is removed: the text "abc" wrapped in quotes
        // becomes abc.
        data = data.replaceAll("\"", "");
        controller.getMonitorDetail(data);
    }

    /**
     * This and the byte senders that follow pass the caller's array reference straight to a
     * matching controller method. The presenter checks neither length nor content.
     */
    public void sendMapBytes(byte[] mapBytes) {
        controller.sendLucyMapPacket(mapBytes);
    }

    public void sendFirmwareChunk(byte[] chunk) {
        controller.sendLucyMapFrame(chunk);
    }

    public void sendCleanPlan(byte[] screenData) {
        controller.sendLucyMapSlice(screenData);
    }

    public void setVolume(String volume) {
        controller.getLucyMap(volume);
    }

    public void clearMap() {
        controller.getLucyPose();
    }

    public void requestMapData() {
        controller.getMap();
    }

    /**
     * The room segmentation request is encoded by the LucyMapBuilder singleton from cleanType,
     * then sent as a map piece.
     */
    public void setCleanMode(int cleanType) {
        controller.sendLucyMapPiece(LucyMapBuilder.getInstance().buildGetRoomSegmentationRequest(cleanType));
    }

    public void setTalkText(String talk) {
        // Empty or null text sends nothing. Otherwise the quotes are stripped as in setRemark, and
        // the request goes to getMonitorVideo. Only replies whose request id matches
        // ScreenUtils.getRequestId() are decoded later.
        if (!TextUtils.isEmpty(talk)) {
            talk = talk.replaceAll("\"", "");
            controller.getMonitorVideo(talk);
        }
    }


    public void requestSetting() {
        controller.setCleanStateIdle();
    }

    /**
     * Static and shared. Only startMonitor writes it, and the key "2" MANCTRL branch reports the
     * time elapsed since it. Before the first startMonitor it is still 0, so that report would
     * measure from the epoch.
     */
    private static long lastCommandTime = 0l;

    public void startMonitor() {
        // The stamp is taken before the command is sent, so the reported interval covers the full
        // round trip to the MANCTRL reply.
        lastCommandTime = System.currentTimeMillis();
        controller.setManCtrl("S");
    }

    public void sendMapPayload(byte[] mapData) {
        controller.sendLucyMapBytes(mapData);
    }

    public void setMonitorEnabled(boolean monitor) {
        controller.setStreamControl(monitor);
    }

    public void stopMonitor() {
        controller.getRtspThrob();
    }

    public void sendModeTwo() {
        controller.setBlower("2");
    }


    public void startTalk() {
        controller.getNetInfo();
    }

    public void stopTalk() {
        controller.getRtmpParam();
    }

    public void onInit() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void refreshCleanState() {
        // The stamp is taken before the request, so the next delay report in the GET_LUCY_MAP
        // branch measures from this call.
        lastMapReceiveTime = System.currentTimeMillis();
        controller.getMap();
    }


    /**
     * Sorts the list in place by the numeric value of getIndex() and returns the same list object. Each
     * pass moves the lowest remaining index to position i; indexes 2, 0, 1 become 0, 1, 2.
     */
    public static List<QLRPDataItem> sortByIndex(List<QLRPDataItem> items) {
        for (int i = 0; i < items.size(); i++) {
            QLRPDataItem item = items.get(i);
            for (int j = i + 1; j < items.size(); j++) {
                // Integer.parseInt throws NumberFormatException for a non-numeric or null index,
                // and the exception propagates to the caller. An empty list is returned untouched.
                if (Integer.parseInt(item.getIndex()) > Integer.parseInt(items.get(j).getIndex())) {
                    items.set(i, items.get(j));
                    items.set(j, item);
                    // After the swap, item must be re-read so later comparisons in this pass use
                    // the new, smaller value at position i and not the value moved to j.
                    item = items.get(i);
                }
            }
        }
        return items;
    }

    /**
     * GET_SYSTEM_CONFIG replies under key "15" go to onMainChanged without an empty check.
     */
    public void queryNetwork() {
        controller.getSystemConfig();
    }

    /**
     * GET_CUSTOM_CLEAN_PARAM replies under key "22" are Base64-decoded, parsed by LucyMapBuilder
     * and delivered through onMainCleanParams.
     */
    public void queryCleanParams() {
        controller.getCustomCleanParam();
    }

    private void checkConsumable(float time) {
        // Only zero or negative values act: they set the consumable marker for the bound device
        // and send message 43. Positive values do nothing, and nothing here clears the marker
        // again.
        if (time <= 0) {
            SettingsStore.setConsumablesShowDot(device.iotId, true);
            view.sendMessage(43, "");
        }
    }

    public void subscribePushes() {
        // Registers both listeners on the controller, so bindDevice must have run before this.
        subscribeMessageReqService();
        subscribeMessageRspService();
    }

    private void subscribeMessageReqService() {
        controller.queryMessages(new ResultCallback<List<MessageData>>() {
            @Override
            public void onSuccess(List<MessageData> list) {
                // Each value read is logged inside its own try block, so a getter that throws for
                // the wrong value type does not stop the loop.
                for (MessageData messageData : list) {
                    try {
                        NoopReporter.getInstance().report("12345 message  getIntValue =" + messageData.getIntValue() + " key = " + messageData.key);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        NoopReporter.getInstance().report("12345 message  getStringValue =" + messageData.getStringValue() + " key = " + messageData.key);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String key = messageData.key;

                    // MessageValueReader picks the value accessor from the message's type, and the
                    // result is parsed with Integer.valueOf. A non-numeric value for one of the
                    // three keys throws out of onSuccess and skips the rest of the list. Keys
                    // other than the three below are ignored.
                    String value = MessageValueReader.getInstance().getValueByType(messageData);
                    if (key.equals("reloc_result")) {
                        view.onMainTab(Integer.valueOf(value));
                    } else if (key.equals("map_build")) {
                        view.onMainIndex(Integer.valueOf(value));
                    } else if (key.equals("semantic")) {
                        view.onMainInt(Integer.valueOf(value));
                    }
                }
            }

            @Override
            public void onError(int errCode, String message) {

            }
        });

    }

    private void subscribeMessageRspService() {
        controller.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String messageRsp) {
                // An empty reply is dropped before Gson parsing is attempted.
                if (TextUtils.isEmpty(messageRsp)) {
                    return;
                }
                // Everything below branches first on the string key and then on cmd. A key or cmd
                // that matches no branch is silently ignored.
                QLRPDataItem item = BaseView.GSON.fromJson(messageRsp, QLRPDataItem.class);
                if (item.getKey().equals("11")) {
                    if (item.getCmd().equals("ALL_INFO")) {
                        String all_info = item.getData();
                        // In JSON mode this semicolon format is ignored, so status is never
                        // delivered twice from the two formats.
                        if (isSweepMode()) {
                            return;
                        }
                        String[] allInfo = new String[0];
                        try {
                            // Fields by position: 0 to 3 go to the status, area, time and battery
                            // callbacks; 4 to 6 are rejoined for onMainName; 7 goes to onMainFlag;
                            // 9 is the error list; 10 is the mode; 11 is the restart flag; and 12
                            // to 14 are the map id, load status and type. With fewer than seven
                            // fields the outer catch returns after the earlier calls. For example,
                            // "1;20;30;80" delivers four values and then stops.
                            allInfo = all_info.split(";");
                            CleanInfoItem cleanInfo = new CleanInfoItem();
                            cleanInfo.setCleanStatus(allInfo[0]);
                            cleanInfo.setCleanArea(allInfo[1]);
                            cleanInfo.setCleanTime(allInfo[2]);
                            cleanInfo.setLeftBattery(allInfo[3]);
                            view.onMainSize(Integer.valueOf(cleanInfo.getCleanStatus()));
                            view.onMainFile(cleanInfo.getCleanArea());
                            view.onMainGroup(cleanInfo.getCleanTime());
                            view.onMainOwner(cleanInfo.getLeftBattery());
                            view.onMainName(allInfo[4] + ";" + allInfo[5] + ";" + allInfo[6]);

                            try {
                                String wait_restart = "0";
                                try {
                                    // A reply shorter than twelve fields has no field 11, so
                                    // wait_restart keeps the default "0".
                                    wait_restart = allInfo[11];
                                } catch (Exception e) {

                                }
                                String errorList = allInfo[9];
                                // A pending restart adds the code "-2". An error list of "-1" or
                                // empty becomes "-2", and "3" becomes "3;-2".
                                if (wait_restart.equalsIgnoreCase("1")) {
                                    if (TextUtils.isEmpty(errorList) || errorList.equalsIgnoreCase("-1")) {
                                        errorList = "-2";
                                    } else {
                                        errorList = errorList + ";-2";
                                    }
                                }
                                if (TextUtils.isEmpty(errorList)) {
                                    // This return leaves onSuccess entirely, not just this block.
                                    // An empty error list with no pending restart therefore skips
                                    // the mode, field 7 and fields 12 to 14 as well.
                                    return;
                                }
                                //逗号全部转成分号
                                if (errorList.contains(",")) {
                                    // A list such as "5,6" is delivered as "5;6", so the view only
                                    // ever sees semicolons as separators.
                                    errorList = errorList.replace(",", ";");
                                }
                                view.onMainHost(errorList);
                            } catch (Exception e) {

                            }
                            try {
                                String mode = allInfo[10];
                                // An empty mode field skips only the mode callback; field 7 and
                                // fields 12 to 14 are still delivered.
                                if (!TextUtils.isEmpty(mode)) {
                                    view.onMainQuery(mode);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            view.onMainFlag(allInfo[7], false);


                            // Fields 12 to 14 each sit in their own try block. A missing or
                            // non-numeric field skips only its own callback.
                            try {
                                String currentMapId = allInfo[12];
                                if (!TextUtils.isEmpty(currentMapId)) {
                                    view.onMainPage(Integer.valueOf(currentMapId));
                                }
                            } catch (Exception e) {

                            }

                            try {
                                int loadStatus = Integer.valueOf(allInfo[13]);
                                view.onMainCount(loadStatus);
                            } catch (Exception e) {

                            }

                            try {
                                int type = Integer.valueOf(allInfo[14]);
                                view.onMainLevel(type);
                            } catch (Exception e) {

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else if (item.getCmd().equals("ALL_INFO_JSON")) {
                        try {
                            String allInfoJson = item.getData();
                            // Handled only while the stored JSON flag is on and the data is not
                            // empty. Any parse or number error jumps to the catch below and skips
                            // every later callback.
                            if (isSweepMode() && !TextUtils.isEmpty(allInfoJson)) {
                                AllInfoJsonBean infoBean = GsonInterface.mGson.fromJson(allInfoJson, AllInfoJsonBean.class);
                                if (infoBean == null) return;
                                view.onMainSize(Integer.valueOf(infoBean.getClean_state()));//设备状态
                                view.onMainFile(infoBean.getClean_area());//面积
                                view.onMainGroup(infoBean.getClean_time());//时间
                                view.onMainOwner(infoBean.getBattery());//电量
                                NetInfoBean bean = new NetInfoBean();
                                bean.setIpAddress(infoBean.getIp_addr());
                                bean.setMacAddress(infoBean.getMac());
                                bean.setWifiName(infoBean.getSsid());
                                view.onMainNetInfo(bean);
                                String wait_restart = infoBean.getWait_restart_clean();
                                String errorList = infoBean.getError_list();
                                // Uses the same restart and separator rules as the semicolon
                                // format. The return for an empty list comes before onMainGet, so
                                // mopping status, mode, blower, map id, relocation state, type and
                                // the onMainKey value are all delivered only when the error list
                                // is not empty.
                                if (wait_restart.equalsIgnoreCase("1")) {
                                    if (TextUtils.isEmpty(errorList) || errorList.equalsIgnoreCase("-1")) {
                                        errorList = "-2";
                                    } else {
                                        errorList = errorList + ";-2";
                                    }
                                }
                                if (TextUtils.isEmpty(errorList)) {
                                    return;
                                }
                                //逗号全部转成分号
                                if (errorList.contains(",")) {
                                    errorList = errorList.replace(",", ";");
                                }
                                view.onMainGet(infoBean.getMopping_status());
                                view.onMainHost(errorList);
                                view.onMainQuery(infoBean.getClean_mode());
                                view.onMainFlag(infoBean.getBlower(), false);
                                // parseInt failures here land in the outer catch and skip the
                                // remaining callbacks, including onMainKey.
                                view.onMainPage(Integer.parseInt(infoBean.getCurrent_map_id()));
                                view.onMainCount(Integer.parseInt(infoBean.getReloc_status()));
                                view.onMainLevel(Integer.parseInt(infoBean.getClean_type()));
                                view.onMainKey(infoBean.getDonot_disturb_state());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (item.getKey().equals("8")) {
                    if (item.getCmd().equals("GET_MAP")) {
                        // A sum of 0 marks a single-part map, which is decoded immediately.
                        // Otherwise index "0" restarts the buffer, and parts are joined in arrival
                        // order once the count equals sum. For example, sum 3 with indexes 0, 1
                        // and 2 decodes after the third part. A lost part leaves the buffer
                        // waiting until the next index "0".
                        int totalSum = Integer.valueOf(item.getSum());
                        if (totalSum == 0) {
                            mapItems.clear();
                            String data = ScreenUtils.decodeMapString(item.getData());
                            view.onMainResult(data);
                            return;
                        }
                        if (item.getIndex().equals("0")) {
                            mapItems.clear();
                        }
                        mapItems.add(item);
                        if (mapItems.size() == totalSum) {
                            String mapData = "";
                            for (int i = 0; i < mapItems.size(); i++) {
                                mapData += mapItems.get(i).getData();
                            }
                            String data = ScreenUtils.decodeMapString(mapData);
                            view.onMainResult(data);
                        }
                    }
                } else if (item.getKey().equals("3")) {
                    // Empty data ends the handler for every key "3" command.
                    if (TextUtils.isEmpty(item.getData())) {
                        return;
                    }
                    if (item.getCmd().equals("CLEAN_INFO")) {
                        try {
                            String cleanInfo = item.getData();
                            // All five setters run before any view call. A reply with only four
                            // fields therefore throws at index 4 and delivers nothing.
                            String[] cleanInfos = cleanInfo.split(";");
                            CleanInfoItem cleanInfoItem = new CleanInfoItem();
                            cleanInfoItem.setCleanStatus(cleanInfos[0]);
                            cleanInfoItem.setCleanArea(cleanInfos[1]);
                            cleanInfoItem.setCleanTime(cleanInfos[2]);
                            cleanInfoItem.setLeftBattery(cleanInfos[3]);
                            cleanInfoItem.setAutoBlowerMode(cleanInfos[4]);
                            view.onMainSize(Integer.valueOf(cleanInfoItem.getCleanStatus()));
                            view.onMainFile(cleanInfoItem.getCleanArea());
                            view.onMainGroup(cleanInfoItem.getCleanTime());
                            view.onMainOwner(cleanInfoItem.getLeftBattery());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (item.getCmd().equals("GET_MOPPING_MODE")) {
                        view.onMainValue(item.getData());
                    }
                } else if (item.getKey().equals("10")) {
                    if (TextUtils.isEmpty(item.getData())) {
                        return;
                    }
                    // Empty data ends the handler before any key "10" command is examined.
                    if (item.getCmd().equals("RTMP_PARAM")) {
                        view.onMainTitle(item.getData());
                    } else if (item.getCmd().equals("RTMP_THROB")) {

                    } else if (item.getCmd().equals("RTSP_THROB")) {

                    } else if (item.getCmd().equals("VOICETALK_PARAM")) {
                        view.onMainWrite(item.getData());
                    }
                } else if (item.getKey().equals("1")) {
                    if (item.getCmd().equals("NET_INFO")) {
                        String data = item.getData();
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        // NET_INFO uses onMainName, the same callback that ALL_INFO fills from
                        // fields 4 to 6.
                        view.onMainName(data);
                    }
                } else if (item.getKey().equals("2")) {
                    if (item.getCmd().equals("MANCTRL")) {
                        long current = System.currentTimeMillis();
                        // This only logs the time since the last startMonitor. The view is not
                        // notified of MANCTRL.
                        NoopReporter.getInstance().report("xxxxxxxxxxxxx MANCTRL_S need time = " + (current - lastCommandTime));
                    } else if (item.getCmd().equals("MOPPING_MODE")) {
                        view.onMainValue(item.getData());
                    }
                } else if (item.getKey().equals("9")) {

                    if (item.getCmd().equals("MSG")) {
                        // MSG data reaches onMainHost, the callback that also receives status
                        // error lists, with no empty check or separator rewrite.
                        view.onMainHost(item.getData());
                    }
                } else if (item.getKey().equals("14")) {
                    if (item.getCmd().equals("START_TALK")) {
                        String finalDetail = item.getData();
                        // START_TALK and STOP_TALK data go to the view as-is, even when empty.
                        view.onMainOpen(finalDetail);
                    } else if (item.getCmd().equals("STOP_TALK")) {
                        String finalDetail = item.getData();
                        view.onMainClose(finalDetail);
                    }
                } else if (item.getKey().equals("16")) {
                    if (item.getCmd().equals("MONITOR_RESULT")) {
                        String monitorResultJson = item.getData();
                        if (!TextUtils.isEmpty(monitorResultJson)) {
                            // Only non-empty results are parsed and delivered. An empty result
                            // produces no onMonitorItem call.
                            final MonitorDetectItem detectItem = App.getGson().fromJson(monitorResultJson, MonitorDetectItem.class);
                            view.onMonitorItem(detectItem);
                        }
                    } else if (item.getCmd().equals("GET_MONITOR_DETAIL")) {
                        String data = item.getData();
                        String type = "";
                        String time = "";
                        String detailImage = "";
                        // The three strings default to empty, so onMainTriple is called even when
                        // the detail data is empty. The picture field is decoded with
                        // ScreenUtils.decodeMapString.
                        if (!TextUtils.isEmpty(data)) {
                            GetDetectObject detectObj = App.getGson().fromJson(data, GetDetectObject.class);
                            detailImage = ScreenUtils.decodeMapString(detectObj.getPic());
                            type = detectObj.getType();
                            time = detectObj.getTime();
                        }
                        view.onMainTriple(type, time, detailImage);
                    } else if (item.getCmd().equals("GET_MONITOR_VIDEO")) {
                        // Replies whose request id does not match the current one are dropped.
                        // Matching replies are handled by device family: max-family devices send
                        // chunks, Lucy or Viva devices send one piece, and any other family is
                        // ignored.
                        if (item.getRequestid().equals(ScreenUtils.getRequestId())) {
                            if (DeviceManager.isCurrentMaxFamily()) {
                                int totalSum = Integer.valueOf(item.getSum());
                                if (totalSum == 0) {
                                    monitorVideoItems.clear();
                                    try {
                                        if (!TextUtils.isEmpty(item.getData())) {
                                            // The Base64 text is converted to bytes with
                                            // ISO-8859-1, which maps each character to one byte.
                                            // Every Java platform must support this charset, so
                                            // the catch does not run in practice.
                                            byte[] videoData = Base64.decode(item.getData().getBytes("ISO-8859-1"), Base64.DEFAULT);
                                            view.onMainBytes(videoData);
                                        } else {
                                            NoopReporter.getInstance().report("getgif GET_MONITOR_VIDEO  item.getData().length = null");
                                        }
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (item.getIndex().equals("0")) {
                                        monitorVideoItems.clear();
                                    }
                                    monitorVideoItems.add(item);

                                    if (monitorVideoItems.size() == totalSum) {
                                        // Sorting by index lets the Base64 pieces join in order
                                        // even when they arrive out of order. For example, parts
                                        // that arrive as 0, 2, 1 are joined as 0, 1, 2 before
                                        // decoding.
                                        monitorVideoItems = sortByIndex(monitorVideoItems);
                                        String data = "";
                                        for (int i = 0; i < monitorVideoItems.size(); i++) {
                                            data += monitorVideoItems.get(i).getData();
                                        }
                                        try {
                                            byte[] mapData = Base64.decode(data.getBytes("ISO-8859-1"), Base64.DEFAULT);
                                            view.onMainBytes(mapData);
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else if (DeviceManager.isCurrentLucyOrViva()) {
                                try {
                                    if (!TextUtils.isEmpty(item.getData())) {
                                        byte[] mapData = Base64.decode(item.getData().getBytes("ISO-8859-1"), Base64.DEFAULT);
                                        view.onMainBytes(mapData);
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else if (item.getKey().equals("4")) {
                    String data = item.getData();
                    float longData = 0f;
                    try {
                        // If the data is empty or not numeric, the parse fails and longData stays
                        // 0. That value is not above zero, so checkConsumable still raises the
                        // marker.
                        longData = remainingLifeThreshold - Float.valueOf(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (item.getCmd().equals("TOTAL_MAINBRSH")) {
                        checkConsumable(longData);
                    } else if (item.getCmd().equals("TOTAL_SIDEBRSH")) {
                        checkConsumable(longData);
                    } else if (item.getCmd().equals("TOTAL_FILTER")) {
                        checkConsumable(longData);
                    }
                } else if (item.getKey().equals("15")) {
                    if (item.getCmd().equals("GET_SYSTEM_CONFIG")) {
                        view.onMainChanged(item.getData());
                    } else if (item.getCmd().equals("SET_MAP_MANAGE_STATE")) {
                        // Empty data ends the handler, so onMainLabel only receives non-empty
                        // state.
                        if (TextUtils.isEmpty(item.getData())) {
                            return;
                        } else {
                            view.onMainLabel(item.getData());
                        }
                    }
                } else if (item.getKey().equals("18")) {
                    if (item.getCmd().equals("GET_LUCY_MAP")) {
                        // The request id is matched ignoring case here, unlike the exact match
                        // used by the other request-id checks.
                        if (item.getRequestid().equalsIgnoreCase(ScreenUtils.getRequestId())) {
                            NoopReporter.getInstance().report("timetime DP_ID_LUCY_SWEEP_MAP receive time= " + (System.currentTimeMillis() - lastMapReceiveTime));
                            lastMapReceiveTime = System.currentTimeMillis();
                            int totalSum = Integer.valueOf(item.getSum());
                            // Map data is passed on still encoded, together with the lz4 source
                            // size, and the view does the unpacking. A sum of 0 means the single
                            // piece is forwarded directly.
                            if (totalSum == 0) {
                                mapItems.clear();
                                String data = item.getData();
                                NoopReporter.getInstance().report("timetime DP_ID_LUCY_SWEEP_MAP base64 time= " + (System.currentTimeMillis() - lastMapReceiveTime));
                                view.onMainNumbered(data, item.getLz4_source_size());
                            } else {
                                if (item.getIndex().equals("0")) {
                                    mapItems.clear();
                                }
                                mapItems.add(item);
                                if (mapItems.size() == totalSum) {
                                    String mapData = "";
                                    int size = 0;
                                    for (int i = 0; i < mapItems.size(); i++) {
                                        mapData += mapItems.get(i).getData();
                                        // The loop overwrites size on every pass, so the size of
                                        // the last buffered chunk is the one passed to the view.
                                        size = mapItems.get(i).getLz4_source_size();
                                    }
                                    view.onMainNumbered(mapData, size);
                                }
                            }
                        }
                    } else if (item.getCmd().equals("GET_LUCY_POSE")) {
                        String data = item.getData();
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                // The Base64 bytes are parsed as a Record. Robot and dock poses
                                // each provide x, y and theta, and these six values fill one
                                // LucyPoseInfo.
                                byte[] poseBytes = Base64.decode(data.getBytes("ISO-8859-1"), Base64.DEFAULT);
                                if (poseBytes != null) {
                                    Record pose = Record.fromBytes(poseBytes);
                                    if (pose != null) {
                                        LucyPoseInfo poseInfo = new LucyPoseInfo();
                                        poseInfo.setRobotPosX(pose.getRobotPose().getX());
                                        poseInfo.setRobotPosY(pose.getRobotPose().getY());
                                        poseInfo.setRobotrotation(pose.getRobotPose().getTheta());
                                        poseInfo.setDockPosX(pose.getDockPose().getX());
                                        poseInfo.setDockPosY(pose.getDockPose().getY());
                                        poseInfo.setDockRotation(pose.getDockPose().getTheta());
                                        view.onMainPose(poseInfo);
                                    }
                                }
                            } catch (UnsupportedEncodingException | InvalidProtocolBufferException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (item.getCmd().equals("LUCY_MAP_MGR")) {
                        if (item.getRequestid().equals(ScreenUtils.getRequestId())) {
                            NoopReporter.getInstance().report("lucylucy map ET_LUCY_MAP_MGR item.getCmd().equals(CommandKey.GET_LUCY_MAP_MGR)");
                            String data = item.getData();
                            if (!TextUtils.isEmpty(data)) {
                                // The map manager update is processed unless all three conditions
                                // hold at once: the activity is stopped, no session is active, and
                                // the session is dirty.
                                if (!RobotDetailActivity.isActivityStopped() || SessionState.isSessionActive() || !SessionState.isDirty()) {
                                    try {
                                        // The data is lz4-compressed and Base64 encoded, and the
                                        // reply's lz4 source size is the expected unpacked length. The last argument
                                        // only labels this caller.
                                        byte[] mapData = ScreenUtils.decompressLz4(Base64.decode(data, Base64.DEFAULT), item.getLz4_source_size(), "robotdetailPresenter GET_LUCY_MAP_MGR");
                                        // A null result from decompression skips parsing without
                                        // any log entry.
                                        if (mapData != null) {
                                            MapUpdate mapInfo = MapUpdate.parseFrom(mapData);
                                            if (mapInfo != null) {
                                                int type = mapInfo.getResource();
                                                NoopReporter.getInstance().report("lz4 org data type *$$$$$$$$ =" + type);
                                                NoopReporter.getInstance().report("lucylucy map ET_LUCY_MAP_MGR type = " + type + " getCommand =" + mapInfo.getMode() + " result = " + mapInfo.getStatusCode());
                                                // Only GET replies whose status code equals 200 are
                                                // dispatched, and the resource selects the
                                                // handler. Types 1 and 4 both pass the whole update
                                                // to onMainScene.
                                                if (mapInfo.getMode() == HttpMethod.GET && mapInfo.getStatusCode() == 200) {
                                                    // Resource values outside 0 to 4 match no case and
                                                    // are ignored.
                                                    switch (type) {
                                                        case 0:
                                                            Track mapList = mapInfo.getMapList();
                                                            if (mapList != null) {
                                                                List<Report> entries = mapList.getEntries();
                                                                ArrayList<LucyMapManageInfoBean> infoBeans = new ArrayList<>();
                                                                // Each entry becomes one bean, in list order, and
                                                                // the whole list reaches the view in a single
                                                                // onMainMapList call.
                                                                for (int i = 0; i < entries.size(); i++) {
                                                                    infoBeans.add(LucyMapManageInfoBean.fromMapEntry(entries.get(i)));
                                                                }
                                                                view.onMainMapList(infoBeans);
                                                            }
                                                            break;
                                                        case 1:
                                                            NoopReporter.getInstance().report("on delete GET_LUCY_MAP_MGR type = " + type);
                                                            view.onMainScene(mapInfo);
                                                            break;
                                                        case 2:
                                                            NoopReporter.getInstance().report("lucylucy map ET_LUCY_MAP_MGR type = " + type);
                                                            // The zone id is written to the no-go zone log
                                                            // before the paths are handed to onMainDevice.
                                                            ZoneInfo mapPaths = mapInfo.getMapPaths();
                                                            FileUtils2.logNogozone("updateLucyMapManagerPath setPushListenerLucyMapType.MapManageType.MAP_PATH mapid= " + mapPaths.getZoneId());
                                                            view.onMainDevice(mapPaths);
                                                            break;
                                                        case 3:
                                                            mapInfo.getPathCommand();
                                                            break;
                                                        case 4:
                                                            view.onMainScene(mapInfo);
                                                            break;
                                                    }
                                                }
                                            }

                                        }
                                    } catch (InvalidProtocolBufferException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }

                        }
                    }
                } else if (item.getKey().equals("22")) {
                    if (item.getCmd().equals("GET_CUSTOM_CLEAN_PARAM")) {
                        String data = item.getData();
                        if (!TextUtils.isEmpty(data)) {
                            // GET and SET replies are decoded and parsed the same way, so the view
                            // refreshes from either one. Here getBytes uses the platform default
                            // charset, unlike the ISO-8859-1 used elsewhere.
                            byte[] cleanParams = Base64.decode(data.getBytes(), Base64.DEFAULT);
                            VivaCleanParams params = LucyMapBuilder.getInstance().parseCleanParams(cleanParams);
                            view.onMainCleanParams(params);
                        }
                    } else if (item.getCmd().equals("SET_CUSTOM_CLEAN_PARAM")) {
                        String data = item.getData();
                        if (!TextUtils.isEmpty(data)) {
                            byte[] cleanParams = Base64.decode(data.getBytes(), Base64.DEFAULT);
                            VivaCleanParams params = LucyMapBuilder.getInstance().parseCleanParams(cleanParams);
                            view.onMainCleanParams(params);
                        }
                    }
                }

            }


            @Override
            public void onError(int errCode, String message) {

            }
        });
    }

    public void sendMapManageInfo() {
        // The country of the current server, or the default country, is turned into a payload by
        // ScreenUtils, and that payload is sent through setUserCountry.
        String userCountry = ScreenUtils.buildMapManageInfo(SettingsStore.getCurServerCountryOrDefault());
        controller.setUserCountry(userCountry);
    }

    public void sendLucyMapBlockStop() {
        controller.setCleanStatePaused();
    }

    public void sendMode(String msg) {

        controller.setBlower(msg);
    }

    public void applyMoppingMode(int data) {

        // The int is compared through its decimal string. For example, 2 becomes "2", which calls
        // setMoppingMode2. Values outside 0 to 3 send nothing.
        if ( "0".equals(data + "")) {
            setMoppingOff();
        } else if ( "1".equals(data + "")) {
            setMoppingMode1();
        } else if ( "2".equals(data + "")) {
            setMoppingMode2();
        } else if ( "3".equals(data + "")) {
            setMoppingMode3();
        }

    }

    public void sendMoppingConfig(String test, String mode, String duty, String period) {
        // Fills a MoppingBean from the four strings, serializes it with GsonInterface.mGson, and
        // sends the resulting JSON string. Every preset below passes "0" for test and empty
        // strings for duty and period.
        MoppingBean bean = new MoppingBean();
        bean.setMopping_test(test);
        bean.setMopping_mode(mode);
        bean.setMopping_duty(duty);
        bean.setMopping_peroid(period);
        String setMoppingMode = GsonInterface.mGson.toJson(bean);
        controller.setMoppingMode(setMoppingMode);
    }

    public void setMoppingOff() {
        sendMoppingConfig("0", "0", "", "");
    }

    public void setMoppingMode3() {
        sendMoppingConfig("0", "3", "", "");
    }

    public void setMoppingMode1() {
        sendMoppingConfig("0", "1", "", "");
    }

    public void setMoppingMode2() {
        sendMoppingConfig("0", "2", "", "");
    }

    public void sendCleanParams(VivaCleanParams roomSegSetRequest) {
        // Failures from the builder or the send are printed and swallowed. The caller gets no
        // signal, and nothing is sent when encoding fails.
        try {
            byte[] bytes = LucyMapBuilder.getInstance().buildCleanParamsRequest(roomSegSetRequest);
            controller.setCustomCleanParam(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    public void bindDevice(DeviceBean device) {
        // device is replaced on every call, but only the first call creates controller. Later
        // binds keep sending through the RobotCommand built for the first device, while
        // checkConsumable marks the newly bound device.
        this.device = device;
        if (controller == null) {
            controller = new RobotCommand(device);

        }
    }

    public void sendCustomData(byte[] bytes) {
        controller.sendLucyMapBlock(bytes);
    }

    public void sendRemoteCommand(byte[] bytes) {
        controller.sendLucyMapChunk(bytes);
    }

    public void sendVoiceText(String voice) {
        // The key "14" branch passes START_TALK data to onMainOpen and STOP_TALK data to
        // onMainClose.
        controller.startTalk(voice);
    }
}
