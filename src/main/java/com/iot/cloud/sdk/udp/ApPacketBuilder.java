/*
 * Builds the 114-byte provisioning request. A 112-byte body of header fields, SSID, password and
 * nine extra bytes is followed by a two-byte check code over it. Everything from offset 5 on is
 * then encoded with a key derived from the random int at bytes 1 to 4, and a process-wide counter
 * supplies the sequence number.
 */
package com.iot.cloud.sdk.udp;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.udp.engine.CheckCodeCalculator;
import com.iot.cloud.sdk.util.ByteHexStringUtils;
import com.iot.cloud.sdk.util.EncryptUtil;
import com.iot.cloud.sdk.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class ApPacketBuilder {

    private static final AtomicInteger sequenceCounter = new AtomicInteger(1);

    private final String ssid;

    private final String password;

    private int packetType = 0x0013;

    private int reserved = 0x00000000;

    private boolean withUserId = false;

    private byte[] extraData = new byte[9];


    /**
     * The counter starts at 1. Once a returned value exceeds 32767 the counter resets to 1 for
     * later calls, but that call still returns the value, e.g. 32768, which is written as the
     * short -32768.
     */
    private static int nextSequence() {
        int i = sequenceCounter.getAndIncrement();
        if (i > Short.MAX_VALUE) {
            sequenceCounter.set(1);
        }
        return i;
    }

    public ApPacketBuilder(String ssid, String password, boolean bind, byte[] extra) {
        this.ssid = ssid;
        this.password = password;
        this.withUserId = bind;

        if (extra == null) {
            extra = new byte[]{0};
        }
        // A null extra counts as one zero byte; at most nine bytes are copied and the rest stay
        // zero, e.g. 4 bytes give 4 plus 5 zeros.
        System.arraycopy(extra, 0, extraData, 0, extra.length > 9 ? 9 : extra.length);
    }

    public byte[] build() {
        // The fields fill exactly 112 bytes: 1+4+16+2+2+4+4+6+32+32+9.
        ByteBuffer byteBuffer = ByteBuffer.allocate(112);
        byteBuffer.put((byte) 0x10);
        Random random = new Random();
        byteBuffer.putInt(random.nextInt(100) + 1);
        byteBuffer.put(new byte[16]);
        byteBuffer.putShort((short) nextSequence());
        byteBuffer.putShort((short) packetType);
        byteBuffer.putInt(reserved);
        byteBuffer.putInt(withUserId ? IotCloudSDK.getUserId() : 0);
        byteBuffer.put(new byte[6]);
        byte[] ssidBytes = ssid.getBytes();
        byte[] ssidBytesLen32 = new byte[32];
        System.arraycopy(ssidBytes, 0, ssidBytesLen32, 0, ssidBytes.length);
        byteBuffer.put(ssidBytesLen32);
        byte[] passwordBytes = password.getBytes();
        byte[] passwordBytesLen32 = new byte[32];
        // The password is cut to 32 bytes; shorter ones are zero-padded.
        System.arraycopy(passwordBytes, 0, passwordBytesLen32, 0, Math.min(passwordBytes.length, 32));
        byteBuffer.put(passwordBytesLen32);

        byteBuffer.put(extraData);
        ((Buffer) byteBuffer).flip();
        byte[] buffData = byteBuffer.array();
        //计算校验码
        short checkcode = CheckCodeCalculator.calculate(buffData, 0, buffData.length);
        ByteBuffer sumByteBuffer = ByteBuffer.allocate(114);
        sumByteBuffer.put(buffData);
        sumByteBuffer.putShort(checkcode);
        ((Buffer) sumByteBuffer).flip();
        byte[] result = sumByteBuffer.array();
        LogUtils.e("APSendUDPData " + ByteHexStringUtils.bytesToHexString(result));
        //加密消息
        try {
            DataInputStream inputStream = new DataInputStream(new ByteArrayInputStream(result, 1, 4));
            int code = inputStream.readInt();
            inputStream.close();
            // With the key from 1 to 100, realCode runs from 17446 to 17545, e.g. key 50 gives
            // 17495. Encoding starts at 5 so the receiver can read the key first.
            int realCode = 17445 + code % 17445;
            EncryptUtil.encode(result, 5, result.length, realCode, 32463);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
