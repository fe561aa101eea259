// Stand-in for the daniulive SmartPlayer SDK's com.videoengine.NTUserDataCallback (not served): user data carried
// in the stream. The stand-in player decodes no stream, so it never calls it.
package com.videoengine;

import java.nio.ByteBuffer;

public interface NTUserDataCallback {
    ByteBuffer getUserDataByteBuffer(int size);

    void onUserDataCallback(int ret, int dataType, int size, long timestamp, long reserve1, long reserve2);
}
