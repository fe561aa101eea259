/*
 * Contract to check whether text can be encoded in full, and to encode it to bytes.
 */
package app.encoding;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface TextEncoder {

    boolean canEncode(String text);

    ByteBuffer encode(String text) throws IOException;
}
