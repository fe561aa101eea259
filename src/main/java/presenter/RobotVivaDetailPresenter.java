/*
 * Drives a robot detail screen by forwarding user actions to a RobotCommand and turning device
 * replies into RobotView calls. setDevice must run first, because it builds the RobotCommand once,
 * and onDestroy disconnects it. registerListeners subscribes to two streams: typed property
 * messages that update volume, battery and status, and JSON text messages. The text messages are
 * read as QLRPDataItem and routed by key and cmd. Their payloads may be plain strings, Gson JSON,
 * Base64, LZ4-compressed protobuf, or chunks that are reassembled in lucyMapItems and
 * monitorItems. A separate OTA check stores a per-device flag in SettingsStore and reports the
 * outcome to the view as message 1001.
 */
package presenter;

import android.text.TextUtils;
import android.util.Base64;

import com.google.protobuf.InvalidProtocolBufferException;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.AllInfoJsonBean;
import com.belrero.trifohome.bean.CleanTaskStateBean;
import com.belrero.trifohome.bean.CommandKey;
import com.belrero.trifohome.bean.GetDetectObject;
import com.belrero.trifohome.bean.GsonInterface;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.LucyPoseInfo;
import com.belrero.trifohome.bean.MonitorDetectItem;
import com.belrero.trifohome.bean.NetInfoBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.bean.StainCleanInfoBean;
import com.belrero.trifohome.bean.viva.VivaCleanModeValue;
import com.belrero.trifohome.bean.viva.VivaCleanParams;
import com.belrero.trifohome.bean.viva.VivaSpotInfoBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseDetailActivity;

import app.device.command.LoadCallback;
import app.device.command.RobotCommand;
import app.device.command.SessionState;
import app.cloud.ResultCallback;
import app.lucy.map.LucyMapBuilder;
import app.telemetry.Record;
import app.telemetry.HttpMethod;
import app.telemetry.MapUpdate;
import app.telemetry.Report;
import app.telemetry.Track;
import app.telemetry.ZoneInfo;
import app.telemetry.ZoneType;
import json.RobotView;
import json.BaseView;
import mvp.BasePresenter;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.NoopReporter;
import app.util.MessageValueReader;
import app.util.OtaConfigManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class RobotVivaDetailPresenter extends BasePresenter<RobotView> implements CommandKey, VivaCleanModeValue {
    /**
     * Null until setDevice. Every method that uses it without a null check needs setDevice to have
     * run first.
     */
    protected RobotCommand deviceModel;
    protected DeviceBean device;
    /**
     * Holds the chunks of a GET_LUCY_MAP reply until their count reaches the reply's sum. The list
     * is not cleared after a join; only the next index "0" chunk or a single-part reply empties
     * it.
     */
    protected List<QLRPDataItem> lucyMapItems = new ArrayList<>();
    /**
     * Buffers chunked GET_MONITOR_VIDEO replies from Max-family devices in the same way. Once
     * complete, the list is replaced by its index-sorted copy.
     */
    private List<QLRPDataItem> monitorItems = new ArrayList<>();

    public RobotVivaDetailPresenter(RobotView baseView) {
        super(baseView);
    }



    /**
     * Second OTA step, reached from requestOtaUpdateInfo when the device reports an MCU version
     * other than SoftwarePresenter.currentMcuVersion. It asks OtaConfigManager whether that
     * version applies to the current device's MAC. A true answer stores true under the device
     * iotId and sends message 1001 with the version; a false answer or an error goes through
     * resetCleanFlag. With no current device, nothing is requested.
     */
    private void sendCommand(final String mcuVersion) {
        if (DeviceManager.getCurrentDevice() == null) {
            return;
        }
        OtaConfigManager.getInstance().fetchOtaConfig(mcuVersion, SettingsStore.getDeviceMac(DeviceManager.getCurrentDevice().iotId), new LoadCallback<Boolean>() {
            @Override
            public void onError(int i, String error) {
                resetCleanFlag();
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    SettingsStore.setBooleanPreference(DeviceManager.getCurrentDevice().iotId, true);
                    RobotVivaDetailPresenter.this.view.sendMessage(1001, mcuVersion);
                } else {
                    resetCleanFlag();
                }
            }
        });
    }




    /**
     * Builds the ';'-separated error string that the view shows. When wait_restart_clean is "1",
     * code -2 is appended, or replaces the list if it was empty or "-1"; commas are then turned
     * into semicolons. Example: error_list "3,5" with wait "1" gives "3,5;-2", then "3;5;-2".
     * Error_list "-1" with wait "1" gives "-2". An empty list with wait "0" gives "".
     * getWait_restart_clean must not return null.
     */
    public static String buildErrorList(AllInfoJsonBean allInfoJsonBean) {
        String errorList = allInfoJsonBean.getError_list();
        if (allInfoJsonBean.getWait_restart_clean().equalsIgnoreCase("1")) {
            if (!TextUtils.isEmpty(errorList) && !errorList.equalsIgnoreCase("-1")) {
                errorList = errorList + ";-2";
            } else {
                errorList = "-2";
            }
        }
        if (TextUtils.isEmpty(errorList)) {
            return "";
        }
        if(errorList.contains(",")){
            errorList = errorList.replace(",", ";");
        }
        return errorList;
    }

    /**
     * Stores false under the current device's iotId and sends message 1001 with "0", the same
     * outcome the view gets from a failed OTA check. Does nothing when no device is current.
     */
    private void resetCleanFlag() {
        if (DeviceManager.getCurrentDevice() != null) {
            SettingsStore.setBooleanPreference(DeviceManager.getCurrentDevice().iotId, false);
            RobotVivaDetailPresenter.this.view.sendMessage(1001, "0");
        }
    }

    /**
     * The send*Bytes methods pass raw byte payloads unchanged to the matching RobotCommand sender
     * and handle no reply themselves.
     */
    public void sendMapBytes(byte[] pointCloud) {
        deviceModel.sendLucyMapBlock(pointCloud);
    }

    public void sendPoseBytes(byte[] characteristic) {
        deviceModel.sendLucyMapChunk(characteristic);
    }


    /**
     * Subscribes to both device streams and must be called after setDevice. The first callback
     * handles typed property messages. The second routes JSON text replies by key and then by cmd.
     */
    public void registerListeners() {
        deviceModel.queryMessages(new ResultCallback<List<MessageData>>() {
            @Override
            public void onSuccess(List<MessageData> integer) {
                for (MessageData data : integer) {
                    // Each log line has its own try, so a value getter that throws for this
                    // message's type does not stop the loop over the remaining messages.
                    try {
                        NoopReporter.getInstance().report("12345 message  getIntValue =" + data.getIntValue()+" key = "+data.key);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    try {
                        NoopReporter.getInstance().report("12345 message  getStringValue =" + data.getStringValue()+" key = "+data.key);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    String key = data.key;
                    // The value is read according to its type and must parse as an integer for the
                    // keys handled below. A reloc_result message is received and ignored.
                    String value = MessageValueReader.getInstance().getValueByType(data);
                    if (key.equals("reloc_result")) {
                    } else if (key.equals("map_build")) {
                        view.setVolume(Integer.valueOf(value));
                    } else if (key.equals("semantic")) {
                        view.setBattery(Integer.valueOf(value));
                    } else if (key.equals("clean_state")) {
                        // the robot reports each change of its state
                        view.setStatus(Integer.valueOf(value));
                    }
                }
            }

            @Override
            public void onError(int error, String errorMessage) {

            }
        });
        deviceModel.queryText(new ResultCallback<String>() {

            @Override
            public void onSuccess(String message) {
                if (!TextUtils.isEmpty(message)) {
                    // Each reply is a JSON QLRPDataItem. key selects a command group, cmd names
                    // the reply, and data carries the payload. Chunked or request-bound replies
                    // also carry sum, index and requestid.
                    QLRPDataItem dataItem = BaseView.GSON.fromJson(message, QLRPDataItem.class);
                    if (dataItem.getKey().equals("11")) {
                        if (dataItem.getCmd().equals("ALL_INFO_JSON")) {//基础信息
                            String data = dataItem.getData();
                            try {
                                if (!TextUtils.isEmpty(data)) {
                                    // Every view update for ALL_INFO_JSON sits inside this try. A
                                    // field that fails Integer.valueOf or parseInt (status, map
                                    // id, reloc status, clean type) aborts the rest, and the
                                    // earlier setters stay applied. Example: a non-numeric
                                    // current_map_id leaves status, area, time, battery, network,
                                    // mopping, errors, mode and blower shown, but skips map id,
                                    // reloc status and everything after.
                                    AllInfoJsonBean allInfoJsonBean = GsonInterface.mGson.fromJson(data, AllInfoJsonBean.class);
                                    if (allInfoJsonBean != null) {
                                        view.setStatus(Integer.valueOf(allInfoJsonBean.getClean_state()));
                                        view.showTitle(allInfoJsonBean.getClean_area());
                                        view.showSubtitle(allInfoJsonBean.getClean_time());
                                        view.setHint(allInfoJsonBean.getBattery());

                                        NetInfoBean netInfoBean = new NetInfoBean();
                                        netInfoBean.setIpAddress(allInfoJsonBean.getIp_addr());
                                        netInfoBean.setMacAddress(allInfoJsonBean.getMac());
                                        netInfoBean.setWifiName(allInfoJsonBean.getSsid());
                                        view.showNetInfo(netInfoBean);
                                        String errorList = buildErrorList(allInfoJsonBean);
                                        view.setSerialNumber(allInfoJsonBean.getMopping_status());//湿拖
                                        view.setName(errorList);
                                        view.showToast(allInfoJsonBean.getClean_mode());
                                        view.setOption(allInfoJsonBean.getBlower(), false);//吸力（吸尘器）
                                        view.setPercent(Integer.parseInt(allInfoJsonBean.getCurrent_map_id()));
                                        view.setRelocStatus(Integer.parseInt(allInfoJsonBean.getReloc_status()));
                                        view.setCount(Integer.parseInt(allInfoJsonBean.getClean_type()));
                                        view.setUrl(allInfoJsonBean.getDonot_disturb_state());
                                        view.setMode(allInfoJsonBean.getCharging_base_state());
                                        // The suction nozzle state is cached per device iotId in
                                        // SettingsStore and written only when it differs from the
                                        // cached value. This reads device, so setDevice must have
                                        // set it.
                                        if (SettingsStore.getSuctionNozzleState(device.iotId) != allInfoJsonBean.getSuction_nozzle_state()) {
                                            SettingsStore.setSuctionNozzleState(device.iotId, allInfoJsonBean.getSuction_nozzle_state());
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    } else if (dataItem.getKey().equals("15")) {
                        if (dataItem.getCmd().equals("GET_SYSTEM_CONFIG")) {
                            // System config replies are shown as raw strings. An empty
                            // SET_MAP_MANAGE_STATE payload is dropped without a view call.
                            view.showMessage(dataItem.getData());
                        } else if (dataItem.getCmd().equals("SET_MAP_MANAGE_STATE")) {
                            if (!TextUtils.isEmpty(dataItem.getData())) {
                                view.setTip(dataItem.getData());
                            }
                        }
                    } else if (dataItem.getKey().equals("2")) {
                        if (dataItem.getCmd().equals("MANCTRL")) {

                        } else if (dataItem.getCmd().equals("MOPPING_MODE")) {//湿拖
                            view.setVersion(dataItem.getData());
                        }
                    } else if (dataItem.getKey().equals("18")) {//地图和位置信息，二进制

                        // Map replies that belong to another request are dropped. Here the id is
                        // compared ignoring case, while the other request-id checks compare
                        // exactly.
                        if (dataItem.getCmd().equals("GET_LUCY_MAP") && dataItem.getRequestid().equalsIgnoreCase(ScreenUtils.getRequestId())) {
                            int sum = Integer.valueOf(dataItem.getSum());
                            // A sum of 0 means the whole map came in one message. It is passed on
                            // at once with its lz4_source_size, and the chunk buffer is emptied.
                            if (sum == 0) {
                                String data = "";
                                lucyMapItems.clear();
                                data = dataItem.getData();
                                view.setLabelValue(data, dataItem.getLz4_source_size());

                            } else {
                                // Chunks are joined in arrival order, and the size passed on is
                                // the last chunk's lz4_source_size. Example: sum "3" with chunks
                                // indexed 0, 1, 2 gives data0+data1+data2 after the third chunk
                                // arrives. Because the buffer is kept after a join, the next
                                // transfer must begin with index "0".
                                if (dataItem.getIndex().equals("0")) {
                                    lucyMapItems.clear();
                                }
                                lucyMapItems.add(dataItem);
                                if (lucyMapItems.size() == sum) {
                                    String data = "";
                                    int sourceSize = 0;
                                    for (int i = 0; i < lucyMapItems.size(); i++) {
                                        String dataString = lucyMapItems.get(i).getData();
                                        data = data + dataString;
                                        sourceSize = lucyMapItems.get(i).getLz4_source_size();
                                    }
                                    view.setLabelValue(data, sourceSize);

                                }
                            }

                        } else if (dataItem.getCmd().equals("GET_LUCY_POSE")) {
                            String data = dataItem.getData();
                            if (!TextUtils.isEmpty(data)) {
                                try {
                                    // ISO-8859-1 maps each character to one byte, so the Base64
                                    // text becomes bytes unchanged before decoding. The pose
                                    // envelope is then parsed from the decoded bytes.
                                    byte[] src = data.getBytes("ISO-8859-1");
                                    byte[] decodeData = Base64.decode(src, Base64.DEFAULT);
                                    if (decodeData != null) {
                                        Record envelope = Record.fromBytes(decodeData);
                                        if (envelope != null) {
                                            LucyPoseInfo lucyPoseInfo = new LucyPoseInfo();
                                            // The robot pose fills the robot fields and the
                                            // dock pose fills the dock fields.
                                            lucyPoseInfo.setRobotPosX(envelope.getRobotPose().getX());
                                            lucyPoseInfo.setRobotPosY(envelope.getRobotPose().getY());
                                            lucyPoseInfo.setRobotrotation(envelope.getRobotPose().getTheta());

                                            lucyPoseInfo.setDockPosX(envelope.getDockPose().getX());
                                            lucyPoseInfo.setDockPosY(envelope.getDockPose().getY());
                                            lucyPoseInfo.setDockRotation(envelope.getDockPose().getTheta());

                                            view.showPose(lucyPoseInfo);

                                        }
                                    }
                                } catch (UnsupportedEncodingException | InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }

                            }
                        } else if (dataItem.getCmd().equals("LUCY_MAP_MGR")) {
                            // Only the reply to the current request is handled. Its data is Base64
                            // text of an LZ4-compressed MapUpdate, which is decompressed to
                            // lz4_source_size bytes before parsing.
                            if (dataItem.getRequestid().equals(ScreenUtils.getRequestId())) {
                                NoopReporter.getInstance().report("lucylucy map ET_LUCY_MAP_MGR item.getCmd().equals(CommandKey.GET_LUCY_MAP_MGR)");
                                String data = dataItem.getData();
                                if (!TextUtils.isEmpty(data)) {
                                    // Decoding is skipped while the detail screen is in the
                                    // background, unless a session is active or SessionState is
                                    // not dirty. A skipped update is dropped, not kept for later.
                                    if (!BaseDetailActivity.isInBackground() || SessionState.isSessionActive() || !SessionState.isDirty()) {
                                        try {
                                            byte[] decodedByte = ScreenUtils.decompressLz4(Base64.decode(data, Base64.DEFAULT), dataItem.getLz4_source_size(), "robotdetailPresenter GET_LUCY_MAP_MGR");
                                            if (decodedByte != null) {
                                                MapUpdate update = MapUpdate.parseFrom(decodedByte);
                                                if (update != null) {
                                                    int type = update.getResource();
                                                    NoopReporter.getInstance().report("lz4 org data type *$$$$$$$$ =" + type);
                                                    NoopReporter.getInstance().report("lucylucy map ET_LUCY_MAP_MGR type = " + type
                                                            + " getCommand =" + update.getMode() + " result = " + update.getStatusCode());
                                                    // Only successful GET replies (status 200) are
                                                    // dispatched by resource type. A POST reply is used
                                                    // only for resource 2, and then only when its zone
                                                    // is a designated area.
                                                    if (update.getMode() == HttpMethod.GET && update.getStatusCode() == 200) {
                                                        // map manage type reported by the device
                                                        switch (type) {
                                                            // Each report becomes one list entry
                                                            // (LucyMapManageInfoBean.fromMapEntry).
                                                            case 0:
                                                                Track track = update.getMapList();
                                                                if (track != null) {
                                                                    List<Report> reportList = track.getEntries();
                                                                    ArrayList<LucyMapManageInfoBean> infoBeans = new ArrayList<>();
                                                                    for (int i = 0; i < reportList.size(); i++) {
                                                                        infoBeans.add(LucyMapManageInfoBean.fromMapEntry(reportList.get(i)));
                                                                    }
                                                                    view.showMapList(infoBeans);
                                                                }
                                                                break;
                                                            // Resources 1 and 4 both hand the whole update to
                                                            // showMap.
                                                            case 1:
                                                                NoopReporter.getInstance().report("on delete GET_LUCY_MAP_MGR type = 1");

                                                                view.showMap(update);
                                                                break;
                                                            case 2:
                                                                NoopReporter.getInstance().report("lucylucy map ET_LUCY_MAP_MGR type = 2");
                                                                // Resource 2 logs the path zone id and passes the
                                                                // zone to showDeviceStatus.
                                                                ZoneInfo pathInfo = update.getMapPaths();
                                                                FileUtils2.logNogozone("updateLucyMapManagerPath setPushListenerLucyMapType.MapManageType.MAP_PATH mapid= "
                                                                        + pathInfo.getZoneId());
                                                                view.showDeviceStatus(pathInfo);
                                                                break;
                                                            case 3:
                                                                update.getPathCommand();
                                                                break;
                                                            case 4:
                                                                view.showMap(update);
                                                                break;
                                                            default:
                                                                break;
                                                        }

                                                    } else if (update.getMode() == HttpMethod.POST && type == 2) {
                                                        ZoneInfo zoneInfo = update.getMapPaths();
                                                        if (zoneInfo.getTypeValue() == ZoneType.DESIGNATED_AREA.getNumber()) {
                                                            view.showDeviceStatus(zoneInfo);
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

                    } else if (dataItem.getKey().equals("22")) {
                        // GET and SET replies are handled the same way. The payload's
                        // default-charset bytes are Base64-decoded and parsed into
                        // VivaCleanParams, so a SET reply refreshes the shown parameters from its
                        // own payload.
                        if (dataItem.getCmd().equals("GET_CUSTOM_CLEAN_PARAM")) {
                            String data = dataItem.getData();
                            if (!TextUtils.isEmpty(data)) {
                                byte[] pbdata = Base64.decode(data.getBytes(), Base64.DEFAULT);
                                VivaCleanParams cleanParams = LucyMapBuilder.getInstance().parseCleanParams(pbdata);
                                view.showCleanParams(cleanParams);
                            }
                        } else if (dataItem.getCmd().equals("SET_CUSTOM_CLEAN_PARAM")) {
                            String data = dataItem.getData();
                            if (!TextUtils.isEmpty(data)) {
                                byte[] pbdata = Base64.decode(data.getBytes(), Base64.DEFAULT);
                                VivaCleanParams cleanParams = LucyMapBuilder.getInstance().parseCleanParams(pbdata);
                                view.showCleanParams(cleanParams);
                            }
                        }
                    } else if (dataItem.getKey().equals("3")) {
                        if (dataItem.getCmd().equals("CLEAN_INFO")) {
                            // "status;area;time;battery;..." as in ALL_INFO_JSON
                            String data = dataItem.getData();
                            try {
                                if (!TextUtils.isEmpty(data)) {
                                    String[] cleanInfo = data.split(";");
                                    // Any exception, such as fewer than four fields or a
                                    // non-numeric status, is caught below, and the fields set
                                    // before it stay applied. Example: "1;20;35" updates status,
                                    // title and subtitle, then the missing fourth field throws and
                                    // the hint is left unchanged.
                                    view.setStatus(Integer.valueOf(cleanInfo[0]));
                                    view.showTitle(cleanInfo[1]);
                                    view.showSubtitle(cleanInfo[2]);
                                    view.setHint(cleanInfo[3]);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (dataItem.getCmd().equals("GET_SPOT_CLEANING_INFO")) {
                            String data = dataItem.getData();
                            if (!TextUtils.isEmpty(data)) {
                                // Spot, stain and task-state replies are parsed with
                                // GsonInterface.mGson outside any try. Empty payloads are skipped.
                                VivaSpotInfoBean spotInfoBean = GsonInterface.mGson.fromJson(data, VivaSpotInfoBean.class);
                                view.showSpotInfo(spotInfoBean);
                            }
                        } else if (dataItem.getCmd().equals("REPORT_STAIN_AREA")) {
                            String data = dataItem.getData();
                            if (!TextUtils.isEmpty(data)) {
                                StainCleanInfoBean stainCleanInfoBean = GsonInterface.mGson.fromJson(data, StainCleanInfoBean.class);
                                view.showStainClean(stainCleanInfoBean);
                            }
                        } else if (dataItem.getCmd().equals("CLEAN_TASKS_STATE")) {
                            String data = dataItem.getData();
                            if (!TextUtils.isEmpty(data)) {
                                CleanTaskStateBean stateBean = GsonInterface.mGson.fromJson(data, CleanTaskStateBean.class);
                                view.showCleanTaskState(stateBean);
                            }
                        }
                    } else if (dataItem.getKey().equals("16")) {
                        if (dataItem.getCmd().equals("MONITOR_RESULT")) {//监视实时
                            String jsonString = dataItem.getData();
                            if (!TextUtils.isEmpty(jsonString)) {
                                // Real-time monitor detections are parsed with the App Gson
                                // instance. Empty payloads are dropped.
                                MonitorDetectItem detectItem = App.getGson().fromJson(jsonString, MonitorDetectItem.class);
                                view.showMonitorItem(detectItem);
                            }
                        } else if (dataItem.getCmd().equals("GET_MONITOR_DETAIL")) {//监视历史图片
                            // The view is updated in every case, with empty strings when the
                            // payload is empty. Otherwise the picture string goes through
                            // ScreenUtils.decodeImageString before it is shown.
                            String monitorImage = "";
                            String monitorType = "";
                            String monitortime = "";
                            String data = dataItem.getData();
                            if (!TextUtils.isEmpty(data)) {
                                GetDetectObject detectObject = App.getGson().fromJson(data, GetDetectObject.class);
                                monitorImage = detectObject.getPic();
                                monitorImage = ScreenUtils.decodeImageString(monitorImage);
                                monitorType = detectObject.getType();
                                monitortime = detectObject.getTime();
                            }
                            view.setAccountInfo(monitorType, monitortime, monitorImage);
                        } else if (dataItem.getCmd().equals("GET_MONITOR_VIDEO")) {//监视视频
                            // Video replies are accepted only for the current request id.
                            // Max-family devices may split the video into chunks, Lucy and Viva
                            // devices send it in one message, and any other family is ignored.
                            if (dataItem.getRequestid().equals(ScreenUtils.getRequestId())) {
                                if (DeviceManager.isCurrentMaxFamily()) {
                                    int sum = Integer.valueOf(dataItem.getSum());
                                    // A sum of 0 marks a single-message video. Its ISO-8859-1
                                    // Base64 text is decoded and shown at once; an empty payload
                                    // is only logged.
                                    if (sum == 0) {
                                        String data = "";
                                        monitorItems.clear();
                                        data = dataItem.getData();
                                        try {
                                            if (!TextUtils.isEmpty(dataItem.getData())) {
                                                byte[] src = data.getBytes("ISO-8859-1");
                                                byte[] decodeData = Base64.decode(src, Base64.DEFAULT);

                                                view.showImage(decodeData);
                                            } else {
                                                NoopReporter.getInstance().report("getgif GET_MONITOR_VIDEO  item.getData().length = null");
                                            }
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }


                                    } else {
                                        // Index "0" starts a transfer and restarts the buffer; chunks
                                        // come in order, as the map transfer relies on. Unlike there,
                                        // they are also sorted by index before joining.
                                        if (dataItem.getIndex().equals("0")) {
                                            monitorItems.clear();
                                        }
                                        monitorItems.add(dataItem);

                                        // Once sum chunks are held, the sorted pieces are joined
                                        // and decoded as one Base64 text. The buffer stays filled
                                        // until the next reset.
                                        if (monitorItems.size() == sum) {
                                            String data = "";
                                            monitorItems = RobotDetailPresenter3.sortByIndex(monitorItems);
                                            for (int i = 0; i < monitorItems.size(); i++) {
                                                String dataString = monitorItems.get(i).getData();
                                                data = data + dataString;
                                            }
                                            try {
                                                byte[] src = data.getBytes("ISO-8859-1");
                                                byte[] decodeData = Base64.decode(src, Base64.DEFAULT);
                                                view.showImage(decodeData);
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }
                                } else if (DeviceManager.isCurrentLucyOrViva()) {
                                    try {
                                        if (!TextUtils.isEmpty(dataItem.getData())) {
                                            byte[] src = dataItem.getData().getBytes("ISO-8859-1");
                                            byte[] decodeData = Base64.decode(src, Base64.DEFAULT);
                                            view.showImage(decodeData);
                                        }

                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int error, String errorMessage) {
            }
        });
    }


   /**
    * Sends the country code derived from the current server country, or from its default when none
    * is set.
    */
   public void sendSetting() {
        String countryCode = ScreenUtils.toCountryCode(SettingsStore.getCurServerCountryOrDefault());
        deviceModel.setUserCountry(countryCode);
    }

    /**
     * Requests the paused clean state. The clean-state methods below each send one fixed state in
     * the same way, and none of them handles a reply.
     */
    public void startCleaning() {
        deviceModel.setCleanStatePaused();
    }

    public void stopCleaning() {
        deviceModel.setCleanStateIdle();
    }

    public void resumeCleaning() {
        deviceModel.setCleanStateDocking();
    }

    /**
     * The spot settings are sent as JSON made by GsonInterface.mGson, the same serializer the
     * GET_SPOT_CLEANING_INFO branch uses to parse that bean.
     */
    public void sendSpotInfo(VivaSpotInfoBean spotInfoBean) {
        String sendTo = "";
        sendTo = GsonInterface.mGson.toJson(spotInfoBean);
        deviceModel.startSpotCleaning(sendTo);
    }

    /**
     * Both start and preview hand the stain bean to RobotCommand unchanged.
     */
    public void sendStainInfo(StainCleanInfoBean stainCleanInfoBean) {
        deviceModel.startStainClean(stainCleanInfoBean);
    }

    public void updateStainInfo(StainCleanInfoBean stainCleanInfoBean) {
        deviceModel.previewStainClean(stainCleanInfoBean);
    }


    public void stopModel() {
        // Null-checked because onDestroy can run before setDevice has ever been called. The
        // closed screen's listeners stop: they would go on writing the robot's settings.
        if (deviceModel != null) {
            deviceModel.disconnect();
        }
    }

    /**
     * The base presenter's teardown runs first, and then the device connection is closed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopModel();
    }

    public void startScan() {
        deviceModel.setCleanStateCleaning();
    }

    public void stopScan() {
        deviceModel.setCleanStateStop();
    }

    public void pauseModel() {
        deviceModel.findMe();
    }

    /**
     * Requests ALL_INFO_JSON. The text listener spreads its reply over the status, cleaning,
     * network, error and mode views.
     */
    public void resetModel() {
        deviceModel.getAllInfoJson();
    }

    public void checkForOtaUpdate() {
        requestOtaUpdateInfo();
    }

    /**
     * First OTA step. An error with a current device always sends message 1001 with "0", and error
     * -381 also stores false for that device. A null result does nothing. A non-empty MCU version
     * different from SoftwarePresenter.currentMcuVersion goes on to sendCommand; any other result
     * resets the flag. Example: reported "1.2" against current "1.1" calls sendCommand("1.2"),
     * while reported "1.1" calls resetCleanFlag.
     */
    public void requestOtaUpdateInfo() {
        deviceModel.queryOtaUpdateInfo(new ResultCallback<OTAUpdateInfo>() {
            @Override
            public void onError(int error, String errorMessage) {
                if (DeviceManager.getCurrentDevice() != null) {
                    if (error == -381) {
                        SettingsStore.setBooleanPreference(DeviceManager.getCurrentDevice().iotId, false);
                    }
                    view.sendMessage(1001, "0");
                }
            }

            @Override
            public void onSuccess(OTAUpdateInfo o) {
                if(o != null){
                    if (!TextUtils.isEmpty(o.mcuVersion) && !o.mcuVersion.equals(SoftwarePresenter.currentMcuVersion)) {
                        sendCommand(o.mcuVersion);
                    } else {
                        resetCleanFlag();
                    }
                }

            }
        });
    }

    /**
     * Requests the clean-task state. The text listener handles the reply as CLEAN_TASKS_STATE
     * under key "3".
     */
    public void startMapping() {
        deviceModel.getCleanTasksState();
    }

    /**
     * Requests the robot pose. A GET_LUCY_POSE reply is decoded into a LucyPoseInfo for showPose.
     */
    public void stopMapping() {
        deviceModel.getLucyPose();
    }

    /**
     * Every double quote is removed before the monitor-detail request, so "\"pic_01\"" is sent as
     * pic_01. Null or empty input, or a missing deviceModel, sends nothing.
     */
    public void setDeviceName(String trim) {
        if (deviceModel != null && !TextUtils.isEmpty(trim)) {
            trim = trim.replaceAll("\"", "");
            deviceModel.getMonitorDetail(trim);
        }
    }

    public void sendCustomBytes(byte[] bytes) {
        deviceModel.sendLucyMapPacket(bytes);
    }

    public void sendLucyBytes(byte[] mapData) {
        deviceModel.sendLucyMapFrame(mapData);
    }

    public void sendSpeedBytes(byte[] pose) {
        deviceModel.sendLucyMapSlice(pose);
    }

    public void sendStringCommand(String command) {
        deviceModel.getLucyMap(command);
    }

    /**
     * Builds a room-segmentation request for mapId with LucyMapBuilder and sends it as one
     * map-protocol piece.
     */
    public void sendCommandType(int mapId) {
        byte[] cmd = LucyMapBuilder.getInstance().buildGetRoomSegmentationRequest(mapId);
        deviceModel.sendLucyMapPiece(cmd);
    }

    /**
     * Strips quotes the same way as setDeviceName, but for a monitor-video request, and needs
     * setDevice to have run first. The reply is matched by request id in the GET_MONITOR_VIDEO
     * branch.
     */
    public void setDeviceNameQuoted(String trim) {
        if (!TextUtils.isEmpty(trim)) {
            trim = trim.replaceAll("\"", "");
            deviceModel.getMonitorVideo(trim);
        }
    }


    /**
     * Requests spot-cleaning info. The text listener handles the reply as GET_SPOT_CLEANING_INFO
     * under key "3".
     */
    public void clearMap() {
        deviceModel.getSpotCleaningInfo();
    }

    /**
     * Requests the stain area. The text listener handles the reply as REPORT_STAIN_AREA under key
     * "3".
     */
    public void resetMap() {
        deviceModel.reportStainArea();
    }

    /**
     * Sends two requests in one call. The text listener handles their replies as GET_SYSTEM_CONFIG
     * under key "15" and GET_CUSTOM_CLEAN_PARAM under key "22".
     */
    public void clearHistory() {
        deviceModel.getSystemConfig();
        deviceModel.getCustomCleanParam();
    }


    /**
     * Sends manual-control command "S". MANCTRL replies are received without any view update.
     */
    public void sendStopCommand() {
        deviceModel.setManCtrl("S");
    }

    public void sendCleanParamBytes(byte[] cleanCtrl) {
        deviceModel.sendLucyMapSegment(cleanCtrl);
    }

    public void sendMonitorBytes(byte[] monitorCtrl) {
        deviceModel.sendLucyMapBytes(monitorCtrl);
    }

    /**
     * If building the request throws, the exception is printed and nothing is sent to the device.
     */
    public void sendCleanParams(VivaCleanParams cleanParams) {
        byte[] cleanCtrl = null;
        try {
            cleanCtrl = LucyMapBuilder.getInstance().buildCleanParamsRequest(cleanParams);
            deviceModel.setCustomCleanParam(cleanCtrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces device on every call but builds deviceModel only on the first, so later calls keep
     * commands and listeners bound to the first DeviceBean.
     */
    public void setDevice(DeviceBean deviceBean) {
        device = deviceBean;
        if (null == deviceModel) {
            deviceModel = new RobotCommand(deviceBean);
        }
    }

}
