package app.buffer;

import android.support.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.data.DataRewinder;

/**
 * A simple {@code ByteBuffer} {@link DataRewinder} implementation that simply rewinds the buffer
 * between reads.
 */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    /**
     * The buffer is shared, never copied; every rewind hands back this same instance.
     */
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @NonNull
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * Nothing to release: the buffer is neither freed nor pooled here.
     */
    @Override
    public void cleanup() {
        // Do nothing.
    }
/**
 * Factory for producing {@link ByteBufferRewinder}s from {@link ByteBuffer}s.
 */
    public static class Factory implements DataRewinder.Factory<ByteBuffer> {
        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }
    }
}
