/*
 * Declares one notification carrying a single int value.
 */
package app.listener2;

import json.BaseView;

public interface IntListener extends BaseView {
    void onIntValue(int value);
}
