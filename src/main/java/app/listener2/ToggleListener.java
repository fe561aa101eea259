/*
 * Declares on, off and reset events and two boolean notifications for a toggle's state.
 */
package app.listener2;

import json.BaseView;

public interface ToggleListener extends BaseView {
    void onToggleOn();
    void onToggleState(boolean borderStatus);
    void onToggleOff();
    void onToggleReset();
    void onToggleChanged(boolean value);
}
