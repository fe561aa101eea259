/*
 * Adds nothing to BasePresenter; it only binds it to a BareListener view.
 */
package presenter;

import app.listener2.BareListener;
import mvp.BasePresenter;

public class RobotPresenter extends BasePresenter<BareListener> {
    public RobotPresenter(BareListener emptyListenerA) {
        super(emptyListenerA);
    }
}
