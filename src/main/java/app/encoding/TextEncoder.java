package app.encoding;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface TextEncoder {

    boolean canEncode(String str);

    /**
     * This may throw IOException. canEncode checks the whole string without producing bytes.
     */
    ByteBuffer encode(String str) throws IOException;
}
