/*
 * Integer keys that name the detail setting pages, from base setting to firmware update.
 */
package com.belrero.trifohome.bean;

public interface DetailSettingKey {
    int BASE_SETTING = 0;
    int CLOCK_CLEAN = 1;
    int CLEAN_LOG = 2;
    int COMPONENT_REPAIR = 3;
    int FIRMWARE_UPDATE = 4;
}
