package presenter;

import app.listener2.EmptyListenerA;
import mvp.BasePresenter;

/**
 * Has no behaviour of its own and only hands the listener to BasePresenter.
 */
public class RobotPresenter extends BasePresenter<EmptyListenerA> {
    public RobotPresenter(EmptyListenerA emptyListenerA) {
        super(emptyListenerA);
    }
}
