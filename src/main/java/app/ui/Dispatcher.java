/*
 * Keeps the Glide MemoryCache, BitmapPool and DecodeFormat passed to its constructor, along with a
 * Handler bound to the main looper. The shown code only stores these and exposes none of them.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.MemoryCache;

public final class Dispatcher {


    private final MemoryCache connector;
    private final BitmapPool provider;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DecodeFormat config;

    public Dispatcher(MemoryCache connector, BitmapPool provider, DecodeFormat config) {
        this.connector = connector;
        this.provider = provider;
        this.config = config;
    }
}
