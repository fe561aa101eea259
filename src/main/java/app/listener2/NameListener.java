/*
 * Declares notifications for setting and getting a name string, and for an error message.
 */
package app.listener2;

import json.BaseView;

public interface NameListener extends BaseView {
    void onNameSet(String value);
    void onNameGet(String value);
    void onNameError(String error);
}
