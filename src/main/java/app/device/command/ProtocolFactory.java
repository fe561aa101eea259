/*
 * Picks the basic command set for one device when it is constructed, and the choice never changes
 * afterwards. When DeviceManager.isEmmaId accepts the product id, it uses the frame-building
 * device class in this package. Otherwise it uses the other DeviceCommandBase implementation.
 */
package app.device.command;

import com.belrero.trifohome.qinglian.bean.DeviceBean;

import app.util.DeviceManager;

//设备基本指令
public class ProtocolFactory {

    private DeviceCommandBase protocol;

    public ProtocolFactory(DeviceBean iDevice) {
        if(DeviceManager.isEmmaId(iDevice.productId)) {
            this.protocol = new QinglianProtocolDevice(iDevice);
        }else {
            this.protocol = new QinglianJsonCommands(iDevice);
        }
    }


    public DeviceCommandBase getProtocol(){ return protocol; }

}
