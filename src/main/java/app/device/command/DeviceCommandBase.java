/*
 * Abstract base for a per-device command sender. The constructor keeps the DeviceBean and wraps it
 * in a new DeviceControlWrapper, and subclasses reach that wrapper through the protected client
 * field. The send methods return nothing; a caller registers a string callback with queryText, and
 * disconnect tears the wrapper down. The abstract methods list the commands a concrete subclass
 * must implement, covering cleaning, voice, dock, map, network, stream and bind requests.
 */
package app.device.command;

import app.cloud.DeviceControlWrapper;
import app.cloud.ResultCallback;
import com.belrero.trifohome.bean.CommandKey;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

public abstract class DeviceCommandBase implements CommandKey {

    protected DeviceControlWrapper client;
    private DeviceBean device;

    public DeviceCommandBase(DeviceBean deviceBean) {
        device = deviceBean;
        // Each instance builds its own wrapper, so two command objects for the same device hold
        // separate wrapper instances.
        client = new DeviceControlWrapper(deviceBean);
    }

    public void queryText(ResultCallback<String> callback){
        // Registers the callback on the wrapper's binary-push channel, where replies arrive as
        // strings.
        client.setBinaryPushListener(callback);
    }

    /**
     * 取消连接
     */
    public void disconnect() {
        // The null check lets disconnect tolerate a client that was never set. The field is not
        // cleared afterwards, so later calls still go to the destroyed wrapper; call disconnect
        // last.
        if (client != null) {
            client.destroy();
        }
    }

    //==========================================================================================//
    //============================================发送命令=======================================//
    public abstract void sendVoice(String fileName);
    public abstract void setVoiceVolume(String value);
    public abstract void testDockVoiceVolume(int value);
    public abstract void testVoiceVolume(String value);
    public abstract void setStreamEnabled(boolean enabled);
    public abstract void setBlowerEnabled(boolean enabled);
    public abstract void setMoppingEnabled(boolean enabled);
    public abstract void setCleanMode(String cleanMode);
    public abstract void getAllInfo();
    public abstract void getCleanInfo();
    public abstract void getFirmwareVersion();
    public abstract void findMe();
    public abstract void setDockLamp(String light);
    public abstract void getLanguage();
    public abstract void getVoice();
    public abstract void setLanguage(String language);
    public abstract void restartClean();
    public abstract void getBindState();
    public abstract void getSystemConfig();
    public abstract void setMapState(String i);
    public abstract void getMap();
    public abstract void getNetInfo();
    public abstract void getTaskState();
    public abstract void getCleanTasks();
    public abstract void getRtmpParam();
    public abstract void startClean();
    public abstract void stopClean();
    public abstract void pauseClean();
    public abstract void setVolumeMode(String volume);
    public abstract void goHome();
    public abstract void locate();
    public abstract void startSpotClean();
    public abstract void stopSpotClean();
}
