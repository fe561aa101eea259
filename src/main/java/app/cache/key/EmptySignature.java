package app.cache.key;

import android.support.annotation.NonNull;

import java.security.MessageDigest;

import p.f_2;

/**
 * A {@link f_2} implementation that does not modify the signature.
 */
public final class EmptySignature implements f_2 {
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
    public void b(@NonNull MessageDigest messageDigest) {
        // Nothing to do.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
