package app.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;

/**
 * Map pictures by file path, decoded once and kept in memory (up to 32 MB) for the screens that
 * draw the same map again.
 */
public class PicCache {
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(32 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** The picture at path, null when there is none. */
    public static Bitmap loadPic(String path) {
        Bitmap bitmap = CACHE.get(path);
        if (bitmap == null) {
            bitmap = ImageDecoder.decodeFile(new File(path));
            if (bitmap != null) {
                CACHE.put(path, bitmap);
            }
        }
        return bitmap;
    }
}
