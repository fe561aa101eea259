/*
 * Builds TextEncoder instances from a charset name and supplies the buffer growth that the encoder
 * uses. createEncoder falls back to the platform default charset when the name is null, unknown or
 * illegal. It turns on replacement only when the resolved charset is UTF-8.
 */
package app.encoding;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

public abstract class Encodings {
    static final TextEncoder UTF8 = Encodings.createEncoder("UTF8");

    public static TextEncoder createEncoder(String charset) {
        boolean replaceUnmappable;
        Charset cs = Charset.defaultCharset();
        if (charset != null) {
            try {
                cs = Charset.forName(charset);
            } catch (UnsupportedCharsetException | IllegalCharsetNameException ignored) {
            }
        }
        replaceUnmappable = Encodings.isUtf8Name(cs.name());
        return new CharsetTextEncoder(cs, replaceUnmappable);
    }

    static boolean isUtf8Name(String charsetName) {
        if (charsetName == null) {
            charsetName = Charset.defaultCharset().name();
        }
        if (StandardCharsets.UTF_8.name().equalsIgnoreCase(charsetName)) {
            return true;
        }
        // Aliases are checked too, so a name such as "utf8" matches, ignoring case.
        for (String alias : StandardCharsets.UTF_8.aliases()) {
            if (alias.equalsIgnoreCase(charsetName)) {
                return true;
            }
        }
        return false;
    }

    static ByteBuffer growBuffer(ByteBuffer in, int growBy) {
        ((Buffer) in).limit(in.position());
        ((Buffer) in).rewind();
        // The new capacity is the old capacity plus growBy, so the free space becomes the old free
        // space plus growBy. For example, capacity 13, position 10 and growBy 7 give capacity 20
        // with 10 bytes free, and the position sits after the copied bytes.
        ByteBuffer out = ByteBuffer.allocate(in.capacity() + growBy);
        out.put(in);
        return out;
    }
}
