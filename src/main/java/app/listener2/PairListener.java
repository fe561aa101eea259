/*
 * Declares two notifications, one for a first string and one for a second.
 */
package app.listener2;

import json.BaseView;

public interface PairListener extends BaseView {
    void onFirst(String value);
    void onSecond(String value);
}
