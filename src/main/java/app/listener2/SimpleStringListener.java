/*
 * Declares one notification for a changed string value; ExtendedStringListener builds on it.
 */
package app.listener2;

import json.BaseView;

public interface SimpleStringListener extends BaseView {
    void onValueChanged(String value);
}
