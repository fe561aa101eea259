package protocol;

/**
 * Builds and parses the binary frames of the "Emma" robots. Layout:
 * <pre>
 * 0xA5 | u16 length (big-endian, bytes after this field up to and without the checksum)
 *      | frame type | device type | command | payload ... | checksum
 * </pre>
 * The checksum is the low byte of the sum of the length bytes and everything after them.
 */
public class FrameParser {
    public static final byte HEAD = (byte) 0xA5;
    private static final FrameParser INSTANCE = new FrameParser();

    public static FrameParser getInstance() {
        return INSTANCE;
    }

    public byte[] buildFrame(byte frameType, byte devType, byte command, byte[] payload) {
        int n = payload == null ? 0 : payload.length;
        int len = 3 + n;
        byte[] frame = new byte[3 + len + 1];
        frame[0] = HEAD;
        frame[1] = (byte) (len >> 8);
        frame[2] = (byte) len;
        frame[3] = frameType;
        frame[4] = devType;
        frame[5] = command;
        if (n > 0) {
            System.arraycopy(payload, 0, frame, 6, n);
        }
        frame[frame.length - 1] = checksum(frame, 1, frame.length - 1);
        return frame;
    }

    /**
     * Returns null for anything that is not one whole, well-formed frame.
     */
    public DataFrame parse(byte[] frame) {
        if (frame == null || frame.length < 7 || frame[0] != HEAD) {
            return null;
        }
        int len = ((frame[1] & 0xFF) << 8) | (frame[2] & 0xFF);
        if (len < 3 || frame.length != 3 + len + 1) {
            return null;
        }
        if (checksum(frame, 1, frame.length - 1) != frame[frame.length - 1]) {
            return null;
        }
        byte[] payload = new byte[len - 3];
        System.arraycopy(frame, 6, payload, 0, payload.length);
        return new DataFrame(frame[3], frame[4], frame[5], payload);
    }

    private static byte checksum(byte[] b, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) {
            sum += b[i] & 0xFF;
        }
        return (byte) sum;
    }
}
