package presenter;

import app.listener2.EmptyListenerG;
import mvp.BasePresenter;

/**
 * Holds only the view and adds no behavior to BasePresenter.
 */
public class DeviceSettingPresenter extends BasePresenter<EmptyListenerG> {
    public DeviceSettingPresenter(EmptyListenerG view) {
        super(view);
    }
}
