/*
 * Declares one selection notification carrying a string value.
 */
package app.listener2;

import json.BaseView;

public interface VoiceListener extends BaseView {
    void onVoiceSelected(String value);
}
