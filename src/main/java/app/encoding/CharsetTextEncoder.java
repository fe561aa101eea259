/*
 * Encodes strings with one charset into a ByteBuffer. encode drives a CharsetEncoder in a loop and
 * grows the output with Encodings.growBuffer on overflow. When the encoder reports a character as
 * unmappable or malformed, encode writes that character as a six-character escape instead. Each
 * call builds its own encoder through newEncoder, so calls share no encoder state.
 */
package app.encoding;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

class CharsetTextEncoder implements TextEncoder {
    private static final byte[] REPLACEMENT_BYTES = {63};
    private static final String REPLACEMENT_STRING = String.valueOf('?');
    private final Charset charset;
    private final boolean replaceUnmappable;
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    CharsetTextEncoder(Charset charset, boolean replaceUnmappable) {
        this.charset = charset;
        this.replaceUnmappable = replaceUnmappable;
    }

    /**
     * On overflow the output grows by the estimate for the chars still left. The buffer may be
     * replaced, so callers must keep the returned one.
     */
    private static ByteBuffer encodeFully(CharsetEncoder encoder, CharBuffer in, ByteBuffer out) {
        while (in.hasRemaining()) {
            if (encoder.encode(in, out, false).isOverflow()) {
                out = Encodings.growBuffer(out, estimateBytes(encoder, in.remaining()));
            }
        }
        return out;
    }

    // Writes the character as a "%Uxxxx" escape into the given buffer
    private static CharBuffer writeUnicodeEscape(CharBuffer in, char c) {
        ((Buffer) in).position(0).limit(6);
        in.put('%');
        in.put('U');
        // '\f' and '\b' are the chars 12 and 8, so the nibbles are written from high to low:
        // 0x00E9 becomes %U00E9.
        in.put(HEX_DIGITS[(c >> '\f') & 15]);
        in.put(HEX_DIGITS[(c >> '\b') & 15]);
        in.put(HEX_DIGITS[(c >> 4) & 15]);
        in.put(HEX_DIGITS[c & 15]);
        ((Buffer) in).flip();
        return in;
    }

    private CharsetEncoder newEncoder() {
        // REPLACE substitutes the replacement bytes, so encode then never sees an unmappable
        // result. REPORT stops at the bad character so encode can escape it.
        return this.replaceUnmappable ? charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE).replaceWith(REPLACEMENT_BYTES) : charset.newEncoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
    }

    @Override
    public boolean canEncode(String message) {
        return this.newEncoder().canEncode(message);
    }

    @Override
    public ByteBuffer encode(String message) {
        CoderResult encodeResult;
        CharsetEncoder charsetEncoder = this.newEncoder();
        CharBuffer charBuff = CharBuffer.wrap(message);
        // The size is the max bytes for one char plus the average for each other char: a max of 3
        // and an average of 1.1 give ceil(3 + 9 * 1.1) = 13 bytes for 10 chars.
        ByteBuffer byteBuff = ByteBuffer.allocate(maxBytes(charsetEncoder, charBuff.remaining()));
        CharBuffer escapeBuff = null;
        while (true) {
            if (!charBuff.hasRemaining()) {
                break;
            }
            encodeResult = charsetEncoder.encode(charBuff, byteBuff, false);
            if (encodeResult.isUnmappable() || encodeResult.isMalformed()) {
                // When six escape chars per failed char may not fit, the growth is sized for all
                // of the remaining input: 6 bytes for each char the probe encoder rejects, and 1
                // byte otherwise.
                if (estimateBytes(charsetEncoder, encodeResult.length() * 6) > byteBuff.remaining()) {
                    int needed = 0;
                    // A separate encoder is used because canEncode is not allowed while this
                    // encoder is in the middle of an operation.
                    CharsetEncoder probeEncoder = this.newEncoder();
                    for (int i = charBuff.position(); i < charBuff.limit(); i++) {
                        needed += !probeEncoder.canEncode(charBuff.get(i)) ? 6 : 1;
                    }
                    byteBuff = Encodings.growBuffer(byteBuff, estimateBytes(charsetEncoder, needed) - byteBuff.remaining());
                }
                if (escapeBuff == null) {
                    escapeBuff = CharBuffer.allocate(6);
                }
                for (int i = 0; i < encodeResult.length(); i++) {
                    byteBuff = encodeFully(charsetEncoder, writeUnicodeEscape(escapeBuff, charBuff.get()), byteBuff);
                }
            } else if (encodeResult.isOverflow()) {
                byteBuff = Encodings.growBuffer(byteBuff, estimateBytes(charsetEncoder, charBuff.remaining()));
            } else if (encodeResult.isUnderflow() || encodeResult.isError()) {
                break;
            }
        }
        // The final call passes endOfInput true, then the encoder is flushed. Setting the limit to
        // the position and then rewinding exposes exactly the written bytes, starting at 0.
        charsetEncoder.encode(charBuff, byteBuff, true);
        while (charsetEncoder.flush(byteBuff).isOverflow()) {
            byteBuff = Encodings.growBuffer(byteBuff, maxBytes(charsetEncoder, 1));
        }
        ((Buffer) byteBuff).limit(byteBuff.position());
        ((Buffer) byteBuff).rewind();
        return byteBuff;
    }

    private static int estimateBytes(CharsetEncoder charsetEncoder, int charCount) {
        // Rounds up: 6 chars at an average of 1.1 bytes give ceil(6.6) = 7.
        return (int) Math.ceil(charCount * charsetEncoder.averageBytesPerChar());
    }

    private static int maxBytes(CharsetEncoder charsetEncoder, int charCount) {
        return (int) Math.ceil(charsetEncoder.maxBytesPerChar() + (charCount - 1) * charsetEncoder.averageBytesPerChar());
    }
}
