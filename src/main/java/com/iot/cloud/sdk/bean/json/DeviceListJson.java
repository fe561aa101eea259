/*
 * Carries a list of CloudDevice entries in the field listinfo, its JSON key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.CloudDevice;
import java.util.ArrayList;

public class DeviceListJson {
    public ArrayList<CloudDevice> listinfo;
}
