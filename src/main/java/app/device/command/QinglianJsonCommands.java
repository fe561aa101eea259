/*
 * Sends device commands as JSON text rather than binary frames. Each command method fills a
 * QLRQDataItem with a numeric key string, a command name and, for some, a data string or a fresh
 * request id. It then serializes the item with the shared GsonInterface.mGson and pushes the text
 * through the inherited client. Method names often differ from the command names they send, so the
 * key and cmd set in each body are what the device receives. sendDataCommand fixes key 6 with
 * caller data and sendCommand fixes key 4 with empty data; the rest build their items inline.
 */
package app.device.command;

import com.belrero.trifohome.bean.GsonInterface;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.bean.QLRQDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import app.util.NoopReporter;
import app.util.ScreenUtils;

/**
 * 轻联的设备指令
 */
public class QinglianJsonCommands extends DeviceCommandBase {

    public QinglianJsonCommands(DeviceBean deviceBean) {
        super(deviceBean);
    }


    /**
     * Key 6 with caller data; used for LOG_QUERY, LOG_STATIS, LOG_SUM and RESET_MTNC.
     */
    private void sendDataCommand(String cmd, String data) {

        QLRPDataItem deviceQuery = new QLRQDataItem();
        deviceQuery.setKey("6");
        deviceQuery.setCmd(cmd);
        deviceQuery.setData(data);
        String mDeviceQuery = GsonInterface.mGson.toJson(deviceQuery);
        client.push(mDeviceQuery);
    }

    /**
     * Key 4 with data set to an empty string. getTaskState, getCleanTasks and getRtmpParam also
     * use key 4, but they build the item inline and never set data.
     */
    private void sendCommand(String cmd) {

        QLRPDataItem deviceQuery = new QLRQDataItem();
        deviceQuery.setKey("4");
        deviceQuery.setCmd(cmd);
        deviceQuery.setData("");

        String mDeviceQuery = GsonInterface.mGson.toJson(deviceQuery);
        client.push(mDeviceQuery);
    }

    @Override
    public void getNetInfo() {
        // Sends GET_SYSTEM_CONFIG under key 15 with data left unset.
        QLRPDataItem qlrqDataItem = new QLRQDataItem();
        qlrqDataItem.setKey("15");
        qlrqDataItem.setCmd("GET_SYSTEM_CONFIG");
        String s = GsonInterface.mGson.toJson(qlrqDataItem);
        client.push(s);
    }

    @Override
    public void getCleanInfo() {
        // getCleanInfo and sendVoice share key 23: this method sends GET_CARPET_PARAMS with no
        // data, and sendVoice sends SET_CARPET_PARAMS with the voice string as data.
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("23");
        qlrpDataItem.setCmd("GET_CARPET_PARAMS");
        String s = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(s);
    }

    @Override
    public void getLanguage() {
        // Sends GET_LOG_STATE under key 15; setMoppingEnabled sends SET_LOG_STATE under the same
        // key.
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("15");
        qlrpDataItem.setCmd("GET_LOG_STATE");
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    @Override
    public void setLanguage(String language) {
        // The language string becomes the data of a key 6 LOG_QUERY item.
        sendDataCommand("LOG_QUERY", language);
    }


    @Override
    public void sendVoice(String voice) {
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("23");
        qlrpDataItem.setCmd("SET_CARPET_PARAMS");
        qlrpDataItem.setData(voice);
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    @Override
    public void setCleanMode(String cleanMode) {
        // setCleanMode and startClean both send VIDEO_GESTURE_LOCK: key 2 here with cleanMode as
        // data, key 3 in startClean with empty data. setVoiceVolume and getFirmwareVersion pair
        // CHILD_LOCK the same way.
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("2");
        qlrpDataItem.setCmd("VIDEO_GESTURE_LOCK");
        qlrpDataItem.setData(cleanMode);
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    @Override
    public void startClean() {
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("3");
        qlrpDataItem.setCmd("VIDEO_GESTURE_LOCK");
        qlrpDataItem.setData("");
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    @Override
    public void stopClean() {
        // stopClean, goHome and pauseClean send BOT_POWER_OFF, RESET_DEVICE_DATA and BOT_REBOOT
        // respectively, all under key 15 with no data.
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("15");
        qlrpDataItem.setCmd("BOT_POWER_OFF");
        String s = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(s);
    }

    @Override
    public void goHome() {
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("15");
        qlrpDataItem.setCmd("RESET_DEVICE_DATA");
        String s = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(s);
    }

    public void deleteMonitorResult(String data) {
        // data is passed through as given. Key 16 covers the delete, detail, message and video
        // monitor commands.
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("16");
        qlrpDataItem.setCmd("DELETE_MONITOR_RESULT");
        qlrpDataItem.setData(data);
        String s = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(s);
    }

    @Override
    public void setVoiceVolume(String voiceVolume) {
        // The volume string is sent unparsed as data.
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("2");
        qlrpDataItem.setCmd("CHILD_LOCK");
        qlrpDataItem.setData(voiceVolume);
        String s = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(s);
    }

    @Override
    public void testDockVoiceVolume(int voiceVolume) {
        // testDockVoiceVolume and testVoiceVolume both use key 15 but send different commands,
        // SET_CLIFF_SENSITIVITY_LEVEL and SET_DEBUG_LOG.
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("15");
        qlrpDataItem.setCmd("SET_CLIFF_SENSITIVITY_LEVEL");
        // Concatenation turns the int into its decimal string, so 5 becomes "5".
        qlrpDataItem.setData("" + voiceVolume);
        String s = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(s);
    }

    @Override
    public void testVoiceVolume(String voiceVolume) {
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("15");
        qlrpDataItem.setCmd("SET_DEBUG_LOG");
        qlrpDataItem.setData(voiceVolume);
        String s = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(s);
    }

    @Override
    public void setStreamEnabled(boolean isOpen) {
        // setStreamEnabled, setBlowerEnabled, setMoppingEnabled and setUploadLogSlamMap each map
        // true to "1" and false to "0" under key 15.
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("15");
        qlrpDataItem.setCmd("SET_RUNNING_MODE_WITH_DOCK");
        qlrpDataItem.setData(isOpen ? "1" : "0");
        String s = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(s);
    }

    @Override
    public void setBlowerEnabled(boolean isOpen) {
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("15");
        qlrpDataItem.setCmd("SET_RUNNING_MODE_WITHOUT_DOCK");
        qlrpDataItem.setData(isOpen ? "1" : "0");
        String s = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(s);
    }

    @Override
    public void setMoppingEnabled(boolean isOpen) {
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("15");
        qlrpDataItem.setCmd("SET_LOG_STATE");
        qlrpDataItem.setData(isOpen ? "1" : "0");
        String s = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(s);
    }



    @Override
    public void findMe() {
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("15");
        // Key 15 with no data; setStreamEnabled sends SET_RUNNING_MODE_WITH_DOCK under the same
        // key.
        qlrpDataItem.setCmd("GET_RUNNING_MODE_WITH_DOCK");
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    @Override
    public void setDockLamp(String lamp) {
        // The lamp string is sent as the command name itself under key 1, with no data, so the
        // caller chooses the command.
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("1");
        qlrpDataItem.setCmd(lamp);
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    @Override
    public void getFirmwareVersion() {
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("3");
        qlrpDataItem.setCmd("CHILD_LOCK");
        qlrpDataItem.setData("");
        String s = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(s);
    }

    /**
     * 查询设备升级提名'
     */
    public void requestFirmwareVersion() {
        // Key 1 with FIRMWARE_VERSION and no data, whereas getFirmwareVersion sends CHILD_LOCK
        // under key 3.
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("1");
        qlrpDataItem.setCmd("FIRMWARE_VERSION");
        String s = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(s);
    }

    @Override
    public void getAllInfo() {
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        // data is the string "-1", not a number.
        qlrpDataItem.setKey("6");
        qlrpDataItem.setCmd("LOG_CLEAN");
        qlrpDataItem.setData("-1");
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    @Override
    public void getMap() {
        // getMap, getVoice and getSystemConfig all go through sendCommand, key 4 with empty data.
        sendCommand("TOTAL_SIDEBRSH");
    }

    @Override
    public void getVoice() {
        sendCommand("TOTAL_FILTER");
    }

    @Override
    public void restartClean() {
        // Key 6 with an empty data string.
        sendDataCommand("LOG_STATIS", "");
    }

    @Override
    public void getTaskState() {
        QLRPDataItem qlrqDataItem = new QLRQDataItem();
        qlrqDataItem.setKey("4");
        qlrqDataItem.setCmd("TOTAL_AREA");
        String json = GsonInterface.mGson.toJson(qlrqDataItem);
        client.push(json);
    }

    /**
     * pos is sent as data under key 6 with no request id, unlike the LOG_MAP item from
     * setMapState.
     */
    public void sendLogMapRobotPos(String pos) {
        QLRPDataItem qlrqDataItem = new QLRQDataItem();
        qlrqDataItem.setKey("6");
        qlrqDataItem.setCmd("LOG_MAP_ROBOT_POS");
        qlrqDataItem.setData(pos);
        String json = GsonInterface.mGson.toJson(qlrqDataItem);
        client.push(json);
    }

    @Override
    public void setMapState(String style) {
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        // the Lucy/Viva reply is kept by its request id (LogMapPresenter.analyseMapData)
        qlrpDataItem.setRequestid(ScreenUtils.newRequestId());
        qlrpDataItem.setKey("6");
        qlrpDataItem.setCmd("LOG_MAP");
        qlrpDataItem.setData(style);
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
                // The style is reported before the push, so the report happens even if the push
                // throws.
                NoopReporter.getInstance().report("cccccccccccccccccccccccccccc getMapDate =" + style);
        client.push(json);
    }

    @Override
    public void getCleanTasks() {
        QLRPDataItem qlrqDataItem = new QLRQDataItem();
        qlrqDataItem.setKey("4");
        qlrqDataItem.setCmd("TOTAL_TIME");
        String json = GsonInterface.mGson.toJson(qlrqDataItem);
        client.push(json);
    }

    @Override
    public void getBindState() {
        sendDataCommand("LOG_SUM", "");
    }

    @Override
    public void stopSpotClean() {
        // startSpotClean, stopSpotClean and locate send RESET_MTNC with data "0", "1" and "2".
        // setVolumeMode sends the caller's string unchecked, so it can repeat any of these or send
        // another value.
        sendDataCommand("RESET_MTNC", "1");
    }

    @Override
    public void pauseClean() {
        QLRPDataItem qlrqDataItem = new QLRQDataItem();
        qlrqDataItem.setKey("15");
        qlrqDataItem.setCmd("BOT_REBOOT");
        String json = GsonInterface.mGson.toJson(qlrqDataItem);
        client.push(json);
    }

    @Override
    public void getSystemConfig() {
        sendCommand("TOTAL_MAINBRSH");
    }

    @Override
    public void getRtmpParam() {
        QLRPDataItem qlrqDataItem = new QLRQDataItem();
        qlrqDataItem.setKey("4");
        qlrqDataItem.setCmd("TOTAL_TIMES");
        String json = GsonInterface.mGson.toJson(qlrqDataItem);
        client.push(json);
    }

    @Override
    public void startSpotClean() {
        sendDataCommand("RESET_MTNC", "0");
    }

    @Override
    public void locate() {
        sendDataCommand("RESET_MTNC", "2");
    }

    @Override
    public void setVolumeMode(String data) {
        sendDataCommand("RESET_MTNC", data);
    }


    public void requestMonitorDetail(String requestid) {
        // The caller's requestid goes only into data; unlike queryMonitorMessage, the item's own
        // request id field is not set.
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("16");
        qlrpDataItem.setCmd("GET_MONITOR_DETAIL");
        qlrpDataItem.setData(requestid);
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    public void queryMonitorMessage(String taskid) {
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        // Each call sets the request id from ScreenUtils.newRequestId(). Only the monitor
        // task, message and video requests and the log map here carry one; all others send none.
        qlrpDataItem.setRequestid(ScreenUtils.newRequestId());
        qlrpDataItem.setKey("16");
        qlrpDataItem.setCmd("QUERY_MONITOR_MESSAGE");
        qlrpDataItem.setData(taskid);
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    public void requestAllInfo() {
        // requestAllInfo and requestAllInfoJson differ only in the command name under key 11;
        // neither sets data.
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("11");
        qlrpDataItem.setCmd("ALL_INFO");
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    public void requestAllInfoJson() {
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("11");
        qlrpDataItem.setCmd("ALL_INFO_JSON");
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    public void requestMonitorTasks() {
        /*监听任务列表*/
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        // Key 15 here, while the other monitor reads use key 16.
        qlrpDataItem.setRequestid(ScreenUtils.newRequestId());
        qlrpDataItem.setKey("15");
        qlrpDataItem.setCmd("GET_MONITOR_TASKS");
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    public void requestMonitorVideo(String data) {
        /*获取监控视频参数*/
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setRequestid(ScreenUtils.newRequestId());
        qlrpDataItem.setKey("16");
        qlrpDataItem.setCmd("GET_MONITOR_VIDEO");
        qlrpDataItem.setData(data);
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    public void setCarpetBoost(String data) {
        // data passes through unchanged. The setters below follow the same key 15 pattern; only
        // setMonitorTasks also adds a request id.
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("15");
        qlrpDataItem.setCmd("SET_CARPET_BOOST");
        qlrpDataItem.setData(data);
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    public void setMotionDetectMode(String data) {
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("15");
        qlrpDataItem.setCmd("SET_MOTION_DETECT_MODE");
        qlrpDataItem.setData(data);
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    public void setUploadLogSlamMap(boolean isOpen) {
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("15");
        qlrpDataItem.setCmd("SET_UPLOAD_LOG_SLAM_MAP");
        qlrpDataItem.setData(isOpen ? "1" : "0");
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    public void setMonitorTasks(String data) {
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        // Gets a new request id on each call, as requestMonitorTasks does.
        qlrpDataItem.setRequestid(ScreenUtils.newRequestId());
        qlrpDataItem.setKey("15");
        qlrpDataItem.setCmd("SET_MONITOR_TASKS");
        qlrpDataItem.setData(data);
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    public void setMonitorState(String state) {
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("15");
        qlrpDataItem.setCmd("SET_MONITOR_STATE");
        qlrpDataItem.setData(state);
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    public void setMonitorPersonOnlyState(String state) {
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("15");
        qlrpDataItem.setCmd("SET_MONITOR_PERSON_ONLY_STATE");
        qlrpDataItem.setData(state);
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }

    public void setDebugRelocNewCleanEnable(String state) {
        // State strings go out as given; no value is checked here.
        QLRPDataItem qlrpDataItem = new QLRQDataItem();
        qlrpDataItem.setKey("15");
        qlrpDataItem.setCmd("SET_DEBUG_RELOC_NEW_CLEAN_ENABLE");
        qlrpDataItem.setData(state);
        String json = GsonInterface.mGson.toJson(qlrpDataItem);
        client.push(json);
    }
}
