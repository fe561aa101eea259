/*
 * Declares notifications for setting and getting text, and for an error message.
 */
package app.listener2;

import json.BaseView;

public interface TextListener extends BaseView {
    void onTextSet(String value);
    void onTextGet(String value);
    void onTextError(String error);
}
