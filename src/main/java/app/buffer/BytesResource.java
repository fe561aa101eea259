/*
 * Wraps a non-null byte array as a Glide Resource whose size is the array length and whose recycle
 * keeps the array.
 */
package app.buffer;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

/**
 * A resource that wraps a {@code byte[]}.
 *
 */
public class BytesResource implements Resource<byte[]> {

    private final byte[] data;

    public BytesResource(byte[] bytes) {
        // A null array throws NullPointerException here, so get and getSize never meet null.
        this.data = Preconditions.checkNotNull(bytes);
    }

    @NonNull
    @Override
    public byte[] get() {
        // Hands back the held array itself, so writes to it change this resource's contents.
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
