/*
 * Decodes and parses a device's reply to a search request. The constructor undoes the encoding in
 * place, checks the trailing two-byte check code, and reads the fields in order only on a match.
 * Otherwise every field keeps its default, so isFlagValid is false. The getters and toJson expose
 * the parsed values, and matchesProductId filters them against a wanted list.
 */
package com.iot.cloud.sdk.udp;

import android.util.Log;

import com.iot.cloud.sdk.udp.engine.CheckCodeCalculator;
import com.iot.cloud.sdk.udp.engine.codec.BytesToStringCodec;
import com.iot.cloud.sdk.util.BytesUtil;
import com.iot.cloud.sdk.util.EncryptUtil;
import com.iot.cloud.sdk.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveUDPData {

    private String mIotToken;

    private String mDeviceMac;

    private int mProductId;

    private int mFlag;

    private String mIotId;

    private int mStatus;

    private int packetType;

    public ReceiveUDPData(byte[] data) {
        try {
            // The parse reads 112 bytes. A packet of 26 or more bytes but shorter than that throws
            // BufferUnderflowException, which is caught below, leaving the fields not yet reached
            // at their defaults.
            if (data != null && data.length >= 26) {
                //解密消息
                DataInputStream inputStream = new DataInputStream(new ByteArrayInputStream(data, 1, 4));
                int code = inputStream.readInt();
                inputStream.close();
                // Java's remainder keeps the sign, so a negative key gives a value below 17445,
                // e.g. -1 gives 17444.
                int realCode = 17445 + code % 17445;
                EncryptUtil.decode(data, 5, data.length, realCode, 32463);
                //校验码
                inputStream = new DataInputStream(new ByteArrayInputStream(data, data.length - 2, 2));
                short checkcode = inputStream.readShort();
                inputStream.close();
                // The check code covers every byte before the last two, compared after decoding.
                short calculate = CheckCodeCalculator.calculate(data, 0, data.length - 2);
                if (checkcode != calculate) {
                    Log.d("sc", String.format("[WARN] checkcode mismatched! checkcode=%d, calculate=%d", checkcode, calculate));
                    //接收到的乱码
                    return;
                } else {
                    Log.d("sc", String.format("[RECV] %s", BytesUtil.bytes2StringHex(data)));
                }
                ByteBuffer buffer = ByteBuffer.allocate(data.length);
                buffer.put(data);
                ((Buffer) buffer).flip();
                mFlag = buffer.get() & 0xff;
                // Skips the four key bytes.
                buffer.getInt();
                byte[] iotIdBytes = new byte[16];
                buffer.get(iotIdBytes);
                mIotId = BytesToStringCodec.decode(iotIdBytes);
                // The two bytes at offset 21 are skipped.
                buffer.getShort();
                packetType = buffer.getShort();
                mProductId = buffer.getInt();
                byte[] driver = new byte[32];
                // The 32-byte driver field is read only to advance the buffer.
                buffer.get(driver);
                mStatus = buffer.get() & 0xff;
                byte[] mac = new byte[6];
                buffer.get(mac);
                StringBuilder macStr = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    // OR-ing with 0xffffff00 forces an eight-digit hex string whose last two
                    // digits are the byte. For example, 0x0a gives ffffff0a and so 0a, keeping the
                    // leading zero.
                    int ch = 0xffffff00 | mac[i] & 0xff;
                    String hex = Integer.toHexString(ch);
                    macStr.append(hex.substring(6));
                    macStr.append(":");
                }
                // Drops the trailing colon, giving e.g. 0a:1b:2c:3d:4e:5f.
                macStr.deleteCharAt(macStr.length() - 1);
                mDeviceMac = macStr.toString();

                byte[] token = new byte[44];
                buffer.get(token);
                mIotToken = BytesToStringCodec.decode(token);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isFlagValid() {
        return mFlag == 1 || mFlag == 3;
    }

    public JSONObject toJson() {
        JSONObject data;

        try {
            data = new JSONObject();
            data.put("iotId", mIotId);
            data.put("productId", mProductId);
            // productName and ip are always empty here.
            data.put("productName", "");
            data.put("iotToken", mIotToken);
            data.put("deviceMac", mDeviceMac);
            data.put("status", mStatus);
            data.put("ip", "");

            return data;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getDeviceMac() {
        return mDeviceMac;
    }

    public String getIotId() {
        return mIotId;
    }

    @Override
    public String toString() {
        return "ReceiveUDPData{" +
                "mIotToken='" + mIotToken + '\'' +
                ", mDeviceMac='" + mDeviceMac + '\'' +
                ", mProductId=" + mProductId +
                ", mFlag=" + mFlag +
                ", mIotId='" + mIotId + '\'' +
                ", mStatus=" + mStatus +
                '}';
    }

    public boolean matchesProductId(List<Integer> productIds) {
        // A null list rejects every device.
        if (productIds == null || !productIds.contains(mProductId)) {
            LogUtils.e("产品id不一致，当前产品id不包含在内" + mProductId + "mac:" + getDeviceMac());
            return false;
        }

        return true;
    }
}
