/*
 * Declares notifications that pass bot configuration and voice data to an implementer as typed
 * beans, raw bytes, or single boolean, int and string values.
 */
package app.listener2;

import com.belrero.trifohome.bean.BotVoiceDownloadInfo;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;

import json.BaseView;

public interface BotConfigListener extends BaseView {
    void onBotConfigBean(DeveloperSystemConfigBean configBean);
    void onBotVoiceInfo(BotVoiceDownloadInfo voiceInfo);
    void onBotVoiceData(byte[] value);
    void onBotEnabled(boolean value);
    void onBotIndex(int value);
    void onBotQuery(String value);
}
