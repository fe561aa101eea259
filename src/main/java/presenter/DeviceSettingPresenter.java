/*
 * Presenter bound to a PlainListener, with no behaviour beyond the base constructor.
 */
package presenter;

import app.listener2.PlainListener;
import mvp.BasePresenter;

public class DeviceSettingPresenter extends BasePresenter<PlainListener> {
    public DeviceSettingPresenter(PlainListener view) {
        super(view);
    }
}
