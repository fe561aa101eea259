/*
 * Subscribes to text messages from the bound device and turns those with key "6" into view
 * callbacks. LOG_QUERY becomes a list of cleaning-log items. LOG_MAP chunks are buffered in
 * logList until the announced count arrives, then decoded by device family. LOG_MAP_ROBOT_POS is
 * decoded into robot and dock poses. The remaining public methods forward language, map-state and
 * disconnect requests to the protocol object that bindDevice builds from the DeviceBean.
 */
package presenter;

import android.text.TextUtils;
import android.util.Base64;

import mvp.BasePresenter;
import app.cloud.ResultCallback;
import app.device.command.DeviceCommandBase;
import app.device.command.ProtocolFactory;
import app.device.command.QinglianJsonCommands;
import app.listener2.PoseListener;
import app.lucy.map.LucyMapBuilder;
import app.telemetry.Record;
import app.util.DeviceManager;
import app.util.NoopReporter;
import app.util.ScreenUtils;

import com.belrero.trifohome.bean.CleanLogItem;
import com.belrero.trifohome.bean.LucyPoseInfo;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import json.BaseView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads cleaning logs, log maps and robot/dock poses for the bound device. bindDevice must run
 * first, because every other method uses mDeviceCommand.
 */
public class LogMapPresenter extends BasePresenter<PoseListener> {
    private DeviceCommandBase mDeviceCommand;
    private DeviceBean mBean;
    /**
     * Holds the LOG_MAP chunks being collected. It is cleared by a chunk with index "0" or by a
     * single-message reply (sum 0), and it is not cleared after a full map is decoded.
     */
    private List<QLRPDataItem> logList = new ArrayList<>();

    public LogMapPresenter(PoseListener listener) {
        super(listener);
    }

    /**
     * Decoding depends on the current device family. M6 and Max-family devices get the
     * ScreenUtils-decoded string through onPoseName. Lucy or Viva devices get Base64-decoded,
     * decompressed bytes through onPoseBytes. Any other family gets no callback.
     */
    private void analyseMapData(PoseListener listener, QLRPDataItem qlrpDataItem, String data) {
        if (DeviceManager.isCurrentM6() || DeviceManager.isCurrentMaxFamily()) {
            listener.onPoseName(ScreenUtils.decodeMapData(data));
        } else if (DeviceManager.isCurrentLucyOrViva()) {
            // Only a reply whose request id matches the one ScreenUtils holds is decoded, so other
            // replies are dropped; getLz4_source_size gives the decompressed length.
            if (qlrpDataItem.getRequestid().equals(ScreenUtils.getRequestId())) {
                byte[] mapBytes = ScreenUtils.decompressMapData(Base64.decode(data, Base64.DEFAULT), qlrpDataItem.getLz4_source_size(), "log map");
                listener.onPoseBytes(mapBytes);
            }
        }
    }

    public void sendCommand(String language) {
        mDeviceCommand.setLanguage(language);//app发送参数，修改语言
    }

    public void sendControl(String type) {
        if (DeviceManager.isCurrentLucyOrViva()) {
            // The cast assumes ProtocolFactory returns a QinglianJsonCommands for Lucy and Viva
            // devices; any other type throws ClassCastException here.
            QinglianJsonCommands lc = (QinglianJsonCommands) mDeviceCommand;
            lc.sendLogMapRobotPos(type);
        }//app控制相关命令
        // Runs for every device family, so Lucy and Viva devices get both the robot-position
        // request and the map-state command.
        mDeviceCommand.setMapState(type);//app控制命令，设置地图状态
    }


    public void stop() {
        mDeviceCommand.disconnect();
    }


    public void bindDevice(DeviceBean deviceBean) {
        this.mBean = deviceBean;
        mDeviceCommand = new ProtocolFactory(deviceBean).getProtocol();
    }

    public void listenLogs() {
        // Errors are ignored. Messages with another key, or with a command other than the three
        // handled ones, produce no callback.
        mDeviceCommand.queryText(new ResultCallback<String>() {
            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(String message) {
                if (!TextUtils.isEmpty(message)) {
                    PoseListener listener = view;
                    QLRPDataItem qlrpDataItem = BaseView.GSON.fromJson(message, QLRPDataItem.class);
                    if (qlrpDataItem.getKey().equals("6")) {
                        if (qlrpDataItem.getCmd().equals("LOG_QUERY")) {
                            List<CleanLogItem> cleanLogItems = new ArrayList<>();
                            String data = qlrpDataItem.getData();
                            if (!TextUtils.isEmpty(data)) {
                                try {
                                    // Records are split on ';' and fields on ','. Each field is
                                    // name:value, and its position, not its name, picks the
                                    // setter. For example, "id:7,area:120,time:45,t:1000" sets id
                                    // 7, area and duration through ScreenUtils, and log_time 1000.
                                    String[] array = data.split(";");
                                    for (int i = 0; i < array.length; i++) {
                                        // A record that throws, for example on a field without ':'
                                        // or a non-numeric time, is dropped whole, because the
                                        // item is added only after all its fields parse. The other
                                        // records still go through.
                                        try {
                                        String[] subArray = array[i].split(",");
                                        CleanLogItem cleanLogItem = new CleanLogItem();
                                        for (int j = 0; j < subArray.length; j++) {
                                            // Only the text between the first and second ':' is
                                            // kept.
                                            String value = subArray[j].split(":")[1];
                                            switch (j) {
                                                case 0:
                                                    cleanLogItem.setId(value);
                                                    break;
                                                case 1:
                                                    cleanLogItem.setArea(ScreenUtils.parseArea(value));
                                                    break;
                                                case 2:
                                                    cleanLogItem.setDuration(ScreenUtils.parseDuration(value));
                                                    break;
                                                case 3:
                                                    cleanLogItem.setlog_time(Long.parseLong(value));
                                                    break;
                                                default:
                                                    break;
                                            }

                                        }

                                        cleanLogItems.add(cleanLogItem);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Called only when data is non-empty, and it gets an empty list if
                                // every record failed.
                                listener.onPoseLogItems(cleanLogItems);
                            }

                        } else if (qlrpDataItem.getCmd().equals("LOG_MAP")) {
                            // sum is the number of chunks the map was split into; 0 means the
                            // whole map arrived in this one message.
                            int sum = Integer.parseInt(qlrpDataItem.getSum());
                            if (sum == 0) {
                                logList.clear();
                                String resultStr = qlrpDataItem.getData();
                                analyseMapData(listener, qlrpDataItem, resultStr);
                                NoopReporter.getInstance().report("ccccccccccccccccccccccccccccc get log map " + resultStr);

                            } else {
                                // A chunk with index "0" starts a new map and discards any partial
                                // one.
                                if (qlrpDataItem.getIndex().equals("0")) {
                                    logList.clear();
                                }
                                logList.add(qlrpDataItem);
                                // Chunks are joined in arrival order, not sorted by index. With
                                // sum 3, chunks 0, 1 and 2 are appended and decoded when the third
                                // arrives. The last chunk's item supplies the request id and size.
                                if (logList.size() == sum) {
                                    String resultStr = "";
                                    for (int i = 0; i < logList.size(); i++) {
                                        resultStr = resultStr + logList.get(i).getData();
                                    }
                                    analyseMapData(listener, qlrpDataItem, resultStr);
                                }
                            }

                        } else if (qlrpDataItem.getCmd().equals("LOG_MAP_ROBOT_POS")) {
                            byte[] mapBytes = null;
                            String poseData = qlrpDataItem.getData();
                            if (!TextUtils.isEmpty(poseData)) {
                                try {
                                    // The text is re-encoded as ISO-8859-1 and then Base64-decoded
                                    // with default flags. In the parsed result, the robot pose
                                    // is the robot and the dock pose is the dock.
                                    mapBytes = Base64.decode(poseData.getBytes("ISO-8859-1"), Base64.DEFAULT);
                                    if (mapBytes != null) {
                                        // A null Record means no pose callback. The method returns
                                        // once decoding succeeds, whether or not a pose was sent.
                                        Record record = LucyMapBuilder.getInstance().parseMapResponse(mapBytes);
                                        if (record != null) {
                                            LucyPoseInfo pose = new LucyPoseInfo();
                                            pose.setRobotPosX(record.getRobotPose().getX());
                                            pose.setRobotPosY(record.getRobotPose().getY());
                                            pose.setRobotrotation(record.getRobotPose().getTheta());

                                            pose.setDockPosX(record.getDockPose().getX());
                                            pose.setDockPosY(record.getDockPose().getY());
                                            pose.setDockRotation(record.getDockPose().getTheta());
                                            listener.onPoseInfo(pose);
                                        }
                                        return;
                                    } else {
                                        return;
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    // Reached only if the platform lacks ISO-8859-1, in which case
                                    // no pose is sent.
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }
            }
        });
    }
}
