/*
 * Declares read, changed and write notifications, each carrying one string.
 */
package app.listener2;

import json.BaseView;

public interface StringActionListener extends BaseView {
    void onActionRead(String value);
    void onActionChanged(String value);
    void onActionWrite(String homeStatus);
}
