/*
 * Sends recording and file commands to the robot through a RobotCommand and routes the robot's
 * text replies to a RecordListener. Upload, compress, delete and rename requests are serialized
 * with GSON into an AppOperateRequest and all pass through sendCommand. Clean requests go out as a
 * RecordDataInfo through sendRecordCommand. loadRecordData subscribes to the reply stream and
 * dispatches each QLRPDataItem by key and cmd. setDevice must come first, since every other method
 * uses the controller it creates.
 */
package presenter;

import android.text.TextUtils;

import com.belrero.trifohome.bean.AllInfoJsonBean;
import com.belrero.trifohome.bean.NetInfoBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.recorddata.AppOperateRequest;
import com.belrero.trifohome.recorddata.AppRecordFileListStatus;
import com.belrero.trifohome.recorddata.DevFileOperation;
import com.belrero.trifohome.recorddata.RecordDataInfo;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

import mvp.BasePresenter;
import app.cloud.ResultCallback;
import app.device.command.RobotCommand;
import json.BaseView;
import app.listener2.RecordListener;

public class RecordFilePresenter extends BasePresenter<RecordListener> {
    private DeviceBean device;
    private RobotCommand controller;

    public RecordFilePresenter(RecordListener listener) {
        super(listener);
    }

    /**
     * The DevFileOperation code is sent as its decimal string, for example 3 becomes "3". Renames
     * go through sendRenameOperation instead, which also carries the old and new names.
     */
    private void sendFileOperation(int action, List<String> fileNames) {
        AppOperateRequest request = new AppOperateRequest();
        request.setFile_operation(action + "");
        request.setFile_names(fileNames);
        String json = BaseView.GSON.toJson(request);
        sendCommand(json);
    }

    private void sendRenameOperation(int action, List<String> fileNames, String oldName, String newName) {
        AppOperateRequest request = new AppOperateRequest();
        request.setFile_operation(action + "");
        request.setFile_names(fileNames);
        request.setRename_origin(oldName);
        request.setRename_new(newName);
        String json = BaseView.GSON.toJson(request);
        sendCommand(json);
    }

    public void uploadFiles(List<String> fileNames) {
        sendFileOperation(DevFileOperation.FILE_OPERATION_UPLOAD.getValue(), fileNames);
    }

    public void setRecordEnabled(boolean enable) {
        controller.setStreamControl(enable);
    }

    public void stopRecord() {
        controller.getRtspThrob();
    }

    public void startRecord() {
        controller.getRtmpThrob();
    }

    public void setDevice(DeviceBean device) {
        // changed compares references, so passing the same DeviceBean keeps the controller, while
        // a different instance with equal contents replaces it.
        boolean changed = this.device != device;
        this.device = device;
        // A controller is created on the first call and again whenever the device changes.
        if (controller == null || changed) {
            controller = new RobotCommand(device);
        }
    }

    public void loadRecordData() {
        // Error replies are ignored. Parse failures of the outer item are not caught in this
        // method; only the key "11" branch wraps its own parsing in a try.
        controller.queryText(new ResultCallback<String>() {
            @Override
            public void onError(int errorCode, String message) {
            }

            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result))
                    return;
                QLRPDataItem dataItem = BaseView.GSON.fromJson(result, QLRPDataItem.class);
                // Key "20" items need non-empty data. The cmd then picks the upload status, the
                // file list or a file-operation result.
                if (dataItem.getKey().equals("20")) {
                    String data = dataItem.getData();
                    if (!TextUtils.isEmpty(data)) {
                        if (dataItem.getCmd().equals("LOG_RECORD_CONTROL")) {
                            if (!TextUtils.isEmpty(data))
                                ((RecordListener) view).onRecordUpload(data);
                        } else if (dataItem.getCmd().equals("LOG_RECORD_LIST")) {
                            if (!TextUtils.isEmpty(data)) {
                                try {
                                    // The list text arrives with one char per byte. Encoding it as
                                    // ISO-8859-1 recovers those bytes, and decoding them as UTF-8
                                    // rebuilds multi-byte characters, so the two chars Ã© become
                                    // é. Every JVM must support ISO-8859-1, so this catch is not
                                    // expected to run.
                                    data = new String(data.getBytes("ISO-8859-1"), Charset.forName("UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                AppRecordFileListStatus listStatus = BaseView.GSON.fromJson(data, AppRecordFileListStatus.class);
                                ((RecordListener) view).onRecordFileStatus(listStatus);
                            }
                        } else if (dataItem.getCmd().equals("LOG_RECORD_FILE_OPERATION")) {
                            if (!TextUtils.isEmpty(data)) {
                                ((RecordListener) view).onRecordName(data);
                            }
                        }
                    }
                    //系统配置
                } else if (dataItem.getKey().equals("15")) {
                    // Unlike the other branches, the system-config data is passed on without an
                    // emptiness check.
                    if (dataItem.getCmd().equals("GET_SYSTEM_CONFIG")) {
                        ((RecordListener) view).onRecordChanged(dataItem.getData());
                    }
                } else if (dataItem.getKey().equals("10")) {
                    if (!TextUtils.isEmpty(dataItem.getData())) {
                        if (dataItem.getCmd().equals("RTMP_PARAM")) {
                            ((RecordListener) view).onRecordDelete(dataItem.getData());
                        }
                    }
                } else if (dataItem.getKey().equals("1")) {
                    if (dataItem.getCmd().equals("NET_INFO")) {
                        String data = dataItem.getData();
                        if (!TextUtils.isEmpty(data)) {
                            ((RecordListener) view).onRecordView(data);
                        }
                    }
                } else if (dataItem.getKey().equals("11")) {
                    if (dataItem.getCmd().equals("ALL_INFO_JSON")) {
                        // The data is parsed into AllInfoJsonBean, and only its IP address, MAC
                        // and SSID are copied into a NetInfoBean. Empty data, a null parse result
                        // or any exception sends nothing to the view.
                        String json = dataItem.getData();
                        try {
                            if (!TextUtils.isEmpty(json)) {
                                AllInfoJsonBean jsonBean = BaseView.GSON.fromJson(json, AllInfoJsonBean.class);
                                if (jsonBean != null) {
                                    NetInfoBean netInfoBean = new NetInfoBean();
                                    netInfoBean.setIpAddress(jsonBean.getIp_addr());
                                    netInfoBean.setMacAddress(jsonBean.getMac());
                                    netInfoBean.setWifiName(jsonBean.getSsid());
                                    ((RecordListener) view).onRecordNetInfo(netInfoBean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }

    public void cleanRecord(String data, int cleanType) {
        // The name and clean type travel as RecordDataInfo JSON through setLogRecordControl, not
        // through the file-operation channel used by sendCommand.
        RecordDataInfo info = new RecordDataInfo();
        info.setName(data);
        info.setRecord_clean_type(cleanType);
        String json = BaseView.GSON.toJson(info);
        sendRecordCommand(json);
    }

    public void sendRecordCommand(String status) {
        controller.setLogRecordControl(status);
    }

    public void toggleRecord() {
        // RobotDetailPresenter3.isSweepMode() picks between the JSON and the plain all-info query.
        // An item with cmd ALL_INFO_JSON is what the key "11" branch of loadRecordData parses.
        if (RobotDetailPresenter3.isSweepMode()) {
            controller.getAllInfoJson();
        } else {
            controller.getAllInfo();
        }
    }

    public void pauseRecord() {
        controller.getNetInfo();
    }

    public void resumeRecord() {
        controller.getRtmpParam();
    }

    public void stopPlayback() {
        controller.getLogRecordList();
    }

    public void startPlayback() {
        controller.getSystemConfig();
    }


    public void stopCapture() {
        controller.disconnect();
    }

    public void compressFiles(List<String> fileList) {
        sendFileOperation(DevFileOperation.FILE_OPERATION_COMPRESSION.getValue(), fileList);
    }

    public void deleteFiles(List<String> fileList) {
        sendFileOperation(DevFileOperation.FILE_OPERATION_DEL.getValue(), fileList);
    }

    /**
     * Every request built by sendFileOperation and sendRenameOperation goes out here as raw JSON,
     * and outside callers can pass their own JSON.
     */
    public void sendCommand(String json) {
        controller.setLogRecordFileOperation(json);
    }

    public void renameFile(List<String> fileList, String oldName, String newName) {
        // The list is sent together with oldName and newName, which only rename requests carry.
        sendRenameOperation(DevFileOperation.FILE_OPERATION_RENAME.getValue(), fileList, oldName, newName);
    }
}
