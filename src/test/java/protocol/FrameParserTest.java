/*
 * Builds a frame with FrameParser, parses it back and checks every field. It then checks that
 * parse gives null for four inputs: a copy with one bit flipped, a copy one byte short, JSON text
 * and an empty array.
 */
package protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The presenters drop a frame when parse gives null; these are the frames it must refuse. */
public class FrameParserTest {

    @Test
    public void aBuiltFrameParsesBackAndDamagedOnesAreRefused() {
        byte[] frame = FrameParser.getInstance().buildFrame((byte) 3, (byte) 6, (byte) 0x1C, new byte[]{1, 2});
        DataFrame parsed = FrameParser.getInstance().parse(frame);
        assertEquals(3, parsed.getMainType());
        assertEquals(6, parsed.getSubType());
        assertEquals(0x1C, parsed.getMsgType());
        assertArrayEquals(new byte[]{1, 2}, parsed.getPayload());

        byte[] badSum = frame.clone();
        // XOR with 0x10 flips a single bit of byte 6, and parse must refuse the copy.
        badSum[6] ^= 0x10;
        assertNull(FrameParser.getInstance().parse(badSum));
        // Drops only the last byte.
        byte[] cut = new byte[frame.length - 1];
        System.arraycopy(frame, 0, cut, 0, cut.length);
        assertNull(FrameParser.getInstance().parse(cut));
        byte[] text = "{\"head\":\"rp\"}".getBytes();
        assertNull(FrameParser.getInstance().parse(text));
        assertNull(FrameParser.getInstance().parse(new byte[0]));
    }
}
