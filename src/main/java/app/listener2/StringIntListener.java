/*
 * Declares notifications for a name and a key as strings, and for an int value.
 */
package app.listener2;

import json.BaseView;

public interface StringIntListener extends BaseView {
    void onStringIntName(String value);
    void onStringIntKey(String value);
    void onStringIntValue(int value);
}
