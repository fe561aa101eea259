/*
 * Builds the byte payloads sent over MQTT. One method packs phone id, token, iot id, an optional
 * subid and raw data into a length-prefixed binary frame. The others build JSON text with a "req"
 * object of identity fields and a "data" value, log it and encode it as UTF-8. Arguments are
 * positional Object arrays, so the index of each field is fixed, and the two JSONStringer variants
 * read subid from the last argument. Every method returns null if building fails.
 */
package com.iot.cloud.sdk.util;

import com.google.gson.Gson;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.bean.json.MQTTRequestDPListJson;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * MQTT下行包
 */
public class MqttDataTask {

    /**
     * Expects params as [phoneId, token, iotId, subid or null, byte[] data]; a wrong type or
     * missing entry throws and yields null.
     */
    public static byte[] mqttPackagePushBinaryData(Object[] params) {
        try {
            byte[] phoneId = ((String) params[0]).getBytes();
            byte[] token = ((String) params[1]).getBytes();
            byte[] iotId = ((String) params[2]).getBytes();
            byte[] subid;
            // A null or non-String subid is sent as length 0 with no bytes.
            if (params[3] != null) {
                try{
                    subid = ((String) params[3]).getBytes();
                }catch (Exception e){
                    subid = new byte[0];
                    e.printStackTrace();
                }
            } else {
                subid = new byte[0];
            }
            byte[] data = (byte[]) params[4];
            //数据大小计算
            int phoneIdLength = phoneId.length;
            int tokenLength = token.length;
            int iotIdLength = iotId.length;
            int subidLength = subid.length;
            // The frame has four one-byte length prefixes plus a four-byte data length. For
            // example, ids of 3, 4 and 5 bytes, no subid and 10 data bytes give
            // 3+1+1+4+1+5+1+0+4+10 = 30 bytes.
            int baseDataLength = phoneIdLength + 1
                    + 1
                    + tokenLength + 1
                    + iotIdLength + 1
                    + subidLength + 4
                    //最后一个是数据
                    + data.length;
            ByteBuffer buffer = ByteBuffer.allocate(baseDataLength);
            // Each length is written as a single byte, its low 8 bits.
            buffer.put((byte) phoneIdLength);
            buffer.put(phoneId, 0, phoneIdLength);
            buffer.put((byte) tokenLength);
            buffer.put(token, 0, tokenLength);

            buffer.put((byte) iotIdLength);
            buffer.put(iotId, 0, iotIdLength);
            buffer.put((byte) subidLength);
            if (subidLength > 0) {
                buffer.put(subid);
            }

            // ByteBuffer writes the int big-endian by default.
            buffer.putInt(data.length);
            buffer.put(data);
            ((Buffer) buffer).flip();
            // array() returns the whole backing array whatever flip did; the size was computed
            // exactly, so it holds only the frame.
            return buffer.array();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * mqtt请求包
     *
     * @param params 参数
     * @return 结果
     */
    public static byte[] mqttRequestPackage(List<MessageData.SendMessageData> dpList, Object... params) {
        try {
            // Only @Expose fields of the request are serialised.
            Gson mGson = GsonUtils.getExposeGson();
            //固定参数
            MQTTRequestDPListJson request = new MQTTRequestDPListJson(params[0].toString(), params[1].toString(), params[2].toString(), dpList, params[params.length - 1] == null ? null : params[params.length - 1].toString());
            String string = mGson.toJson(request);
            // This is logged at error level, which prints only in debug mode.
            LogUtils.e("mqttRequestPackage",string);
            return string.getBytes("utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * mqtt请求包(共享设备)
     *
     * @param params 参数
     * @return 结果
     */
    public static byte[] mqttRequestSharePackage(Object... params) {
        try {
            // phone_id = fphone_id, token, 共享码=tphone_id, 家庭id=product_id
            JSONStringer stringer = new JSONStringer();
            JSONObject req = new JSONObject();
            // The layout is [0] fphone_id, [1] token, [2] tphone_id, [3] product_id and [4] data.
            // subid is read from the last argument, which with exactly five arguments is the data
            // itself.
            req.put("fphone_id", params[0]);
            req.put("token", params[1]);
            req.put("tphone_id", params[2]);
            req.put("product_id", params[3]);
            // org.json removes the key when the value is null, so a null subid leaves it out.
            req.put("subid", params[params.length - 1]);
            stringer.object();
            stringer.key("req");
            // value(JSONObject) nests req as an object, not a quoted string.
            stringer.value(req);

            stringer.key("data");
            stringer.value(params[4]);

            stringer.endObject();

            LogUtils.e("mqttRequestSharePackage", stringer.toString());
            return stringer.toString().getBytes("utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }





    /**
     * mqtt请求包
     *
     * @param params 参数
     * @return 结果
     */
    public static byte[] mqttRequestPackage(Object... params) {
        // A call whose first argument is a List binds to the List overload instead, since that one
        // is more specific.
        try {
            // phone_id, token, iot_id, {}
            JSONStringer stringer = new JSONStringer();
            JSONObject req = new JSONObject();
            // The layout is [0] phone_id, [1] token, [2] iot_id and [3] data; subid again comes
            // from the last argument and is omitted when null.
            req.put("phone_id", params[0]);
            req.put("token", params[1]);
            req.put("iot_id", params[2]);
            req.put("subid", params[params.length - 1]);

            stringer.object();
            stringer.key("req");
            stringer.value(req);

            stringer.key("data");
            stringer.value(params[3]);

            stringer.endObject();

            LogUtils.e("mqttRequestPackage", stringer.toString());
            return stringer.toString().getBytes("utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    

}
