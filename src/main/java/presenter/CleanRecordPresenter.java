package presenter;

import com.belrero.trifohome.qinglian.bean.DeviceBean;

import app.device.command.DeviceCommandBase;
import app.device.command.ProtocolFactory;
import contract.CleanRecordView;
import mvp.BasePresenter;

/**
 * Presenter of the clean-record screen; holds the device whose totals the screen shows and the
 * command channel to it.
 */
public class CleanRecordPresenter extends BasePresenter<CleanRecordView> {
    private DeviceBean device;
    private DeviceCommandBase controller;

    public CleanRecordPresenter(CleanRecordView view) {
        super(view);
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
        if (controller == null && device != null) {
            controller = new ProtocolFactory(device).getProtocol();
        }
    }
}
