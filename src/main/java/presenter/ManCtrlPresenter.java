/*
 * Bridges a manual-control screen and a robot reached through RobotCommand: most public methods
 * forward one command or query to cloudClient, while subscribeMessages registers two callbacks
 * that turn device replies into calls on the MultiListener view. Text replies are JSON
 * QLRPDataItem objects dispatched first by their key field and then by cmd. Map replies may be
 * split across several messages; they are gathered in pendingMapItems until the announced count is
 * reached and only then decoded. Cloud mode, read from RobotDetailPresenter3 on every use, decides
 * whether status is requested and parsed as a semicolon list or as JSON.
 */
package presenter;

import android.text.TextUtils;
import android.util.Base64;

import mvp.BasePresenter;
import app.cloud.ResultCallback;
import app.device.command.RobotCommand;
import app.listener2.MultiListener;
import app.lucy.map.LucyMapBuilder;
import app.telemetry.Record;
import app.telemetry.HttpMethod;
import app.telemetry.MapUpdate;
import app.telemetry.ZoneInfo;
import app.telemetry.ZoneType;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.MessageValueReader;
import app.util.NoopReporter;
import app.util.ScreenUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.iot.cloud.sdk.bean.MessageData;
import com.belrero.trifohome.bean.AllInfoJsonBean;
import com.belrero.trifohome.bean.BlowerParamBean;
import com.belrero.trifohome.bean.CleanInfoItem;
import com.belrero.trifohome.bean.CommandKey;
import com.belrero.trifohome.bean.GsonInterface;
import com.belrero.trifohome.bean.LucyPoseInfo;
import com.belrero.trifohome.bean.MoppingBean;
import com.belrero.trifohome.bean.NetInfoBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.bean.viva.VivaCleanParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ManCtrlPresenter extends BasePresenter<MultiListener> implements CommandKey {

    /**
     * Command client bound to the device that was current when the presenter was built; every
     * outgoing command below goes through it.
     */
    private RobotCommand cloudClient;
    /**
     * Chunk buffer shared by the key 8 GET_MAP and key 18 GET_LUCY_MAP handlers, so chunks of
     * those two replies must not arrive interleaved. It is cleared by a chunk with index "0" or by
     * any single-message reply (sum 0).
     */
    private List<QLRPDataItem> pendingMapItems = new ArrayList<>();

    public ManCtrlPresenter(MultiListener view) {
        super(view);
        if (cloudClient == null) {
            // Binds to DeviceManager.getCurrentDevice() once, so a later device switch does not
            // reach this presenter.
            cloudClient = new RobotCommand(DeviceManager.getCurrentDevice());
        }
    }

    private boolean isCloudMode() {
        // Not cached: the mode is read at each call, so the request chosen in switchDriveMode and
        // the parsing done in the reply handler each see the mode current at that moment.
        return RobotDetailPresenter3.isSweepMode();
    }

    public void sendCleanParams(VivaCleanParams viva) {
        try {
            // Encodes the parameters into bytes with LucyMapBuilder; a failure while building or
            // sending is printed and nothing is sent.
            byte[] mapBuilder = LucyMapBuilder.getInstance().buildCleanParamsRequest(viva);
            cloudClient.setCustomCleanParam(mapBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Subscribe data
    public void subscribeMessages() {
        // Message-type results: only the "reloc_result" key is used, and its value must be an
        // integer string, since Integer.valueOf throws on anything else.
        cloudClient.queryMessages(new ResultCallback<List<MessageData>>() {
            @Override
            public void onSuccess(List<MessageData> data) {
                for (MessageData messageData : data) {
                    String key = messageData.key;
                    String value = MessageValueReader.getInstance().getValueByType(messageData);
                    if (key.equals("reloc_result")) {
                        view.onMultiTab(Integer.valueOf(value));
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });

        // Text-type results: each string is parsed as one QLRPDataItem, and getKey() and getCmd()
        // are compared with equals, so both must be present for dispatch to work.
        cloudClient.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {

                if (!TextUtils.isEmpty(data)) {
                    MultiListener view = ManCtrlPresenter.this.view;

                    // Parse JSON into a QLRPDataItem object
                    QLRPDataItem qlrpDataItem = GsonInterface.mGson.fromJson(data, QLRPDataItem.class);
                    if (qlrpDataItem.getKey().equals("11")) {
                        if (qlrpDataItem.getCmd().equals("ALL_INFO")) {
                            String command = qlrpDataItem.getData();

                            // In cloud mode the semicolon form is ignored, because that mode
                            // requests ALL_INFO_JSON instead.
                            if (isCloudMode()) {
                                return;
                            }
                            String[] strings = null;
                            try {
                                // String.split drops trailing empty fields, so "a;b;;" yields two
                                // elements; a short list then makes later index reads throw.
                                // Example "1;20;35;80;n;ip;mac;x;2;y;s;z;3;1": status 1 goes to
                                // onMultiRead, "n;ip;mac" to onMultiName, "s" to onMultiQuery, "2"
                                // to onMultiYield, 3 to onMultiPage and 1 to onMultiCount.
                                strings = command.split(";");
                                CleanInfoItem cleanInfo = new CleanInfoItem();
                                cleanInfo.setCleanStatus(strings[0]);
                                cleanInfo.setCleanArea(strings[1]);
                                cleanInfo.setCleanTime(strings[2]);
                                cleanInfo.setLeftBattery(strings[3]);

                                view.onMultiRead(strings[0]);
                                view.onMultiName(strings[4] + ";" + strings[5] + ";" + strings[6]);

                                try {
                                    String tempRtmpInfo = strings[10];
                                    // An empty field 10 skips only the stream info callback; the
                                    // blower callback and the optional fields 12 and 13 still run.
                                    if (!TextUtils.isEmpty(tempRtmpInfo)) {
                                        view.onMultiQuery(tempRtmpInfo);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Fields 0 to 8 are required: fewer than nine elements throws here
                                // or above, the outer catch returns, and fields 12 and 13 are
                                // never read.
                                view.onMultiYield(strings[8]);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }

                            // Fields 12 and 13 are optional: a missing index or a non-numeric
                            // value is caught without logging, and field 13 is tried even when
                            // field 12 fails.
                            try {
                                String mTempRealTimeMap = strings[12];
                                if (!TextUtils.isEmpty(mTempRealTimeMap)) {
                                    view.onMultiPage(Integer.valueOf(mTempRealTimeMap));
                                }
                            } catch (Exception e) {

                            }

                            try {
                                String bottLocateString = strings[13];
                                int bottLocate = Integer.valueOf(bottLocateString);
                                view.onMultiCount(bottLocate);
                            } catch (Exception e) {

                            }

                        } else if (qlrpDataItem.getCmd().equals("ALL_INFO_JSON")) {
                            String command = qlrpDataItem.getData();
                            try {

                                // Handled only in cloud mode, the reverse of the ALL_INFO branch.
                                if (isCloudMode()) {
                                    if (!TextUtils.isEmpty(command)) {
                                        AllInfoJsonBean bean = GsonInterface.mGson.fromJson(command, AllInfoJsonBean.class);
                                        if (bean != null) {
                                            view.onMultiRead(bean.getClean_state());

                                            //Network name and IP
                                            NetInfoBean netInfoBean = new NetInfoBean();
                                            netInfoBean.setIpAddress(bean.getIp_addr());
                                            netInfoBean.setMacAddress(bean.getMac());
                                            netInfoBean.setWifiName(bean.getSsid());
                                            view.onMultiNetInfo(netInfoBean);

                                            // Builds the error text by delegating to the static
                                            // helper on RobotVivaDetailPresenter.
                                            String allInfo = RobotVivaDetailPresenter.buildErrorList(bean);
                                            view.onMultiHost(allInfo);

                                            //Clean mode
                                            view.onMultiQuery(bean.getClean_mode());

                                            // Blower mode
                                            view.onMultiYield(bean.getManual_blower());

                                            //Map id
                                            view.onMultiPage(Integer.valueOf(bean.getCurrent_map_id()));

                                            //Status of re-location
                                            view.onMultiCount(Integer.valueOf(bean.getReloc_status()));

                                            //  Do not disturb state
                                            view.onMultiKey(bean.getDonot_disturb_state());

                                            // Clean type
                                            view.onMultiLevel(Integer.parseInt(bean.getClean_type()));
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (qlrpDataItem.getKey().equals("10")) {
                        // Stream and voice-talk replies are ignored when their data is empty; only
                        // RTMP_PARAM and VOICETALK_PARAM reach the view.
                        if (!TextUtils.isEmpty(qlrpDataItem.getData())) {
                            if (qlrpDataItem.getCmd().equals("RTMP_PARAM")) {
                                view.onMultiTitle(qlrpDataItem.getData());
                            } else if (qlrpDataItem.getCmd().equals("RTMP_THROB")) {
                            } else if (qlrpDataItem.getCmd().equals("RTSP_THROB")) {
                            } else if (qlrpDataItem.getCmd().equals("VOICETALK_PARAM")) {
                                view.onMultiWrite(qlrpDataItem.getData());
                            }
                        }
                    } else if (qlrpDataItem.getKey().equals("8")) {
                        if (qlrpDataItem.getCmd().equals("GET_MAP")) {
                            String mapData = "";
                            // sum is the chunk count announced by the device; 0 means the whole
                            // map is in this one message.
                            int sum = Integer.valueOf(qlrpDataItem.getSum());

                            if (sum == 0) {
                                // A single-message map discards any half-collected chunks before
                                // decoding.
                                pendingMapItems.clear();
                                String mapObjects = qlrpDataItem.getData();
                                mapData = ScreenUtils.decodeMapData(mapObjects);
                                view.onMultiResult(mapData);
                            } else {
                                // Index "0" starts a new reassembly, dropping leftovers from an
                                // unfinished earlier one.
                                if (qlrpDataItem.getIndex().equals("0")) {
                                    pendingMapItems.clear();
                                }
                                pendingMapItems.add(qlrpDataItem);
                                // Chunks are joined in arrival order, not sorted by index.
                                // Example: sum 3 with chunks "ab", "cd", "ef" arriving in that
                                // order gives "abcdef", which is decoded once on the third chunk.
                                // The buffer is left full until the next index 0 or sum 0 reply.
                                if (pendingMapItems.size() == sum) {
                                    for (int i = 0; i < pendingMapItems.size(); i++) {
                                        QLRPDataItem chunk = pendingMapItems.get(i);
                                        String mapObjects = chunk.getData();
                                        mapData += mapObjects;
                                    }
                                    // Decoding happens only on the full concatenation, because a
                                    // chunk boundary need not fall on a unit that decodeMapData
                                    // can take alone.
                                    mapData = ScreenUtils.decodeMapData(mapData);
                                    view.onMultiResult(mapData);
                                }
                            }
                        }
                    } else if (qlrpDataItem.getKey().equals("13")) {
                        // Spiral status is forwarded only when its data is not empty.
                        if (qlrpDataItem.getCmd().equals("SPIRAL_STATUS")) {
                            String spiral = qlrpDataItem.getData();
                            if (!TextUtils.isEmpty(spiral)) {
                                view.onMultiJob(spiral);
                            }
                        }
                    } else if (qlrpDataItem.getKey().equals("14")) {
                        // Talk start and stop replies pass their data to the view unchecked, even
                        // when empty.
                        if (qlrpDataItem.getCmd().equals("START_TALK")) {
                            String start = qlrpDataItem.getData();
                            view.onMultiOpen(start);
                        } else if (qlrpDataItem.getCmd().equals("STOP_TALK")) {
                            String stop = qlrpDataItem.getData();
                            view.onMultiClose(stop);
                        }
                    } else if (qlrpDataItem.getKey().equals("17")) {
                        if (qlrpDataItem.getCmd().equals("SET_TEST_BOT")) {
                            String testInfo = qlrpDataItem.getData();
                            // SET_TEST_BOT and GET_TEST_BOT are reported alike and both go to
                            // onMultiHostName, so the view sees the same blower settings after a
                            // set or a query.
                            NoopReporter.getInstance().report("Blower set json SET_TEST_BOT =" + testInfo);
                            view.onMultiHostName(testInfo);
                        } else if (qlrpDataItem.getCmd().equals("GET_TEST_BOT")) {
                            String testInfo = qlrpDataItem.getData();
                            NoopReporter.getInstance().report("Blower set json GET_TEST_BOT=" + testInfo);
                            view.onMultiHostName(testInfo);
                        }
                    } else if (qlrpDataItem.getKey().equals("15")) {
                        if (qlrpDataItem.getCmd().equals("GET_SYSTEM_CONFIG")) {
                            String change = qlrpDataItem.getData();
                            // System configuration text goes to onMultiChanged as it is.
                            view.onMultiChanged(change);
                        }
                    } else if (qlrpDataItem.getKey().equals("18")) {
                        if (qlrpDataItem.getCmd().equals("GET_LUCY_MAP")) {
                            // Replies whose request id differs from the one held by ScreenUtils
                            // are dropped without touching the chunk buffer.
                            if (qlrpDataItem.getRequestid()
                                    .equalsIgnoreCase(ScreenUtils.getRequestId())) {
                                String dataStr = "";
                                int sum = Integer.valueOf(qlrpDataItem.getSum());
                                if (sum == 0) {
                                    pendingMapItems.clear();
                                    dataStr = qlrpDataItem.getData();
                                    // The data is Base64 text of LZ4-compressed bytes; the
                                    // uncompressed length comes with the message and sizes the
                                    // output.
                                    byte[] bytes = ScreenUtils.decompressLz4(Base64.decode(dataStr, Base64.DEFAULT),
                                            qlrpDataItem.getLz4_source_size(), "manctrlMap0");
                                    view.onMultiBytes(bytes);
                                } else {
                                    // Stays 0 until the set is complete; the loop then keeps the
                                    // size from the last chunk in the list.
                                    int lz4SourceSize = 0;
                                    if (qlrpDataItem.getIndex().equals("0")) {
                                        pendingMapItems.clear();
                                    }
                                    pendingMapItems.add(qlrpDataItem);
                                    if (pendingMapItems.size() == sum) {
                                        for (int i = 0; i < pendingMapItems.size(); i++) {
                                            QLRPDataItem chunk = pendingMapItems.get(i);
                                            String mapObjects = chunk.getData();
                                            dataStr += mapObjects;
                                            lz4SourceSize = pendingMapItems.get(i).getLz4_source_size();
                                        }
                                        // The Base64 pieces are joined before decoding, so a chunk
                                        // boundary may fall inside a Base64 group.
                                        byte[] bytes = ScreenUtils.decompressLz4(Base64.decode(dataStr, Base64.DEFAULT),
                                                lz4SourceSize, "manctrlMapN");
                                        view.onMultiBytes(bytes);
                                    }
                                }
                            }
                        } else if (qlrpDataItem.getCmd().equals("GET_LUCY_POSE")) {
                            String poseData = qlrpDataItem.getData();
                            if (!TextUtils.isEmpty(poseData)) {
                                try {
                                    // ISO-8859-1 maps each char to one byte, turning the Base64
                                    // text into bytes without change.
                                    byte[] bytes = Base64.decode(poseData.getBytes("ISO-8859-1"), Base64.DEFAULT);
                                    if (bytes != null) {
                                        Record envelope = Record.fromBytes(bytes);
                                        if (envelope != null) {
                                            LucyPoseInfo poseInfo = new LucyPoseInfo();
                                            // Robot and dock poses are each copied as x, y and
                                            // theta into one LucyPoseInfo for a single onMultiPose
                                            // call.
                                            poseInfo.setRobotPosX(envelope.getRobotPose().getX());
                                            poseInfo.setRobotPosY(envelope.getRobotPose().getY());
                                            poseInfo.setRobotrotation(envelope.getRobotPose().getTheta());

                                            poseInfo.setDockPosX(envelope.getDockPose().getX());
                                            poseInfo.setDockPosY(envelope.getDockPose().getY());
                                            poseInfo.setDockRotation(envelope.getDockPose().getTheta());
                                            view.onMultiPose(poseInfo);
                                        }
                                    }
                                } catch (UnsupportedEncodingException | InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (qlrpDataItem.getCmd().equals("LUCY_MAP_MGR")) {
                            String mapData = qlrpDataItem.getData();
                            if (!TextUtils.isEmpty(mapData)) {
                                try {
                                    // Map-manager replies are Base64 plus LZ4 like GET_LUCY_MAP,
                                    // but come in one message and are not matched against the
                                    // request id.
                                    byte[] bytes = ScreenUtils.decompressLz4(Base64.decode(mapData, Base64.DEFAULT),
                                            qlrpDataItem.getLz4_source_size(), " manctrl GET_LUCY_MAP_MGR");
                                    if (bytes != null) {
                                        // Parse the map manager response
                                        MapUpdate apiData = MapUpdate.parseFrom(bytes);
                                        if (apiData != null) {
                                            int requestResourceName = apiData.getResource();
                                            // A GET reaches the view only with status 200 and
                                            // resource 2; resource 3 is read and nothing is sent
                                            // on.
                                            if (apiData.getMode() == HttpMethod.GET
                                                    && apiData.getStatusCode() == 200) {
                                                if (requestResourceName == 2) {
                                                    ZoneInfo zoneInfo = apiData.getMapPaths();
                                                    view.onMultiDevice(zoneInfo);
                                                } else if (requestResourceName == 3) {
                                                    apiData.getMapList();
                                                }
                                            } else if (apiData.getMode() == HttpMethod.POST) {
                                                ZoneInfo zoneInfo = apiData.getMapPaths();
                                                if (zoneInfo.getTypeValue() == ZoneType.PATROL_ROUTE.getNumber()) {
                                                    view.onMultiDevice(zoneInfo);
                                                }
                                            }
                                        }
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (qlrpDataItem.getKey().equals("2")) {
                        // Keys 2 and 3 both send non-empty mopping data to onMultiWrite2, so a set
                        // reply and a query reply look the same to the view.
                        if (!TextUtils.isEmpty(qlrpDataItem.getData())) {
                            if (qlrpDataItem.getCmd().equals("MANUAL_MOPPING_MODE")) {
                                view.onMultiWrite2(qlrpDataItem.getData());
                            }
                        }
                    } else if (qlrpDataItem.getKey().equals("3")) {
                        if (!TextUtils.isEmpty(qlrpDataItem.getData())) {
                            if (qlrpDataItem.getCmd().equals("GET_MANUAL_MOPPING_MODE")) {
                                view.onMultiWrite2(qlrpDataItem.getData());
                            }
                        }
                    } else if (qlrpDataItem.getKey().equals("22")) {
                        // GET and SET replies are decoded in the same way and both refresh the
                        // view through onMultiCleanParams.
                        if (qlrpDataItem.getCmd().equals("GET_CUSTOM_CLEAN_PARAM")) {
                            String customClean = qlrpDataItem.getData();
                            if (!TextUtils.isEmpty(customClean)) {
                                // Base64 text to bytes; parseCleanParams reverses the encoding
                                // that sendCleanParams uses for outgoing parameters.
                                byte[] bytes = Base64.decode(customClean.getBytes(), Base64.DEFAULT);
                                VivaCleanParams cleanParams = LucyMapBuilder.getInstance().parseCleanParams(bytes);
                                view.onMultiCleanParams(cleanParams);
                            }
                        }else if (qlrpDataItem.getCmd().equals("SET_CUSTOM_CLEAN_PARAM")) {
                            String customClean = qlrpDataItem.getData();
                            if (!TextUtils.isEmpty(customClean)) {
                                byte[] bytes = Base64.decode(customClean.getBytes(), Base64.DEFAULT);
                                VivaCleanParams cleanParams = LucyMapBuilder.getInstance().parseCleanParams(bytes);
                                view.onMultiCleanParams(cleanParams);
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

    /**
     * Forwards the string unchanged to startTalk; a START_TALK reply is handled under key 14 and
     * reaches onMultiOpen.
     */
    public void sendJsonCommand(String data) {

        String payload = data;
        cloudClient.startTalk(payload);
    }

    public void sendMoveVector(float targetX, float targetY) {
        // Passes the target coordinates to sendAToBPoint as given, with no range check here.
        cloudClient.sendAToBPoint(targetX, targetY);
    }

    public void requestStatus() {
        // Calls setCleanStateStop on the device.
        cloudClient.setCleanStateStop();
    }

    public void sendRawCommand(String command) {
        // Sends any string through setManBlower, the same call used by the fixed-value methods
        // further down.
        cloudClient.setManBlower(command);
    }

    //Free up resources
    public void release() {
        // Destroys the client returned by cloudClient.getClient(); cloudClient itself stays
        // assigned afterwards.
        if (cloudClient != null) {
            cloudClient.getClient().destroy();
        }
    }

    public void sendSpiralCommand(String command) {
        // Forwards the string to stopTalk; a STOP_TALK reply reaches onMultiClose.
        cloudClient.stopTalk(command);
    }

    public void startManualControl() {
        // Calls setCleanStateCharging on the device.
        cloudClient.setCleanStateCharging();
    }

    // Request all info, as JSON in cloud mode
    public void switchDriveMode() {
        // The choice here must agree with the reply handler: in cloud mode only ALL_INFO_JSON is
        // parsed, otherwise only ALL_INFO.
        if (isCloudMode()) {
            cloudClient.getAllInfoJson();
        } else {
            cloudClient.getAllInfo();
        }
    }

    public void stopMoving() {
        // Queries the voice-talk parameters; a VOICETALK_PARAM reply with data reaches
        // onMultiWrite.
        cloudClient.getVoiceTalkParam();
    }

    public void stopCleaning() {
        // Queries the blower test settings; a GET_TEST_BOT reply reaches onMultiHostName.
        cloudClient.getTestBot();
    }

    public void clearCommand() {
        // Queries the mopping mode with an empty argument; a GET_MANUAL_MOPPING_MODE reply reaches
        // onMultiWrite2.
        cloudClient.getManualMoppingMode("");
    }

    public void stopVideo() {
        // Same call as setVideoEnabled(false).
        cloudClient.setStreamControl(false);
    }

    //Send to device
    public void sendBytes(byte[] bytes) {
        // Sends a request built by LucyMapBuilder as one map slice, with no framing added here.
        cloudClient.sendLucyMapSlice(bytes);
    }

    public void sendText(String data) {
        // The string is passed to getLucyMap; the GET_LUCY_MAP reply is processed only when its
        // request id matches ScreenUtils.getRequestId().
        cloudClient.getLucyMap(data);
    }

    public void reconnect() {
        // Asks for the pose; a GET_LUCY_POSE reply decodes into robot and dock positions.
        cloudClient.getLucyPose();
    }

    // Send map editing commands.
    public void sendMapConfig(int mapId) {
        // Four separate slices go out in this fixed order for the same map id: no-go zones,
        // virtual walls, carpet areas, carpet contours.
        sendBytes(LucyMapBuilder.getInstance().buildGetNoGoZoneRequest(mapId));
        sendBytes(LucyMapBuilder.getInstance().buildGetVirtualWallRequest(mapId));
        sendBytes(LucyMapBuilder.getInstance().buildGetCarpetAreaRequest(mapId));
        sendBytes(LucyMapBuilder.getInstance().buildGetCarpetContourRequest(mapId));
    }

    public void startVideo() {
        // Asks the device for its network info.
        cloudClient.getNetInfo();
    }

    // Request map data
    public void requestMap() {
        // A GET_MAP reply under key 8 may come in chunks, which are joined before decodeMapData
        // runs.
        cloudClient.getMap();
    }

    public void disconnect() {
        // Asks for the system configuration; the GET_SYSTEM_CONFIG reply reaches onMultiChanged.
        cloudClient.getSystemConfig();
    }

    public void sendHeartbeat() {
        // Asks for the stream parameters; a non-empty RTMP_PARAM reply reaches onMultiTitle.
        cloudClient.getRtmpParam();
    }

    //  Send angular control command
    public void setAngle(int angle) {
        // The angle is reported and then sent over setManCtrl, the channel that also carries "E"
        // from endManualControl and "K" from sendKeepAlive.
        NoopReporter.getInstance().report("ManCtrlPresenterxx manctrlAngle angle =" + angle);
        // For example, sector 4 (ahead) is sent as "ANGLE:4"; 0 is the neutral stop.
        String values = "ANGLE:" + angle;
        cloudClient.setManCtrl(values);
    }

    public void stopRotation() {
        // This and the next three methods each send one fixed string through setManBlower;
        // sendRawCommand with the same string has the same effect.
        cloudClient.setManBlower("-1");
    }

    public void rotateRight() {
        cloudClient.setManBlower("2");
    }

    public void setSpeedZero() {
        cloudClient.setManBlower("0");
    }

    public void setSpeedHigh() {
        cloudClient.setManBlower("1");
    }

    // Finish Remote Control
    public void endManualControl() {
        NoopReporter.getInstance().report("ManCtrlPresenterxx manctrlEnd");
        // The return value of this check is not used; the end command below is sent in every case.
        FileUtils2.isEnabledFor("ManCtrlPresenter manctrlEnd");
        cloudClient.setManCtrl("E");
    }

    public void sendKeepAlive() {
        // Sends "K" over the same setManCtrl channel as angle commands.
        cloudClient.setManCtrl("K");
    }

    // Set video stream status
    public void setVideoEnabled(boolean streamControlStatus) {
        // Passes the flag straight to setStreamControl.
        cloudClient.setStreamControl(streamControlStatus);
    }

    public void startRecording() {
        // Calls getRtspThrob on the device; a RTSP_THROB reply is matched under key 10 without
        // reaching the view.
        cloudClient.getRtspThrob();
    }

    public void stopRecording() {
        // Calls getRtmpThrob; a RTMP_THROB reply is matched likewise and goes no further.
        cloudClient.getRtmpThrob();
    }

    //Send blower parameters
    public void sendBlowerParam(BlowerParamBean bean) {
        // A null bean sends nothing and reports nothing.
        if (bean != null) {
            String blowerStr = GsonInterface.mGson.toJson(bean);
            NoopReporter.getInstance().report("Blower set json =" + blowerStr);
            // Removes every backslash from the Gson output, including any written as escapes
            // inside string values, before the text is sent.
            String blowerRequest = blowerStr.replace("\\", "");
            NoopReporter.getInstance().report("Blower set json =" + blowerRequest);
            // A SET_TEST_BOT reply under key 17 echoes the result to onMultiHostName.
            cloudClient.setTestBot(blowerRequest);
        }
    }

    /**
     * Each argument becomes one string field of the serialized MoppingBean; a MANUAL_MOPPING_MODE
     * reply reaches onMultiWrite2.
     */
    public void sendMoppingParam(String mopping_test, String mopping_mode, String mopping_duty, String mopping_peroid) {
        MoppingBean moppingBean = new MoppingBean();
        moppingBean.setMopping_test(mopping_test);
        moppingBean.setMopping_mode(mopping_mode);
        moppingBean.setMopping_duty(mopping_duty);
        moppingBean.setMopping_peroid(mopping_peroid);
        String json = GsonInterface.mGson.toJson(moppingBean);
        cloudClient.setManualMoppingMode(json);
    }

    public void setMoppingOff() {
        // The four presets below keep mopping_test at "0" and duty and period empty; they differ
        // only in mode: "0" here, then "3", "1" and "2".
        sendMoppingParam("0", "0", "", "");
    }

    public void setMoppingSpray() {
        sendMoppingParam("0", "3", "", "");
    }

    public void setMoppingLow() {
        sendMoppingParam("0", "1", "", "");
    }

    public void setMoppingHigh() {
        sendMoppingParam("0", "2", "", "");
    }
}
