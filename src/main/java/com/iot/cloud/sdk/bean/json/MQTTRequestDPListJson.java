/*
 * Models a data-point command as a req block of four identity strings plus a data list of
 * SendMessageData, with every field marked @Expose.
 */
package com.iot.cloud.sdk.bean.json;

import com.google.gson.annotations.Expose;
import com.iot.cloud.sdk.bean.MessageData;
import java.util.List;

/** A data-point command: {"req":{"phone_id","token","iot_id","subid"},"data":[{"k","v","t"}]}. */
public class MQTTRequestDPListJson {
    @Expose
    public Req req;
    @Expose
    public List<MessageData.SendMessageData> data;

    /**
     * Fills a new Req from the identity arguments; note subid comes last among the parameters. The
     * data list is stored as passed, not copied, so later changes to it show here.
     */
    public MQTTRequestDPListJson(String phoneId, String token, String iotId, List<MessageData.SendMessageData> data, String subid) {
        this.req = new Req();
        req.phone_id = phoneId;
        req.token = token;
        req.iot_id = iotId;
        req.subid = subid;
        this.data = data;
    }

    public static class Req {
        @Expose
        public String phone_id;
        @Expose
        public String token;
        @Expose
        public String iot_id;
        @Expose
        public String subid;
    }
}
