/*
 * Adds speed control to RobotVivaDetailPresenter by passing the value to the inherited
 * deviceModel.
 */
package presenter;

import app.listener2.ExtraListener;

public class ControlPresenter extends RobotVivaDetailPresenter {
    public ControlPresenter(ExtraListener view) {
        super(view);
    }

    public void setSpeed(int value) {
        this.deviceModel.setSpeed(value);
    }
}
