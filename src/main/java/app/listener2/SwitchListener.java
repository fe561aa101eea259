/*
 * Declares notifications for a switch: open, reset, show and hide events with no arguments, plus
 * float, boolean, int, string and keyed boolean values.
 */
package app.listener2;

import json.BaseView;

public interface SwitchListener extends BaseView {
    void onSwitchOpen();
    void onSwitchFloat(float value);
    void onSwitchEnabled(boolean value);
    void onSwitchText(String value);
    void onSwitchIndex(int value);
    void onSwitchReset();
    void onSwitchMode(String value);
    void onSwitchFlag(String key,boolean value);
    void onSwitchState(boolean value);
    void onSwitchHide();
    void onSwitchName(String value);
    void onSwitchShow();
}
