/*
 * Turns each robot operation into one request item. An item holds a key that groups the command, a
 * command name, optional string data and, for some map, pose, photo and video requests, a freshly
 * generated request id. Each item is serialized with Gson and pushed through the
 * DeviceControlWrapper inherited from RobotCommandBase. Only requestBind and setSpeed use
 * sendCommand with a result callback, and they report outcomes to NoopReporter. Nothing is
 * returned to the caller: replies come through the listeners registered on the base class. Many
 * public methods are thin wrappers over setCommand, queryTotal, setCleanState, setStainCore,
 * sendDownloadCommand or sendLucyMapData.
 */
package app.device.command;

import android.util.Base64;
import android.util.Log;

import app.cloud.DeviceControlWrapper;
import app.cloud.ResultCallback;
import app.util.NoopReporter;
import app.util.ScreenUtils;
import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.FeedbackBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.bean.QLRQDataItem;
import com.belrero.trifohome.bean.StainCleanInfoBean;
import com.belrero.trifohome.bean.viva.PhotoDeleteBean;
import com.belrero.trifohome.bean.viva.PhotoQueryBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import java.util.List;

public class RobotCommand extends RobotCommandBase {
    public RobotCommand(DeviceBean deviceBean) {
        super(deviceBean);
    }

    /**
     * Shared by startStainClean (mode "2") and previewStainClean (mode "1"). The mode is written
     * into the caller's bean before it is serialized, so the bean is modified in place. With a
     * null bean the STAIN_AREA_CLEAN_CTRL item is still pushed, only without data.
     */
    private void setStainCore(StainCleanInfoBean bean, String mode) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("2");
        dataItem.setCmd("STAIN_AREA_CLEAN_CTRL");
        if (bean != null) {
            bean.setStain_clean_mode(mode);
            dataItem.setData(gson.toJson(bean));
        }
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    /**
     * Generic sender that many helpers below delegate to. The third argument is the data string
     * and is sent as given; callers often pass an empty string or a number converted with + "".
     */
    public void setCommand(String key, String cmd, String date) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey(key);
        dataItem.setCmd(cmd);
        dataItem.setData(date);
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    @Override
    public void sendVoice(String fileName) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("2");
        dataItem.setCmd("VOICE");
        dataItem.setData(fileName);
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    /**
     * The argument must be a Boolean: true sends "1" and false sends "0". Any other type throws
     * ClassCastException, and null throws NullPointerException on unboxing; in both cases this
     * happens before anything is pushed.
     */
    public void setStreamControl(Object isStream) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("10");
        dataItem.setCmd("STREAM_CONTROL");
        dataItem.setData((Boolean) isStream ? "1" : "0");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    /**
     * The data is the argument's toString(), so a null argument throws NullPointerException; for
     * example, Integer 1 goes out as "1".
     */
    public void setTestBot(Object data) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("17");
        dataItem.setCmd("SET_TEST_BOT");
        dataItem.setData(data.toString());
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    /**
     * Pairs with setTestBot under the same key "17" but sends no data.
     */
    public void getTestBot() {
        QLRPDataItem bean = new QLRQDataItem();
        bean.setKey("17");
        bean.setCmd("GET_TEST_BOT");
        String info = gson.toJson(bean);
        client.push(info);
    }

    @Override
    public void deletePatrolPics(List<String> urls) {
        // The URL list is wrapped in a PhotoDeleteBean. It is serialized once for the log and
        // again as the data of DELETE_PATROL_PIC under key "24".
        PhotoDeleteBean bean = new PhotoDeleteBean(urls);
        Log.i("CommandLog", "photos:" + App.getGson().toJson(bean));
        setCommand("24", "DELETE_PATROL_PIC", App.getGson().toJson(bean));
    }

    @Override
    public void queryPatrolPics(int type, int offset, int length) {
        // Type, offset and length go into the PhotoQueryBean unchanged; no range check is made
        // here.
        PhotoQueryBean bean = new PhotoQueryBean(type, offset, length);
        // The reply is matched by its request id (PhotoWallPresenter), so the query carries one.
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setRequestid(ScreenUtils.generateRequestId());
        dataItem.setKey("24");
        dataItem.setCmd("QUERY_PATROL_PIC");
        dataItem.setData(App.getGson().toJson(bean));
        client.push(gson.toJson(dataItem));
    }

    @Override
    public void requestBind(Object data) {
        QLRPDataItem bean = new QLRQDataItem();
        bean.setKey("2");
        bean.setCmd("BIND_STATE");
        String info = gson.toJson(bean);
        // Unlike getBindState, this sends the BIND_STATE item through sendCommand under the
        // "bind_succ" identifier, with 3 as the third argument. Both outcomes are reported to
        // NoopReporter, and a null result is reported as the text "null".
        client.sendCommand("bind_succ", info, 3, new ResultCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                NoopReporter.getInstance().report("sendBindSuccess = fail");
            }

            @Override
            public void onSuccess(Object result) {
                NoopReporter.getInstance().report("sendBindSuccess = " + (result == null ? "null" : result.toString()));
            }
        });
    }

    @Override
    public void getBindState() {
        QLRPDataItem bean = new QLRQDataItem();
        bean.setKey("2");
        bean.setCmd("BIND_STATE");
        String info = gson.toJson(bean);
        client.push(info);
    }

    @Override
    public void sendFeedback(FeedbackBean bean) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("2");
        dataItem.setCmd("FEEDBACK_PROBLEM");
        // The feedback bean's JSON becomes the data string of FEEDBACK_PROBLEM. The log line shows
        // only that inner JSON, not the full item.
        dataItem.setData(App.getGson().toJson(bean));
        String info = gson.toJson(dataItem);
        Log.i("CommandLog", "info:" + dataItem.getData());
        client.push(info);
    }

    public void setManCtrl(Object gear) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("2");
        dataItem.setCmd("MANCTRL");
        dataItem.setData(gear.toString());
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void setManBlower(Object state) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("2");
        dataItem.setCmd("MANBLOWER");
        dataItem.setData(state.toString());
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    /** The motor speed goes out as the data point motor_speed (an int). */
    public void setSpeed(int speed) {
        // MOTOR_SPEED is inherited through CommandKey. The speed goes through sendCommand with 0
        // as the third argument. Success and failure are only reported to NoopReporter, so the
        // caller gets no result.
        client.sendCommand(MOTOR_SPEED, String.valueOf(speed), 0, new ResultCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                NoopReporter.getInstance().report("setSpeed = fail");
            }

            @Override
            public void onSuccess(Object result) {
                NoopReporter.getInstance().report("setSpeed = " + result);
            }
        });
    }

    @Override
    public void getAllInfo() {
        // ALL_INFO and the ALL_INFO_JSON sent by getAllInfoJson share key "11" and carry no data.
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("11");
        dataItem.setCmd("ALL_INFO");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void getAllInfoJson() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("11");
        dataItem.setCmd("ALL_INFO_JSON");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    @Override
    public void getCleanInfo() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("3");
        dataItem.setCmd("CLEAN_INFO");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void getCleanTasksState() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("3");
        dataItem.setCmd("CLEAN_TASKS_STATE");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    /**
     * Requests the map under key "8" without data or a request id; getLucyMap, under key "18", is
     * the variant that carries an id.
     */
    public void getMap() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("8");
        dataItem.setCmd("GET_MAP");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    @Override
    public void getLanguage() {
        // The CLEAN_INFO, CLEAN_TASKS_STATE, LANGUAGE, VOICE and VOICE_VOLUME queries go under key
        // "3" without data. setLanguage and setVoiceVolume reuse the LANGUAGE and VOICE_VOLUME
        // names under key "2" with a value.
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("3");
        dataItem.setCmd("LANGUAGE");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    @Override
    public void getVoice() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("3");
        dataItem.setCmd("VOICE");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    @Override
    public void getVoiceVolume() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("3");
        dataItem.setCmd("VOICE_VOLUME");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    @Override
    public void setLanguage(String language) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("2");
        dataItem.setCmd("LANGUAGE");
        dataItem.setData(language);
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    @Override
    public void setVoiceVolume(String value) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("2");
        dataItem.setCmd("VOICE_VOLUME");
        dataItem.setData(value);
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    @Override
    public void testDockVoiceVolume(int value) {
        // The int is turned into text with + "", so 40 becomes "40"; testVoiceVolume and
        // setDockVoiceVolume convert the same way.
        setCommand("2", "DOCK_VOICE_VOLUME_TEST", value + "");
    }

    @Override
    public void testVoiceVolume(int value) {
        setCommand("2", "VOICE_VOLUME_TEST", value + "");
    }

    @Override
    public void restartClean() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("3");
        dataItem.setCmd("RESTART_CLEAN");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    @Override
    public void getFirmwareVersion() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("1");
        dataItem.setCmd("FIRMWARE_VERSION");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    @Override
    public void findMe() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("2");
        dataItem.setCmd("FIND_ME");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    @Override
    public void setDockLamp(String value) {
        setCommand("2", "DOCK_T_LAMP", value);
    }

    @Override
    public void resetDockLamp() {
        // Sends the same DOCK_T_LAMP command as setDockLamp, but under key "3" with empty data;
        // resetDockVoiceVolume follows the same pattern for DOCK_VOICE_VOLUME.
        setCommand("3", "DOCK_T_LAMP", "");
    }

    @Override
    public void setDockVoiceVolume(int value) {
        setCommand("2", "DOCK_VOICE_VOLUME", value + "");
    }

    @Override
    public void resetDockVoiceVolume() {
        setCommand("3", "DOCK_VOICE_VOLUME", "");
    }


    @Override
    public void sendRestartClean(Object onlyWifi) {
        // RESTART_CLEAN is sent two ways: restartClean uses key "3" with no data, while this
        // method uses key "2" with onlyWifi.toString(), so Boolean true goes out as "true". A null
        // argument throws before push.
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("2");
        dataItem.setCmd("RESTART_CLEAN");
        dataItem.setData(onlyWifi.toString());
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    @Override
    public void disconnect() {
        // The client field is not cleared, so any send after this still reaches the destroyed
        // wrapper.
        client.destroy();
    }

    // consumable totals are queried under key "4" with empty data
    private void queryTotal(String cmd) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("4");
        dataItem.setCmd(cmd);
        dataItem.setData("");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void getTotalFilter() {
        // The three consumable queries differ only in the command name passed to queryTotal.
        queryTotal("TOTAL_FILTER");
    }

    public void getTotalMainBrush() {
        queryTotal("TOTAL_MAINBRSH");
    }

    public void getTotalSideBrush() {
        queryTotal("TOTAL_SIDEBRSH");
    }

    /**
     * Each call carries the phone's request id. The bytes are Base64-encoded with NO_WRAP, so the
     * data string has no line breaks; e.g. 3 bytes become 4 characters.
     */
    public void sendLucyMapData(byte[] data) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setRequestid(ScreenUtils.generateRequestId());
        dataItem.setKey("18");
        dataItem.setCmd("LUCY_MAP_MGR");
        // An empty array encodes to an empty data string; a null array makes Base64.encodeToString
        // throw before anything is pushed.
        dataItem.setData(Base64.encodeToString(data, Base64.NO_WRAP));
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    /**
     * sendLucyMapPacket through sendLucyMapSlice all forward unchanged to sendLucyMapData. Each
     * call sends one item.
     */
    public void sendLucyMapPacket(byte[] data) {
        sendLucyMapData(data);
    }

    public void sendLucyMapPiece(byte[] data) {
        sendLucyMapData(data);
    }

    public void sendLucyMapBuffer(byte[] data) {
        sendLucyMapData(data);
    }

    public void sendLucyMapBytes(byte[] data) {
        sendLucyMapData(data);
    }

    public void sendLucyMapBlock(byte[] data) {
        sendLucyMapData(data);
    }

    public void sendLucyMapPayload(byte[] data) {
        sendLucyMapData(data);
    }

    public void sendLucyMapChunk(byte[] data) {
        sendLucyMapData(data);
    }

    public void sendLucyMapFrame(byte[] data) {
        sendLucyMapData(data);
    }

    public void sendLucyMapSegment(byte[] data) {
        sendLucyMapData(data);
    }

    public void sendLucyMapSlice(byte[] data) {
        sendLucyMapData(data);
    }

    /**
     * Every setCleanStateX method sends CLEAN_STATE under key "2" with a fixed digit: 0 through 6
     * from Stop to Mopping, then 8 for Docking. No method here sends 7.
     */
    private void setCleanState(String cmd, String state) {
        setCommand("2", cmd, state);
    }

    public void setCleanStateStop() {
        setCleanState("CLEAN_STATE", "0");
    }

    public void setCleanStateCleaning() {
        setCleanState("CLEAN_STATE", "1");
    }

    public void setCleanStatePaused() {
        setCleanState("CLEAN_STATE", "2");
    }

    public void setCleanStateIdle() {
        setCleanState("CLEAN_STATE", "3");
    }

    public void setCleanStateReturning() {
        setCleanState("CLEAN_STATE", "4");
    }

    public void setCleanStateCharging() {
        setCleanState("CLEAN_STATE", "5");
    }

    public void setCleanStateMopping() {
        setCleanState("CLEAN_STATE", "6");
    }

    public void setCleanStateDocking() {
        setCleanState("CLEAN_STATE", "8");
    }

    @Override
    public DeviceControlWrapper getClient() {
        // Returns the wrapper the base created. Anyone using it directly shares it with every
        // command this object sends, and disconnect destroys it for them too.
        return client;
    }

    public void setCustomCleanParam(byte[] data) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("22");
        dataItem.setCmd("SET_CUSTOM_CLEAN_PARAM");
        // Uses the same NO_WRAP encoding as sendLucyMapData but adds no request id. For example, 5
        // bytes encode to 8 characters, the last one a padding "=".
        dataItem.setData(Base64.encodeToString(data, Base64.NO_WRAP));
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void getCustomCleanParam() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("22");
        dataItem.setCmd("GET_CUSTOM_CLEAN_PARAM");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void setUserCountry(String country) {
        // The country text goes out unchanged under key "15", the same key used by the
        // SET_*_ENABLE toggles and GET_SYSTEM_CONFIG.
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("15");
        dataItem.setCmd("SET_USER_COUNTRY");
        dataItem.setData(country);
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void setBlower(Object param) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("2");
        dataItem.setCmd("BLOWER");
        dataItem.setData(param.toString());
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void setStainAreaCleanEnabled(String state) {
        // The four SET_*_ENABLE toggles pass the caller's state string through unchanged; no value
        // is checked here.
        setCommand("15", "SET_STAIN_AREA_CLEAN_ENABLE", state);
    }

    public void setLowAreaEnter(String state) {
        setCommand("15", "SET_LOW_AREA_ENTER_ENABLE", state);
    }

    public void setWallFollowEnabled(String state) {
        setCommand("15", "SET_WALL_FOLLOW_ENABLE", state);
    }

    public void setTirvisEnabled(String state) {
        setCommand("15", "SET_TIRVIS_ENABLE", state);
    }

    public void setManualMoppingMode(String state) {
        setCommand("2", "MANUAL_MOPPING_MODE", state);
    }

    /**
     * getManualMoppingMode and getMoppingMode send their state argument as data under key "3",
     * while the matching set methods use key "2".
     */
    public void getManualMoppingMode(String state) {
        setCommand("3", "GET_MANUAL_MOPPING_MODE", state);
    }

    public void setMoppingMode(String state) {
        setCommand("2", "MOPPING_MODE", state);
    }

    public void getMoppingMode(String state) {
        setCommand("3", "GET_MOPPING_MODE", state);
    }

    public void getSystemConfig() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("15");
        dataItem.setCmd("GET_SYSTEM_CONFIG");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    /**
     * SPOT_CLEANING takes the caller's value under key "2"; getSpotCleaningInfo asks under key "3"
     * without data.
     */
    public void startSpotCleaning(String value) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("2");
        dataItem.setCmd("SPOT_CLEANING");
        dataItem.setData(value);
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void getSpotCleaningInfo() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("3");
        dataItem.setCmd("GET_SPOT_CLEANING_INFO");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void getNetInfo() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("1");
        dataItem.setCmd("NET_INFO");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void setChargerBase(int baseNo) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("2");
        dataItem.setCmd("CHARGER_BASE_CTRL");
        // The base number is sent as text, so 1 becomes "1".
        dataItem.setData(baseNo + "");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void reportStainArea() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("3");
        dataItem.setCmd("REPORT_STAIN_AREA");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void sendDownloadInfo(String value) {
        // The three download methods go through sendDownloadCommand, which fixes key "19" and
        // varies only the command name.
        sendDownloadCommand("DOWNLOAD_INFO", value);
    }

    public void startDownload(String value) {
        sendDownloadCommand("START_DOWNLOAD", value);
    }

    public void stopDownload(String value) {
        sendDownloadCommand("STOP_DOWNLOAD", value);
    }

    public void setLogRecordControl(String value) {
        // LOG_RECORD_CONTROL and LOG_RECORD_FILE_OPERATION pass the caller's value under key "20";
        // getLogRecordList sends the same key without data.
        setCommand("20", "LOG_RECORD_CONTROL", value);
    }

    public void getLogRecordList() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("20");
        dataItem.setCmd("LOG_RECORD_LIST");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void setLogRecordFileOperation(String value) {
        setCommand("20", "LOG_RECORD_FILE_OPERATION", value);
    }

    public void startStainClean(StainCleanInfoBean bean) {
        setStainCore(bean, "2");
    }

    public void previewStainClean(StainCleanInfoBean bean) {
        setStainCore(bean, "1");
    }

    public void getDoNotDisturbMode() {
        // The do-not-disturb read and write share key "21"; only the set variant carries the
        // value.
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("21");
        dataItem.setCmd("GET_DONOT_DISTURB_MODE");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void setDoNotDisturbMode(String value) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("21");
        dataItem.setCmd("SET_DONOT_DISTURB_MODE");
        dataItem.setData(value);
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void startTalk(Object data) {
        // Like stopTalk, the data is data.toString() under key "14", so a null argument throws
        // before push.
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("14");
        dataItem.setCmd("START_TALK");
        dataItem.setData(data.toString());
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void stopTalk(Object data) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("14");
        dataItem.setCmd("STOP_TALK");
        dataItem.setData(data.toString());
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    /**
     * Because it is public, this also accepts key "19" command names other than the three used
     * above; the value is passed through unchanged.
     */
    public void sendDownloadCommand(String cmd, String value) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("19");
        dataItem.setCmd(cmd);
        dataItem.setData(value);
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void getLucyPose() {
        QLRPDataItem dataItem = new QLRQDataItem();
        // GET_LUCY_POSE, GET_LUCY_MAP and LUCY_MAP_MGR share key "18", and each call generates a
        // fresh request id.
        dataItem.setRequestid(ScreenUtils.generateRequestId());
        dataItem.setKey("18");
        dataItem.setCmd("GET_LUCY_POSE");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void sendAToBPoint(float pointX, float pointY) {
        QLRPDataItem bean = new QLRQDataItem();
        bean.setKey("12");
        bean.setCmd("A2B");
        // The coordinates are joined as Float text with a comma, so 1.5f and 2f give "1.5,2.0".
        // Values of ten million or more switch to exponent form, such as "1.0E7".
        bean.setData(pointX + "," + pointY);
        String info = gson.toJson(bean);
        client.push(info);
    }

    public void getLucyMap(String value) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setRequestid(ScreenUtils.generateRequestId());
        dataItem.setKey("18");
        dataItem.setCmd("GET_LUCY_MAP");
        dataItem.setData(value);
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void setMapManageState(String value) {
        setCommand("15", "SET_MAP_MANAGE_STATE", value);
    }

    /**
     * Carries the request id, while getMonitorDetail under the same key 16 does not.
     */
    public void getMonitorVideo(String value) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setRequestid(ScreenUtils.generateRequestId());
        dataItem.setKey("16");
        dataItem.setCmd("GET_MONITOR_VIDEO");
        dataItem.setData(value);
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void getMonitorDetail(Object data) {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("16");
        dataItem.setCmd("GET_MONITOR_DETAIL");
        // The data is data.toString(), so a null argument throws before push.
        dataItem.setData(data.toString());
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void getVoiceTalkParam() {
        // The key "10" queries VOICETALK_PARAM, RTMP_PARAM, RTMP_THROB and RTSP_THROB send no
        // data; setStreamControl uses the same key for its "1"/"0" switch.
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("10");
        dataItem.setCmd("VOICETALK_PARAM");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void getRtmpParam() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("10");
        dataItem.setCmd("RTMP_PARAM");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void getRtmpThrob() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("10");
        dataItem.setCmd("RTMP_THROB");
        String info = gson.toJson(dataItem);
        client.push(info);
    }

    public void getRtspThrob() {
        QLRPDataItem dataItem = new QLRQDataItem();
        dataItem.setKey("10");
        dataItem.setCmd("RTSP_THROB");
        String info = gson.toJson(dataItem);
        client.push(info);
    }
}
