/*
 * Declares set and changed notifications, each carrying one string.
 */
package app.listener2;

import json.BaseView;

public interface StringListener extends BaseView {
    void onStringSet(String status);
    void onStringChanged(String homeStatus);
}
