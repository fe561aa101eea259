/*
 * Subscribes to text messages from the bound device and passes VIDEO_GESTURE_LOCK replies to the
 * view. sendLock and start push commands through the same protocol object that bindDevice builds
 * from the DeviceBean. A reply with key "3" goes to onGestureLockCheck and one with key "2" goes
 * to onGestureLockSet. In both cases the data field is parsed from JSON into a VideoGestureLock.
 */
package presenter;

import android.text.TextUtils;
import android.util.Log;

import mvp.BasePresenter;
import app.cloud.ResultCallback;
import app.device.command.DeviceCommandBase;
import app.device.command.ProtocolFactory;
import app.listener2.GestureLockListener;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.bean.VideoGestureLock;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import json.BaseView;

/**
 * Relays gesture-lock state between the device and the view. bindDevice must run before any other
 * method, because it is the only place mDeviceCommand is set.
 */
public class VideoGesturePresenter extends BasePresenter<GestureLockListener> {
    private DeviceCommandBase mDeviceCommand;
    private DeviceBean mBean;

    public VideoGesturePresenter(GestureLockListener listener) {
        super(listener);
    }

    public void start() {
        mDeviceCommand.startClean();
    }

    public void stop() {
        mDeviceCommand.disconnect();
    }


    public void bindDevice(DeviceBean deviceBean) {
        this.mBean = deviceBean;
        // Each call replaces mDeviceCommand with a fresh protocol object from ProtocolFactory.
        mDeviceCommand = new ProtocolFactory(deviceBean).getProtocol();
    }

    public void listenStatus() {
        // Errors are ignored. Key and command are compared with the literal first, so a null key
        // or command is simply dropped instead of throwing.
        mDeviceCommand.queryText(new ResultCallback<String>() {
            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(String message) {
                if (!TextUtils.isEmpty(message)) {
                    QLRPDataItem qlrpDataItem = BaseView.GSON.fromJson(message, QLRPDataItem.class);
                    if ("3".equals(qlrpDataItem.getKey())) {
                        if ("VIDEO_GESTURE_LOCK".equals(qlrpDataItem.getCmd())) {
                            Log.i("alanF", "DP_ID_ROBOT_STAT:" + message);
                            // Empty data still produces a callback, with null, so both view
                            // methods must accept a null lock.
                            if (!TextUtils.isEmpty(qlrpDataItem.getData())) {
                                VideoGestureLock videoGestureLock = BaseView.GSON.fromJson(qlrpDataItem.getData(), VideoGestureLock.class);
                                view.onGestureLockCheck(videoGestureLock);
                            } else {
                                view.onGestureLockCheck(null);
                            }
                        }
                    } else if ("2".equals(qlrpDataItem.getKey())) {
                        if ("VIDEO_GESTURE_LOCK".equals(qlrpDataItem.getCmd())) {
                            Log.i("alanF", "DP_ID_ROBOT_CTRL:" + message);
                            if (!TextUtils.isEmpty(qlrpDataItem.getData())) {
                                VideoGestureLock videoGestureLock = BaseView.GSON.fromJson(qlrpDataItem.getData(), VideoGestureLock.class);
                                view.onGestureLockSet(videoGestureLock);
                            } else {
                                view.onGestureLockSet(null);
                            }
                        }
                    }
                }
            }
        });
    }

    public void sendLock(VideoGestureLock videoGestureLock) {
        // The lock is serialized with the app-wide Gson and sent as a string through setCleanMode.
        mDeviceCommand.setCleanMode(App.getGson().toJson(videoGestureLock));
    }
}
