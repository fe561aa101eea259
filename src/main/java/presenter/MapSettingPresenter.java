/*
 * Runs the map-settings screen. setDevice creates one RobotCommand. Pass-through methods hand
 * caller-built frames or strings to different controller send calls, and subscribeToPush decodes
 * the robot's JSON replies for the DeviceStatusListener view. Map-management replies (key "18",
 * the current request id, LUCY_MAP_MGR) are passed on still encoded, together with their LZ4
 * source size, for the view to decode. Key "15" replies carry either the system config or the
 * result of setting the map-manage state. Every sender needs setDevice first; release can be
 * called at any time.
 */
package presenter;

import android.text.TextUtils;

import com.belrero.trifohome.bean.CommandKey;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import app.cloud.ResultCallback;
import app.device.command.RobotCommand;
import app.listener2.DeviceStatusListener;
import app.lucy.map.LucyMapBuilder;
import app.util.NoopReporter;
import app.util.ScreenUtils;
import json.BaseView;
import mvp.BasePresenter;

public class MapSettingPresenter extends BasePresenter<DeviceStatusListener> implements CommandKey {
    private DeviceBean device;
    /**
     * Built by the first setDevice call. Later calls keep this controller.
     */
    private RobotCommand controller;

    public MapSettingPresenter(DeviceStatusListener view) {
        super(view);
    }

    /**
     * The payload senders differ only in which controller method carries the frame; the caller
     * builds the frame.
     */
    public void sendFirstPayload(byte[] frame) {
        controller.sendLucyMapBuffer(frame);
    }

    /**
     * The closed screen's push listener stops: it would go on taking map replies.
     */
    public void release() {
        if (null != controller) {
            controller.disconnect();
        }
    }

    public void sendSecondPayload(byte[] frame) {
        controller.sendLucyMapPacket(frame);
    }

    public void sendThirdPayload(byte[] frame) {
        controller.sendLucyMapFrame(frame);
    }

    public void sendFourthPayload(byte[] frame) {
        controller.sendLucyMapSlice(frame);
    }

    /**
     * The only sender here that builds its own request, a room-segmentation request for the id.
     */
    public void sendSettingQuery(int id) {
        controller.sendLucyMapPiece(LucyMapBuilder.getInstance().buildGetRoomSegmentationRequest(id));
    }

    /**
     * Asks the robot for its system config. The callback handles the GET_SYSTEM_CONFIG reply.
     */
    public void stopController() {
        controller.getSystemConfig();
    }

    public void sendStatePayload(byte[] frame) {
        controller.sendLucyMapPayload(frame);
    }

    public void sendConfigPayload(byte[] frame) {
        controller.sendLucyMapSegment(frame);
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
        if (null == controller) {
            controller = new RobotCommand(device);
        }
    }

    /**
     * Sends the zone id string as the map-manage state. The callback passes the
     * SET_MAP_MANAGE_STATE reply text to onStatusError.
     */
    public void sendStringCommand(String sczoneid) {
        controller.setMapManageState(sczoneid);
    }

    public void sendBytesCommand(byte[] frame) {
        controller.sendLucyMapChunk(frame);
    }

    public void subscribeToPush() {
        controller.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (!TextUtils.isEmpty(message)) {
                    QLRPDataItem item = BaseView.GSON.fromJson(message, QLRPDataItem.class);
                    if (item == null) {
                        return;
                    }
                    String key = item.getKey();
                    // This test comes before the "15" check. A key "18" reply with another request
                    // id goes to the else branch, does not match "15", and is dropped.
                    if ((key.equals("18") && item.getRequestid().equals(ScreenUtils.getRequestId()))) {
                        if (item.getCmd().equals("LUCY_MAP_MGR")) {
                            NoopReporter.getInstance().report("on delete ET_LUCY_MAP_MGR item.getCmd().equals(CommandKey.GET_LUCY_MAP_MGR)");
                            String data = item.getData();
                            // Unlike the key "15" branch, empty data is not filtered out here. The
                            // view gets the encoded text and the LZ4 source size and decodes them
                            // itself.
                            view.onStatusChanged(data, item.getLz4_source_size());
                        }
                    } else if (item.getKey().equals("15")) {
                        String data = item.getData();
                        if (!TextUtils.isEmpty(data)) {
                            // The inner empty checks repeat this outer one, so empty data never
                            // reaches either command.
                            if (item.getCmd().equals("GET_SYSTEM_CONFIG")) {
                                //系统配置参数
                                if (!TextUtils.isEmpty(data)) {
                                    DeveloperSystemConfigBean deveSystemConfig = ScreenUtils.parseSystemConfig(data);
                                    // onStatusError receives the config's enable_map_manage value;
                                    // this is not an error.
                                    view.onStatusError(deveSystemConfig.getEnable_map_manage());
                                }
                            } else if (item.getCmd().equals("SET_MAP_MANAGE_STATE")) {
                                if (!TextUtils.isEmpty(data)) {
                                    view.onStatusError(data);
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
}
