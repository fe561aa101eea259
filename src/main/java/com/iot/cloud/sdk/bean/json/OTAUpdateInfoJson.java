/*
 * Carries a list of OTAUpdateInfo entries in the field otaUpdate, its key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import java.util.ArrayList;

public class OTAUpdateInfoJson {
    public ArrayList<OTAUpdateInfo> otaUpdate;
}
