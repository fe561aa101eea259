package app.cache.key;

import android.support.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A {@link Key} implementation that does not modify the signature.
 */
public final class EmptySignature implements Key {
    /**
     * Single shared instance; the private constructor keeps callers from making others.
     */
    private static final EmptySignature EMPTY = new EmptySignature();

    private EmptySignature() {
    }

    @NonNull
    public static EmptySignature getInstance() {
        return EMPTY;
    }

    /**
     * Adds no bytes, so the digest is left unchanged.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Nothing to do.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
