/*
 * Carries a device's iot_id and subid with a list of SendMessageData entries.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.MessageData;
import java.util.ArrayList;

public class MQTTDPUpdateJson {
    public String iot_id;
    public String subid;
    public ArrayList<MessageData.SendMessageData> data;
}
