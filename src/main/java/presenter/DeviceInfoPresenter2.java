package presenter;

import com.belrero.trifohome.qinglian.bean.DeviceBean;

import mvp.BasePresenter;
import app.listener2.BasicListener;

/**
 * Presenter for BasicListener that only keeps the last device it is given.
 */
public class DeviceInfoPresenter2 extends BasePresenter<BasicListener> {
    /**
     * Holds the device passed to setDevice; it stays null until that is called.
     */
    private DeviceBean device;

    public DeviceInfoPresenter2(BasicListener listener) {
        super(listener);
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
    }
}
