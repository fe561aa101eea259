package app.cache.key;

import android.support.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

/**
 * A {@link Key} implementation that wraps an object: equality and hash code come from
 * the object, and the digest is fed with the object's {@link Object#toString()}.
 */
public final class ObjectKey implements Key {
    private final Object key;

    public ObjectKey(@NonNull Object key) {
        this.key = Preconditions.checkNotNull(key);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only toString() reaches the digest, so unequal keys with the same toString() text give
        // the same digest.
        messageDigest.update(key.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            // equals and hashCode both defer to the wrapped object, which keeps them consistent
            // with each other.
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + key + '}';
    }
}
