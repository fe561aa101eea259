/*
 * Carries a list of ShareableDevice entries in the field shareList, its key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.ShareableDevice;
import java.util.ArrayList;

public class ShareableDeviceListJson {
    public ArrayList<ShareableDevice> shareList;
}
