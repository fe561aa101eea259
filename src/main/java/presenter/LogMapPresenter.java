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
 * first, because every other method uses mDeviceCommand2.
 */
public class LogMapPresenter extends BasePresenter<PoseListener> {
    private DeviceCommandBase mDeviceCommand2;
    private DeviceBean mBean;
    private List<QLRPDataItem> logList = new ArrayList<>();

    public LogMapPresenter(PoseListener listener) {
        super(listener);
    }

    /**
     * M6 and Max-family devices get the decoded map through onPoseName. Lucy/Viva devices get
     * decompressed bytes, and only when the reply's request id matches ScreenUtils.getRequestId().
     * Any other model gets no callback.
     */
    private void analyseMapData(PoseListener result, QLRPDataItem qlrpDataItem, String data) {
        if (DeviceManager.isCurrentM6() || DeviceManager.isCurrentMaxFamily()) {
            result.onPoseName(ScreenUtils.decodeMapData(data));
        } else if (DeviceManager.isCurrentLucyOrViva()) {
            if (qlrpDataItem.getRequestid().equals(ScreenUtils.getRequestId())) {
                byte[] mapArr2 = ScreenUtils.decompressMapData(Base64.decode(data, Base64.DEFAULT), qlrpDataItem.getLz4_source_size(), "log map");
                result.onPoseBytes(mapArr2);
            }
        }
    }

    public void sendCommand(String language) {
        mDeviceCommand2.setLanguage(language);//app发送参数，修改语言
    }

    public void sendControl(String type) {
        // Lucy/Viva devices also receive sendLogMapRobotPos before setMapState, and the cast
        // requires their protocol to be QinglianJsonCommands. setMapState is sent for every model.
        if (DeviceManager.isCurrentLucyOrViva()) {
            QinglianJsonCommands lc = (QinglianJsonCommands) mDeviceCommand2;
            lc.sendLogMapRobotPos(type);
        }//app控制相关命令
        mDeviceCommand2.setMapState(type);//app控制命令，设置地图状态
    }


    public void stop() {
        mDeviceCommand2.disconnect();
    }


    public void bindDevice(DeviceBean deviceBean) {
        this.mBean = deviceBean;
        mDeviceCommand2 = new ProtocolFactory(deviceBean).getProtocol();
    }

    public void listenLogs() {
        mDeviceCommand2.queryText(new ResultCallback<String>() {
            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(String bean) {
                if (!TextUtils.isEmpty(bean)) {
                    PoseListener result = view;
                    QLRPDataItem qlrpDataItem = BaseView.GSON.fromJson(bean, QLRPDataItem.class);
                    // Only key "6" is handled, with the commands LOG_QUERY, LOG_MAP and
                    // LOG_MAP_ROBOT_POS.
                    if (qlrpDataItem.getKey().equals("6")) {
                        if (qlrpDataItem.getCmd().equals("LOG_QUERY")) {
                            List<CleanLogItem> cleanLogItems = new ArrayList<>();
                            String item = qlrpDataItem.getData();
                            if (!TextUtils.isEmpty(item)) {
                                try {
                                    // Records are separated by ';' and fields by ','. From each
                                    // "name:value" field only the part after the first ':' is
                                    // kept. Positions 0 to 3 map to id, area, duration and log
                                    // time, and extra fields are ignored. For example,
                                    // "a:7,b:12,c:30,d:42" gives id "7" and log time 42.
                                    String[] array = item.split(";");
                                    for (int i = 0; i < array.length; i++) {
                                        try {
                                        String[] subArray = array[i].split(",");
                                        CleanLogItem cleanLogItem = new CleanLogItem();
                                        for (int j = 0; j < subArray.length; j++) {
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
                                                    cleanLogItem.setlog_time(Long.valueOf(value));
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
                                // Empty data sends nothing to the view.
                                result.onPoseLogItems(cleanLogItems);
                            }

                        } else if (qlrpDataItem.getCmd().equals("LOG_MAP")) {
                            // A sum of 0 means the whole map came in one message. Otherwise chunks
                            // are buffered, a chunk with index "0" restarts the buffer, and once
                            // sum chunks are held their data is joined in arrival order rather
                            // than by index. For example, with sum 3 the map is built when the
                            // third chunk arrives.
                            int sum = Integer.valueOf(qlrpDataItem.getSum());
                            if (sum == 0) {
                                logList.clear();
                                String resultStr = qlrpDataItem.getData();
                                analyseMapData(result, qlrpDataItem, resultStr);
                                NoopReporter.getInstance().report("ccccccccccccccccccccccccccccc get log map " + resultStr);

                            } else {
                                if (qlrpDataItem.getIndex().equals("0")) {
                                    logList.clear();
                                }
                                logList.add(qlrpDataItem);
                                if (logList.size() == sum) {
                                    String resultStr = "";
                                    for (int i = 0; i < logList.size(); i++) {
                                        resultStr = resultStr + logList.get(i).getData();
                                    }
                                    // The last chunk supplies the request id and lz4 source size
                                    // used for decoding.
                                    analyseMapData(result, qlrpDataItem, resultStr);
                                }
                            }

                        } else if (qlrpDataItem.getCmd().equals("LOG_MAP_ROBOT_POS")) {
                            byte[] mapArr2 = null;
                            String readInData2 = qlrpDataItem.getData();
                            if (!TextUtils.isEmpty(readInData2)) {
                                try {
                                    // The text is re-encoded as ISO-8859-1 and then Base64-decoded
                                    // with default flags. In the parsed result, the primary pose
                                    // is the robot and the secondary pose is the dock.
                                    mapArr2 = Base64.decode(readInData2.getBytes("ISO-8859-1"), 0);
                                    if (mapArr2 != null) {
                                        Record plan = LucyMapBuilder.getInstance().parseMapResponse(mapArr2);
                                        if (plan != null) {
                                            LucyPoseInfo pose = new LucyPoseInfo();
                                            pose.setRobotPosX(plan.getRobotPose().getX());
                                            pose.setRobotPosY(plan.getRobotPose().getY());
                                            pose.setRobotrotation(plan.getRobotPose().getTheta());

                                            pose.setDockPosX(plan.getDockPose().getX());
                                            pose.setDockPosY(plan.getDockPose().getY());
                                            pose.setDockRotation(plan.getDockPose().getTheta());
                                            // A null parse result sends no pose to the view.
                                            result.onPoseInfo(pose);
                                        }
                                        return;
                                    } else {
                                        return;
                                    }
                                } catch (UnsupportedEncodingException e) {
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
