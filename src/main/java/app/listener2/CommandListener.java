/*
 * Declares one notification carrying a command as a string.
 */
package app.listener2;

import json.BaseView;

public interface CommandListener extends BaseView {
    void onCommand(String command);
}
