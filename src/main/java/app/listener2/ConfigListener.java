/*
 * Declares notifications that hand over a DeveloperSystemConfigBean, a boolean flag, or one of
 * several string values for key, query, save and text.
 */
package app.listener2;

import com.belrero.trifohome.bean.DeveloperSystemConfigBean;

import json.BaseView;

public interface ConfigListener extends BaseView {
    void onConfigBean(DeveloperSystemConfigBean value);
    void onConfigFlag(boolean value);
    void onConfigKey(String key);
    void onConfigQuery(String value);
    void onConfigSave(String value);
    void onConfigText(String value);
}
