/*
 * Carries a list of SubDeviceKey entries in the field keys, its key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.SubDeviceKey;
import java.util.ArrayList;

public class SubDeviceKeyListJson {
    public ArrayList<SubDeviceKey> keys;
}
