package com.iot.cloud.sdk.udp;

import com.iot.cloud.sdk.udp.engine.CheckCodeCalculator;
import com.iot.cloud.sdk.util.EncryptUtil;

import java.nio.ByteBuffer;
import java.util.Random;

/**
 * The LAN discovery request (0x11, or 0x12 for local devices): 114 bytes in the layout of the
 * AP packet, with packet type 0x0011, check code last, encrypted from byte 5 like the replies.
 */
public class FindPacketBuilder {

    private final int requestType;

    public FindPacketBuilder(int requestType) {
        this.requestType = requestType;
    }

    public byte[] build() {
        ByteBuffer buffer = ByteBuffer.allocate(114);
        buffer.put((byte) requestType);
        int code = new Random().nextInt(100) + 1;
        buffer.putInt(code);
        buffer.put(new byte[16]);
        buffer.putShort((short) 0);
        buffer.putShort((short) 0x0011);
        byte[] data = buffer.array();
        buffer.putShort(112, CheckCodeCalculator.calculate(data, 0, 112));
        EncryptUtil.encode(data, 5, data.length, 17445 + code % 17445, 32463);
        return data;
    }
}
