/*
 * A Glide Transformation that changes nothing: every call hands back the resource it was given,
 * and one shared instance serves every type parameter.
 */
package app.resource;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

public final class IdentityTransformation<T> implements Transformation<T> {
    /**
     * The class holds no state, so getInstance can cast this one wildcard-typed instance to any T.
     */
    private static final Transformation<?> IDENTITY = new IdentityTransformation<>();

    @SuppressWarnings({"unchecked", "WeakerAccess"})
    @NonNull
    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation<T>) IDENTITY;
    }

    private IdentityTransformation() {
        // Do nothing.
    }

    @NonNull
    @Override
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource,
                                                int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Adds nothing to the digest, so the disk cache key stays as if no transformation had run.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
