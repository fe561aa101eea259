/*
 * Accepts a reply only when its first byte is 0x11, it is at least 26 bytes long, and after
 * in-place decoding its trailing check code matches the bytes before it. Any other case, an
 * exception included, leaves isValid false.
 */
package com.iot.cloud.sdk.udp;

import android.util.Log;

import com.iot.cloud.sdk.udp.engine.CheckCodeCalculator;
import com.iot.cloud.sdk.util.BytesUtil;
import com.iot.cloud.sdk.util.EncryptUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class ReceivedPacketChecker {

    private boolean valid;

    public ReceivedPacketChecker(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        // ApPacketBuilder starts its packets with 0x10, so those are rejected here.
        if (data[0] != (byte) 0x11) {
            return;
        }
        try {
            if (data.length >= 26) {
                //解密消息
                DataInputStream inputStream = new DataInputStream(new ByteArrayInputStream(data, 1, 4));
                int code = inputStream.readInt();
                inputStream.close();
                // The same key derivation ApPacketBuilder uses for encoding.
                int realCode = 17445 + code % 17445;
                // Decoding changes the caller's array.
                EncryptUtil.decode(data, 5, data.length, realCode, 32463);
                //校验码
                inputStream = new DataInputStream(new ByteArrayInputStream(data, data.length - 2, 2));
                short checkcode = inputStream.readShort();
                inputStream.close();
                short calculate = CheckCodeCalculator.calculate(data, 0, data.length - 2);
                if (checkcode != calculate) {
                    Log.d("sc", String.format("[WARN] checkcode mismatched! checkcode=%d, calculate=%d", checkcode, calculate));
                    //接收到的乱码
                    return;
                } else {
                    Log.d("sc", String.format("[RECV] %s", BytesUtil.bytes2StringHex(data)));
                }
                valid = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isValid() {
        return valid;
    }
}
