/*
 * Runs the map-management screen. setDevice creates one RobotCommand for the device. The send
 * methods build map requests with the LucyMapBuilder singleton and pass the bytes to that
 * controller. subscribeToPush registers a callback that decodes the robot's JSON replies and
 * forwards them to the HomeViewListener view. Only replies with key "18", the current ScreenUtils
 * request id and the LUCY_MAP_MGR command are used; their data is Base64-decoded, LZ4-decompressed
 * and parsed as a MapUpdate protobuf. The controller is the only state the methods share, and
 * release disconnects it when the screen closes.
 */
package presenter;

import android.text.TextUtils;
import android.util.Base64;

import com.google.protobuf.InvalidProtocolBufferException;
import com.belrero.trifohome.bean.CommandKey;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import app.cloud.ResultCallback;
import app.device.command.RobotCommand;
import app.listener2.HomeViewListener;
import app.lucy.map.LucyMapBuilder;
import app.telemetry.HttpMethod;
import app.telemetry.MapUpdate;
import app.telemetry.ZoneInfo;
import app.util.NoopReporter;
import app.util.ScreenUtils;
import json.BaseView;
import mvp.BasePresenter;

public class MapManagePresenter extends BasePresenter<HomeViewListener> implements CommandKey {
    private DeviceBean device;
    /**
     * Created by the first setDevice call and kept after that. A later setDevice with another
     * device leaves this controller bound to the first device.
     */
    private RobotCommand controller;

    public MapManagePresenter(HomeViewListener view) {
        super(view);
    }

    /**
     * Does nothing until setDevice has created the controller, so it may be called before or
     * without setDevice. The closed screen's push listener stops: it would go on taking map
     * replies into the closed screen.
     */
    public void release() {
        if (null != controller) {
            controller.disconnect();
        }
    }

    /**
     * Sends two requests for the given map id, carpet area first and then carpet contour, both
     * through sendBytes.
     */
    public void sendMapQueries(int mapid) {
        sendBytes(LucyMapBuilder.getInstance().buildGetCarpetAreaRequest(mapid));
        sendBytes(LucyMapBuilder.getInstance().buildGetCarpetContourRequest(mapid));
    }

    /**
     * Asks the robot to refresh the given map. Any reply is handled only by the callback
     * registered in subscribeToPush.
     */
    public void sendMapCommand(int mapid) {
        sendBytes(LucyMapBuilder.getInstance().buildRefreshMapRequest(mapid));
    }

    /**
     * Asks the robot for its map (the detail screen loads it into the session). Like every sender
     * below except release, this needs setDevice first; before that the controller is null and
     * the call throws.
     */
    public void startMapSession() {
        controller.getLucyMap("0");
    }

    /**
     * Every request built here except room segmentation goes out through this method, using
     * sendLucyMapSlice.
     */
    public void sendBytes(byte[] frame) {
        controller.sendLucyMapSlice(frame);
    }

    /**
     * Requests room segmentation for the id. Unlike the other builder requests it uses
     * sendLucyMapPiece, not sendBytes.
     */
    public void sendSetting(int id) {
        controller.sendLucyMapPiece(LucyMapBuilder.getInstance().buildGetRoomSegmentationRequest(id));
    }

    /**
     * Sends six queries for one map in a fixed order: no-go zones, designated areas, virtual walls
     * and no-mopping zones, then carpet area and carpet contour through sendMapQueries.
     */
    public void sendMapRequests(int mapid) {
        sendBytes(LucyMapBuilder.getInstance().buildGetNoGoZoneRequest(mapid));
        sendBytes(LucyMapBuilder.getInstance().buildGetDesignatedAreaRequest(mapid));
        sendBytes(LucyMapBuilder.getInstance().buildGetVirtualWallRequest(mapid));
        sendBytes(LucyMapBuilder.getInstance().buildGetNoMoppingZoneRequest(mapid));
            sendMapQueries(mapid);
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
        // The device is always stored, but a controller is only built when none exists yet.
        if (null == controller) {
            controller = new RobotCommand(device);
        }
    }

    /**
     * Sends a frame the caller has already built straight to sendLucyMapBlock, without using the
     * builder.
     */
    public void sendRawData(byte[] frame) {
        controller.sendLucyMapBlock(frame);
    }

    /**
     * Each message is read as JSON for a QLRPDataItem. Replies that pass the filters are
     * dispatched by mode, status code and resource.
     */
    public void subscribeToPush() {
        controller.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                // Empty messages and items that parse to null are dropped without any view call.
                if (!TextUtils.isEmpty(message)) {
                    QLRPDataItem item = BaseView.GSON.fromJson(message, QLRPDataItem.class);
                    if (item != null) {
                        String key = item.getKey();
                        // Replies with any other key or request id fall through with no effect, so
                        // replies to other requests never reach this screen.
                        if (key.equals("18") && item.getRequestid().equals(ScreenUtils.getRequestId())) {
                            if (item.getCmd().equals("LUCY_MAP_MGR")) {
                                NoopReporter.getInstance().report("ET_LUCY_MAP_MGR item.getCmd().equals(CommandKey.GET_LUCY_MAP_MGR)");
                                String data = item.getData();
                                if (!TextUtils.isEmpty(data)) {
                                    MapUpdate mapUpdate = null;
                                    try {
                                        // The data is Base64-decoded and then LZ4-decompressed to
                                        // the size in lz4_source_size. A null result skips
                                        // parsing.
                                        byte[] orgdata = ScreenUtils.decompressLz4(Base64.decode(data, Base64.DEFAULT), item.getLz4_source_size(), "mapmanager GET_LUCY_MAP_MGR");
                                        if (orgdata != null) {
                                            mapUpdate = MapUpdate.parseFrom(orgdata);
                                            if (mapUpdate != null) {
                                                // result 400 with type 4: no scene info is available
                                                if (mapUpdate.getStatusCode() == 400 && mapUpdate.getResource() == 4) {
                                                    HomeViewListener homeView = view;
                                                    // Passing null tells the view there is no scene. The
                                                    // return skips the mode checks below.
                                                    homeView.onSceneInfo(null);
                                                    return;
                                                } else if (mapUpdate.getMode() == HttpMethod.GET) {
                                                    if (mapUpdate.getStatusCode() == 200) {
                                                        int type = mapUpdate.getResource();
                                                        NoopReporter.getInstance().report("MapManagePresenter GET_LUCY_MAP_MGR type = " + type);
                                                        switch (type) {
                                                            case 2:
                                                                ZoneInfo zoneInfo = mapUpdate.getMapPaths();
                                                                HomeViewListener homeview = view;
                                                                homeview.onDeviceStatus(zoneInfo);
                                                                break;
                                                            case 3:
                                                                mapUpdate.getPathCommand();
                                                                break;
                                                            case 4:
                                                                HomeViewListener homeviewisok = view;
                                                                homeviewisok.onSceneInfo(mapUpdate);
                                                                break;
                                                        }
                                                    }
                                                } else if (mapUpdate.getMode() == HttpMethod.POST) {
                                                    if (mapUpdate.getResource() == 2) {
                                                        HomeViewListener homeView = view;
                                                        homeView.onRefresh();
                                                    } else if (mapUpdate.getResource() == 4) {
                                                        HomeViewListener homeView = view;
                                                        homeView.onSceneInfo(mapUpdate);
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

                }
            }

            @Override
            public void onError(int errCode, String message) {

            }
        });
    }

    /**
     * Pauses cleaning through setCleanStatePaused. It leaves the push listener connected; only
     * release disconnects it.
     */
    public void stopSession() {
        controller.setCleanStatePaused();
    }
}
