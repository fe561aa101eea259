// Stand-in for libcloudcore (the native library behind CloudCore, not served). It does the same
// jobs in Java, in a format of its own that the stand-in cloud (stubs/standin/cloud) speaks too:
// - password hash and request signature: SHA-256, lower-case hex;
// - dispatch handshake: the request is "CCAR" + the client's bytes, the reply is "host:port" in ASCII;
// - MQTT frame, big-endian: u16 magic 0xC10D, u16 version, u16 opcode, i32 sequence, i32 errcode,
//   i32 length, then the payload.
package com.cloud.core.protocol;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class LibCloudCore {

    public static final int MAGIC = 0xC10D;
    public static final int VERSION = 2;
    public static final int HEADER = 18;
    static final byte[] ACCESS_PREFIX = "CCAR".getBytes(StandardCharsets.US_ASCII);

    private LibCloudCore() {
    }

    public static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] accessRequest(byte[] data, int len) {
        byte[] out = Arrays.copyOf(ACCESS_PREFIX, ACCESS_PREFIX.length + len);
        System.arraycopy(data, 0, out, ACCESS_PREFIX.length, len);
        return out;
    }

    /** The client's bytes of an access request, or null when it is not one. */
    public static byte[] parseAccessRequest(byte[] data, int len) {
        if (len < ACCESS_PREFIX.length || !Arrays.equals(Arrays.copyOf(data, ACCESS_PREFIX.length), ACCESS_PREFIX)) {
            return null;
        }
        return Arrays.copyOfRange(data, ACCESS_PREFIX.length, len);
    }

    public static String accessReply(byte[] data, int len) {
        return len <= 0 ? "" : new String(data, 0, len, StandardCharsets.US_ASCII).trim();
    }

    public static byte[] frame(int version, int opcode, int sequence, int errcode, byte[] data, int len) {
        ByteBuffer buf = ByteBuffer.allocate(HEADER + len);
        buf.putShort((short) MAGIC).putShort((short) version).putShort((short) opcode)
                .putInt(sequence).putInt(errcode).putInt(len).put(data, 0, len);
        return buf.array();
    }

    /** The frame's parts, or null when the bytes are not a whole frame. */
    public static MessageData2 unframe(byte[] data, int len) {
        if (data == null || len < HEADER) {
            return null;
        }
        ByteBuffer buf = ByteBuffer.wrap(data, 0, len);
        if ((buf.getShort() & 0xffff) != MAGIC) {
            return null;
        }
        buf.getShort();
        int opcode = buf.getShort() & 0xffff;
        int sequence = buf.getInt();
        int errcode = buf.getInt();
        int size = buf.getInt();
        if (size < 0 || size > len - HEADER) {
            return null;
        }
        byte[] payload = new byte[size];
        buf.get(payload);
        return new MessageData2(opcode, sequence, payload, errcode);
    }
}
