/*
 * Base for the robot command sender. It owns one DeviceControlWrapper per instance, the shared
 * Gson that subclasses use to serialize request items, and the DeviceBean whose iotId addresses
 * the OTA queries. OTA flag, info, update info and progress are fetched through the wrapper with
 * callbacks. Data-point messages and binary text replies reach callers through the listeners set
 * by queryMessages and queryText. Each declared send method is either abstract, so a subclass must
 * implement it, or an empty default that sends nothing unless overridden.
 */
package app.device.command;

import app.cloud.DeviceControlWrapper;
import app.cloud.ResultCallback;
import com.google.gson.Gson;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.bean.OTAInfo;
import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import com.iot.cloud.sdk.bean.OTAUpdateProgress;
import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.CommandKey;
import com.belrero.trifohome.bean.FeedbackBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import java.util.List;

public abstract class RobotCommandBase implements CommandKey {

    protected DeviceControlWrapper client;
    /**
     * Public and used by subclasses; App.getGson() is read once, when the instance is created.
     */
    public Gson gson = App.getGson();
    private DeviceBean device;

    public RobotCommandBase(DeviceBean deviceBean) {
        device = deviceBean;
        client = new DeviceControlWrapper(deviceBean);
    }

    public void queryFlag(ResultCallback<Boolean> callback) {
        // Every OTA method reads device.iotId at call time, so the DeviceBean given to the
        // constructor must have it set by then.
        client.checkDeviceOta(device.iotId, callback);
    }

    public void queryOtaInfo(ResultCallback<OTAInfo> callback) {
        client.checkOtaInfo(device.iotId, callback);
    }

    public void queryOtaUpdateInfo(ResultCallback<OTAUpdateInfo> callback) {
        client.getOtaUpdateInfo(device.iotId, callback);
    }

    public DeviceControlWrapper getClient() {
        return client;
    }

    public void upgradeOta(final String module, ResultCallback<OTAUpdateProgress> callback) {
        // Passes the module through to getOtaProgress; progress arrives in the callback as
        // OTAUpdateProgress.
        client.getOtaProgress(device.iotId, module, callback);
    }

    /**
     * 取消连接
     */
    public void disconnect() {
        client.destroy();
    }

    /**
     * 请求返回消息
     */
    public void queryMessages(ResultCallback<List<MessageData>> callback){
        // Data-point messages arrive as a list per callback, on a channel separate from the string
        // one that queryText registers.
        client.setDataPointListener(callback);
    }

    public void queryText(ResultCallback<String> callback){
        client.setBinaryPushListener(callback);
    }

    //==========================================================================================//
    //============================================发送命令=======================================//
    public abstract void sendVoice(String fileName);
    public abstract void setVoiceVolume(String value);
    public abstract void testDockVoiceVolume(int value);
    /**
     * Methods with empty bodies are optional overrides: on a subclass that does not override them,
     * a call sends nothing.
     */
    public void testVoiceVolume(int value) {}
    public abstract void sendFeedback(FeedbackBean bean);
    public void deletePatrolPics(List<String> urls) {}
    public void getAllInfo() {}
    public void getCleanInfo() {}
    public void resetDockLamp() {}
    public void resetDockVoiceVolume() {}
    public abstract void getFirmwareVersion();
    public void findMe() {}
    public void queryPatrolPics(int type, int offset, int length) {}
    public abstract void restartClean();
    public abstract void getLanguage();
    public void getVoice() {}
    public void getVoiceVolume() {}
    public void requestBind(Object bindCode) {}
    public abstract void getBindState();
    public void setDockLamp(String state) {}
    public void setDockVoiceVolume(int volume) {}
    public void sendRestartClean(Object cleanCommand) {}
    public void setLanguage(String language) {}
}
