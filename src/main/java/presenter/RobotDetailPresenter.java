/*
 * Runs the robot detail screen's schedules, custom clean plans, clean parameters and map list.
 * setDevice picks a schedule command by product: ClockScheduleCommands, CustomCleanPlanCommand or
 * TaskScheduleCommand. For the last two it also creates a RobotCommand for map and config traffic.
 * setPushListener registers a callback on the schedule command that routes each push to the
 * SceneDataListener view. Products accepted by DeviceManager.isEmmaId push binary frames parsed by
 * FrameParser; all others push JSON QLRPDataItems, dispatched by key and command, and key "18" map
 * replies go to handleLucyMap.
 */
package presenter;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import com.orhanobut.logger.Logger;
import com.belrero.trifohome.bean.ClockInfoItem;
import com.belrero.trifohome.bean.ClockInfoItemListForUpdate;
import com.belrero.trifohome.bean.ClockInfoItemListForUpdate.ClockInfoItemForUpdate;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.bean.viva.VivaCleanParams;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import app.cloud.ResultCallback;
import app.device.command.ClockScheduleCommands;
import app.device.command.CustomCleanPlanCommand;
import app.device.command.RobotCommand;
import app.device.command.ScheduleCommand;
import app.device.command.TaskScheduleCommand;
import app.listener2.SceneDataListener;
import app.lucy.map.LucyMapBuilder;
import app.telemetry.HttpMethod;
import app.telemetry.MapUpdate;
import app.telemetry.Report;
import app.telemetry.Track;
import app.telemetry.ZoneList;
import app.util.ClockCodec;
import app.util.ClockTimeUtils;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.NetworkUtils;
import app.util.NoopReporter;
import app.util.ScreenUtils;
import protocol.DataFrame;
import protocol.FrameParser;
import json.BaseView;
import mvp.BasePresenter;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class RobotDetailPresenter extends BasePresenter<SceneDataListener> {
    /**
     * The schedule channel chosen by setDevice. It is null until then, so setPushListener,
     * sendCommand and an online checkConnection need setDevice first.
     */
    private ScheduleCommand listener;
    /**
     * Null for isEmmaId devices. stopController and release check for null, but sendLucyCommand
     * does not, so it needs a device that got a controller.
     */
    private RobotCommand controller;
    /**
     * The push callback reads this to choose binary or JSON parsing, so setDevice must run before
     * pushes arrive.
     */
    private DeviceBean device;

    public RobotDetailPresenter(SceneDataListener view) {
        super(view);
    }

    /**
     * Decodes the GET_CUSTOM_CLEAN_PLAN data string with ClockCodec into a ZoneList and passes it
     * to onDeviceInfo without any checks.
     */
    private void handleWrapper(QLRPDataItem item) {
        String data = item.getData();
        ZoneList info = ClockCodec.decodeSchedule(data);
        view.onDeviceInfo(info);
    }

    /**
     * Acts only on GET replies with result 200. Resource 0 builds the map list; resources 1 to 3
     * only log or read values. A parse failure is logged and the view gets nothing.
     */
    private void handleLucyMap(QLRPDataItem item) {
        NoopReporter.getInstance().report("lucylucy map ET_LUCY_MAP_MGR item.getCmd().equals(CommandKey.GET_LUCY_MAP_MGR)");
        String data = item.getData();
        if (!TextUtils.isEmpty(data)) {
            MapUpdate mapUpdate = null;
            try {
                // The data is Base64-decoded, LZ4-decompressed to lz4_source_size and then parsed
                // as a MapUpdate protobuf. A null decompression skips everything after it.
                byte[] orgdata = ScreenUtils.decompressLz4(Base64.decode(data, Base64.DEFAULT), item.getLz4_source_size(), "robotdetailPresenter GET_LUCY_MAP_MGR");
                if (orgdata != null) {
                    mapUpdate = MapUpdate.parseFrom(orgdata);
                    if (mapUpdate != null) {
                        int type = mapUpdate.getResource();
                        NoopReporter.getInstance().report("lz4 org data type *$$$$$$$$ =" + ScreenUtils.describeDataType(type));

                        NoopReporter.getInstance().report("lucylucy map ET_LUCY_MAP_MGR type = " + type + " getCommand =" + mapUpdate.getMode() + " result = " + mapUpdate.getStatusCode());
                        if (mapUpdate.getMode() == HttpMethod.GET) {
                            if (mapUpdate.getStatusCode() == 200) {
                                switch (type) {
                                    case 0:
                                        // A null track skips onMapList altogether, while an empty
                                        // track still delivers an empty list.
                                        Track track = mapUpdate.getMapList();
                                        if (track != null) {
                                            List<Report> list = track.getEntries();
                                            ArrayList<LucyMapManageInfoBean> mapList = new ArrayList<>();
                                            // One entry per report (LucyMapManageInfoBean.fromMapEntry),
                                            // in entry order. An empty entry list still delivers an
                                            // empty list to onMapList.
                                            for (int i = 0; i < list.size(); i++) {
                                                mapList.add(LucyMapManageInfoBean.fromMapEntry(list.get(i)));
                                            }
                                            view.onMapList(mapList);
                                        }
                                        break;
                                    case 1:
                                        NoopReporter.getInstance().report("on delete GET_LUCY_MAP_MGR type = 1");
                                        break;
                                    case 2:
                                        NoopReporter.getInstance().report("lucylucy map ET_LUCY_MAP_MGR type = 2");
                                        // Resource 2 only logs the zone id of the map paths; the
                                        // view is not called.
                                        FileUtils2.logNogozone("updateLucyMapManagerPath setPushListenerLucyMapType.MapManageType.MAP_PATH mapid= " + mapUpdate.getMapPaths().getZoneId());
                                        break;
                                    case 3:
                                        mapUpdate.getPathCommand();
                                        break;
                                }
                            }
                        }
                    }
                }

            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used for SET_CUSTOM_CLEAN_PLAN replies. The view gets the same onEmpty signal as a
     * successful SET_TASK.
     */
    private void handleMapDelete(QLRPDataItem item) {
        view.onEmpty();
    }

    public void setPushListener() {
        // The callback is registered on the schedule command, not the controller. Every reply this
        // screen's view receives, including key "18" map replies, comes through this callback.
        listener.requestInfo(new ResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (!TextUtils.isEmpty(message)) {
                    Logger.d("AddClockPresenter setPushListener  s = " + message);
                    if (!TextUtils.isEmpty(message)) {
                        Logger.d("CleanClockPresenter setPushListener  s = " + message);
                        // these devices push binary frames instead of JSON
                        if (DeviceManager.isEmmaId(device.productId)) {
                            // ISO-8859-1 maps each char from 0 to 255 to exactly one byte. So if
                            // the string holds one byte per char, the frame bytes come back
                            // unchanged.
                            byte[] bytes = message.getBytes(Charset.forName("ISO-8859-1"));
                            DataFrame frame = FrameParser.getInstance().parse(bytes);
                            if (null != frame) {
                                byte type = frame.getType();
                                byte command = frame.getSubType();
                                byte subcommand = frame.getSubCommand();
                                byte[] payload = frame.getPayload();
                                // Only frames of type 0x03, subtype 0x06 and subcommand 0x0a reach
                                // the view, which gets the raw payload through onDataReceived.
                                // Other frames, and a null parse, are dropped.
                                if (type == 0x03) {
                                    if (command == 0x06) {
                                        switch (subcommand) {
                                            case 0x0a:
                                                view.onDataReceived(payload);
                                                break;
                                        }
                                    }
                                }
                            }
                        } else {

                            Gson gson = BaseView.GSON;

                            QLRPDataItem item = gson.fromJson(message, QLRPDataItem.class);

                            // JSON pushes are dispatched by key. Key "5" carries schedule and
                            // clean-plan commands, "22" carries clean parameters and "18" carries
                            // map replies; other keys are ignored.
                            if (item.getKey().equals("5")) {
                                if (item.getCmd().equals("GET_TASK")) {
                                    String data = item.getData();
                                    // The data field is itself JSON, so it is parsed a second time
                                    // into the update-list shape.
                                    ClockInfoItemListForUpdate clockInfoItemListForUpdate = gson.fromJson(data, ClockInfoItemListForUpdate.class);
                                    List<ClockInfoItemForUpdate> clockInfoItemLists = clockInfoItemListForUpdate.getClockInfoItemList();
                                    List<ClockInfoItem> finalList = new ArrayList<>();
                                    // Each update entry becomes one ClockInfoItem in the same
                                    // order, with isStatusOn mapped to setStatus. Only the time is
                                    // converted, by ClockTimeUtils.parseClockMillis. An empty list
                                    // still calls onClockList.
                                    for (int i = 0; i < clockInfoItemLists.size(); i++) {
                                        ClockInfoItem clockInfoItem = new ClockInfoItem();
                                        ClockInfoItemForUpdate clockInfoItemForUpdate = clockInfoItemLists.get(i);
                                        clockInfoItem.setMode(clockInfoItemForUpdate.getMode());
                                        clockInfoItem.setId(clockInfoItemForUpdate.getId());
                                        clockInfoItem.setRepeat(clockInfoItemForUpdate.getRepeat());
                                        clockInfoItem.setStatus(clockInfoItemForUpdate.isStatusOn());
                                        clockInfoItem.setTime(ClockTimeUtils.parseClockMillis(clockInfoItemForUpdate.getTime()));
                                        clockInfoItem.setMopping_mode(clockInfoItemForUpdate.getMopping_mode());
                                        clockInfoItem.setInvalid(clockInfoItemForUpdate.isInvalid());
                                        clockInfoItem.setCleanArea(clockInfoItemForUpdate.getCleanArea());
                                        finalList.add(clockInfoItem);
                                    }
                                    view.onClockList(finalList);
                                } else if (item.getCmd().equals("SET_TASK")) {
                                    // Only the exact data "OK" counts as success. Any other
                                    // SET_TASK reply is ignored.
                                    if (item.getData().equals("OK")) {
                                        view.onEmpty();
                                    }
                                } else if ("SET_CUSTOM_CLEAN_PLAN".equals(item.getCmd())) {
                                    handleMapDelete(item);
                                } else if ("GET_CUSTOM_CLEAN_PLAN".equals(item.getCmd())) {
                                    handleWrapper(item);
                                }
                            } else if ("22".equals(item.getKey())) {
                                // GET and SET replies both carry Base64 clean parameters, parsed
                                // the same way and sent to the same onCleanParams. The view cannot
                                // tell which call produced them.
                                if ("GET_CUSTOM_CLEAN_PARAM".equals(item.getCmd())) {
                                    String data = item.getData();
                                    if (!TextUtils.isEmpty(data)) {
                                        byte[] src = Base64.decode(data.getBytes(), Base64.DEFAULT);
                                        VivaCleanParams vivaCleanParams = LucyMapBuilder.getInstance().parseCleanParams(src);
                                        view.onCleanParams(vivaCleanParams);
                                    }
                                }else if ("SET_CUSTOM_CLEAN_PARAM".equals(item.getCmd())) {
                                    String data = item.getData();
                                    if (!TextUtils.isEmpty(data)) {
                                        byte[] src = Base64.decode(data.getBytes(), Base64.DEFAULT);
                                        VivaCleanParams vivaCleanParams = LucyMapBuilder.getInstance().parseCleanParams(src);
                                        view.onCleanParams(vivaCleanParams);
                                    }
                                }
                            }else if (item.getKey().equals("18")) {
                                handleLucyMap(item);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int errCode, String message) {

            }
        });
    }


    /**
     * Passes the schedule data string unchanged to the schedule command.
     */
    public void sendCommand(String data) {
        listener.setSchedule(data);
    }

    /**
     * With no network it shows error code 26212 with an empty message and sends nothing. Otherwise
     * it asks the schedule command for the schedule.
     */
    public void checkConnection() {
        if (!NetworkUtils.isNetworkConnected(view.getContext2())) {
            showError(26212, "");
        } else {
            listener.getSchedule();
        }
    }

    /**
     * Requests the system config. It does nothing for devices that got no controller.
     */
    public void stopController() {
        if (null != controller) {
            controller.getSystemConfig();
        }
    }

    /**
     * Requests the map list. handleLucyMap turns map-list replies (GET, status 200, resource 0)
     * into onMapList.
     */
    public void sendLucyCommand() {
        controller.sendLucyMapFrame(LucyMapBuilder.getInstance().buildGetMapListRequest());
    }

    /**
     * Either channel may be null, so this may run before setDevice. setDevice calls it first to
     * drop the previous device's channels.
     */
    public void release() {
        if (null != listener) {
            listener.disconnect();
        }
        if (null != controller) {
            controller.disconnect();
        }
    }

    public void setDevice(DeviceBean device) {
        // Releasing first disconnects the old channels before the new ones replace them. A
        // callback registered by setPushListener stays on the old command, so setPushListener must
        // be called again after this.
        release();
        this.device = device;
        // isEmmaId devices get only a clock schedule channel and no controller. isCurrentViva
        // takes no argument, so the middle branch depends on DeviceManager's own state rather than
        // on this device.
        if (DeviceManager.isEmmaId(device.productId)) {
            listener = new ClockScheduleCommands(device);
            controller = null;
        } else if (DeviceManager.isCurrentViva()) {
            listener = new CustomCleanPlanCommand(device);
            controller = new RobotCommand(device);
        } else {
            listener = new TaskScheduleCommand(device);
            controller = new RobotCommand(device);
        }
    }
}
