package app.resource;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

/**
 * A simple resource wrapping a non-null object.
 *
 * @param <T> The type of object wrapped.
 */
public class SimpleResource<T> implements Resource<T> {
    /**
     * Never null; the constructor rejects null.
     */
    protected final T value;


    public SimpleResource(@NonNull T value) {
        this.value = Preconditions.checkNotNull(value);
    }


    @NonNull
    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) value.getClass();
    }


    @NonNull
    @Override
    public final T get() {
        return value;
    }


    /**
     * Always 1, whatever the wrapped object holds.
     */
    @Override
    public final int getSize() {
        return 1;
    }

    /**
     * Nothing is released, so the value stays usable after recycle.
     */
    @Override
    public void recycle() {
        // Do nothing.
    }
}
