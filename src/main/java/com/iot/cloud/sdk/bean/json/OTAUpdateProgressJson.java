/*
 * Carries one OTAUpdateProgress in the field otaScheduleQuery, its JSON key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.OTAUpdateProgress;

public class OTAUpdateProgressJson {
    public OTAUpdateProgress otaScheduleQuery;
}
