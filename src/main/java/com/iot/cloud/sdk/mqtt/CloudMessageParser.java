/*
 * Turns payloads received from the cloud into CloudMessage objects. Each static method decodes one
 * payload shape: share JSON, message-bean JSON, an online-status list, a data-point update,
 * binding info, or a length-prefixed binary frame. It wraps the result with
 * CloudMessage.createRevMessage, passing status 0 and the caller's requestId. The methods share no
 * state. Each JSON parser catches any exception, prints it and returns an error message with code
 * -10000, while the binary parser returns null.
 */
package com.iot.cloud.sdk.mqtt;

import com.google.gson.Gson;
import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.bean.CloudMessageType;
import com.iot.cloud.sdk.bean.DeviceActiveBindingInfo;
import com.iot.cloud.sdk.bean.DeviceOnlineInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageBean;
import com.iot.cloud.sdk.bean.json.CloudShareStrJson;
import com.iot.cloud.sdk.bean.json.DeviceOnlineJsonData;
import com.iot.cloud.sdk.bean.json.MQTTDPUpdateJson;
import com.iot.cloud.sdk.util.GsonUtils;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.MessageJsonHelper;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.List;

public class CloudMessageParser {
    /**
     * Decodes with a newly built Gson rather than the shared GsonUtils instance, and returns the
     * share JSON's data field as the payload.
     */
    public static CloudMessage parseShareMessage(int requestId, int opcode, String data) {
        try {
            CloudShareStrJson cloudShareStrJson = new Gson()
                    .fromJson(data, CloudShareStrJson.class);
            // The type is fixed at TYPE_SHARE_REV here rather than derived from an opcode, and the iot id is
            // empty.
            return CloudMessage.createRevMessage(0, "",
                    CloudMessageType.TYPE_SHARE_REV, cloudShareStrJson.data, requestId);
        } catch (Exception e) {
            e.printStackTrace();
            return CloudMessage.createErrorMessage(
                    ErrorMessage.create(-10000, "data resolve error"));

        }
    }

    /**
     * Copies the bean's iot_id, data and subid into the message, and maps the opcode through
     * CloudMessageType.opCode2Type; a parse failure inside MessageJsonHelper ends in the -10000
     * error.
     */
    public static CloudMessage parseMessageBean(int requestId, int opCode, String data) {
        try {
            MessageBean messageBean = MessageJsonHelper.jsonToMessageBean(data);
            CloudMessage cmResp = CloudMessage.createRevMessage(0, messageBean.iot_id,
                    CloudMessageType.opCode2Type(opCode), messageBean.data, requestId);
            cmResp.subid = messageBean.subid;
            return cmResp;
        } catch (Exception e) {
            e.printStackTrace();
            return CloudMessage.createErrorMessage(
                    ErrorMessage.create(-10000, "data resolve error"));

        }
    }

    /**
     * Runs the same steps as parseMessageBean, so equal input gives an equal result.
     */
    public static CloudMessage parseMessageBeanAlt(int requestId, int opCode, String data) {
        try {
            MessageBean messageBean = MessageJsonHelper.jsonToMessageBean(data);
            CloudMessage cmResp = CloudMessage.createRevMessage(0, messageBean.iot_id,
                    CloudMessageType.opCode2Type(opCode), messageBean.data, requestId);
            cmResp.subid = messageBean.subid;
            return cmResp;
        } catch (Exception e) {
            e.printStackTrace();
            return CloudMessage.createErrorMessage(
                    ErrorMessage.create(-10000, "data resolve error"));

        }
    }

    /**
     * The message gets an empty iot id and a null payload; the decoded list travels in
     * mDeviceOnlineInfoList instead.
     */
    public static CloudMessage parseOnlineInfo(int requestId, int opCode, String data) {
        try {
            List<DeviceOnlineInfo> deviceInfoList = DeviceOnlineJsonData.format(data);
            CloudMessage cmResp = CloudMessage.createRevMessage(0, "",
                    CloudMessageType.opCode2Type(opCode), null, requestId);
            cmResp.mDeviceOnlineInfoList = deviceInfoList;
            return cmResp;

        } catch (Exception e) {
            e.printStackTrace();
            return CloudMessage.createErrorMessage(
                    ErrorMessage.create(-10000, "data resolve error"));
        }
    }

    /**
     * Logs the raw JSON at error level, then sets an empty payload and moves the update's data
     * list into sendMessageDataList along with its subid.
     */
    public static CloudMessage parseDpUpdate(int requestId, int opCode, String data) {
        try {
            Gson gson = GsonUtils.getGson();
            LogUtils.e(data);
            MQTTDPUpdateJson mqttDPUpdateJson = gson.fromJson(data, MQTTDPUpdateJson.class);
            CloudMessage cmResp = CloudMessage.createRevMessage(0, mqttDPUpdateJson.iot_id,
                    CloudMessageType.opCode2Type(opCode), "", requestId);
            cmResp.sendMessageDataList = mqttDPUpdateJson.data;
            cmResp.subid = mqttDPUpdateJson.subid;
            return cmResp;
        } catch (Exception e) {
            e.printStackTrace();
            return CloudMessage.createErrorMessage(
                    ErrorMessage.create(-10000, "data resolve error"));
        }

    }

    /**
     * Attaches the whole decoded binding object as mBindingInfo and also uses its iot_id as the
     * message id.
     */
    public static CloudMessage parseBindingInfo(int requestId, int opCode, String data) {
        try {
            Gson gson = GsonUtils.getGson();

            DeviceActiveBindingInfo deviceInfo = gson.fromJson(data, DeviceActiveBindingInfo.class);
            CloudMessage cmResp = CloudMessage.createRevMessage(0, deviceInfo.iot_id,
                    CloudMessageType.opCode2Type(opCode), "", requestId);
            cmResp.mBindingInfo = deviceInfo;
            return cmResp;

        } catch (Exception e) {
            e.printStackTrace();
            return CloudMessage.createErrorMessage(
                    ErrorMessage.create(-10000, "data resolve error"));


        }
    }


    /**
     * Reads a big-endian frame: a one-byte id length and the id bytes, a one-byte subid length and
     * the subid bytes when that length is positive, an 8-byte expire, a 4-byte data length, then
     * the data. For example, 3,'a','b','c',0, eight expire bytes, 0,0,0,2,x,y gives iot_id "abc",
     * subid null and binaryData {x,y}. Any bytes after the data are ignored.
     */
    public static CloudMessage parseBinaryMessage(int requestId, int opCode, byte[] data) {
        try {
            // Copying into a fresh buffer and flipping it leaves position 0 and limit data.length
            // for the reads below.
            ByteBuffer byteBuffer = ByteBuffer.allocate(data.length);
            byteBuffer.put(data);
            ((Buffer) byteBuffer).flip();

            // Length bytes are signed, so a value above 127 reads as negative, the array
            // allocation throws, and the method returns null.
            byte iotIdLength = byteBuffer.get();
            byte[] iotIdBytes = new byte[iotIdLength];
            byteBuffer.get(iotIdBytes);
            String iot_id = new String(iotIdBytes);


            String subid = null;
            byte subidLength = byteBuffer.get();
            if (subidLength > 0) {
                byte[] subidBytes = new byte[subidLength];
                byteBuffer.get(subidBytes);
                subid = new String(subidBytes);
            }

            long expire = byteBuffer.getLong();
            int dataLength = byteBuffer.getInt();
            // Checks the length before allocating, so a corrupt header cannot request an array
            // larger than the bytes that remain.
            if (dataLength < 0 || dataLength > byteBuffer.remaining()) {
                throw new BufferUnderflowException();
            }

            byte[] binaryData = new byte[dataLength];
            byteBuffer.get(binaryData);

            CloudMessage cmResp = CloudMessage.createRevMessage(0, iot_id,
                    CloudMessageType.opCode2Type(opCode), "", requestId);
            cmResp.binaryData = binaryData;
            cmResp.expire = expire;
            cmResp.subid = subid;

            return cmResp;


        } catch (Exception e) {
            // Any failure here, including a short frame, yields null rather than an error message,
            // so callers must check for null.
            e.printStackTrace();
            return null;
        }
    }


}
