/*
 * Pairs one device with a robot command object and an integer mode that callers set and read. The
 * constructor chooses RobotCommands when DeviceManager.isEmmaId accepts the device's product id,
 * and RobotCommand otherwise. Callers use either one through RobotCommandBase.
 */
package app.device.command;

import com.belrero.trifohome.qinglian.bean.DeviceBean;

import app.util.DeviceManager;

public class DeviceController2 {

    private RobotCommandBase protocol;
    private DeviceBean device;
    /**
     * Starts at 0 and changes only through setMode. This class only stores and returns it.
     */
    private int mode;

    /**
     * 清连设备的初始化
     */
    public DeviceController2(DeviceBean iDevice) {
        this.device = iDevice;

        if(DeviceManager.isEmmaId(iDevice.productId)) {
            this.protocol = new RobotCommands(device);
        }else {
            this.protocol = new RobotCommand(device);
        }
    }

    public DeviceBean getDevice() {
        return device;
    }

    public int getMode() {
        return mode;
    }

    public RobotCommandBase getProtocol(){ return protocol; }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
