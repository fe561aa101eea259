/*
 * Wraps a list of BotVoiceSwitchBean entries that starts empty; the getter returns that live list
 * and the setter replaces it.
 */
package com.belrero.trifohome.bean;

import java.util.ArrayList;
import java.util.List;

public class BotVoiceDownloadInfo {

    List<BotVoiceSwitchBean> voice_type_state = new ArrayList<>();

    public List<BotVoiceSwitchBean> getVoice_type_state() {
        return voice_type_state;
    }
    public void setVoice_type_state(List<BotVoiceSwitchBean> voice_type_state) {
        this.voice_type_state = voice_type_state;
    }
}
