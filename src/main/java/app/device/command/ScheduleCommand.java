/*
 * Base for schedule read and write commands. The constructor wraps the device in its own
 * DeviceControlWrapper, and subclasses push their get and set requests through the protected
 * client. Replies reach the callback given to requestInfo, and disconnect destroys the wrapper.
 */
package app.device.command;

import app.cloud.DeviceControlWrapper;
import app.cloud.ResultCallback;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

public abstract class ScheduleCommand {

    protected DeviceControlWrapper client;
    private DeviceBean device;

    public  ScheduleCommand(DeviceBean deviceBean){
        device = deviceBean;
        client = new DeviceControlWrapper(deviceBean);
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
    public void requestInfo(ResultCallback callback){
        client.setBinaryPushListener(callback);
    }

    public abstract void getSchedule();

    public abstract void setSchedule(String json);
}
