package app.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Map pictures by map name (the robot's map label), one pixel a map cell, kept in memory (up to
 * 32 MB): the detail screens put the current map's picture when its grid arrives, the map screens
 * draw it again.
 */
public class PicCache {
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(32 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** The picture of the map of this name, null when there is none. */
    public static Bitmap loadPic(String mapName) {
        return CACHE.get(mapName);
    }

    public static void putPic(String mapName, Bitmap picture) {
        CACHE.put(mapName, picture);
    }
}
