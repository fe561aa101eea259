/*
 * Turns a GifDecoder into a Bitmap resource by taking its next frame; width, height and options
 * are ignored.
 */
package app.decode;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Accepts every GifDecoder, because handles always returns true.
 */
public final class FileDescriptorBitmapDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
   private final BitmapPool bitmapPool;

   public FileDescriptorBitmapDecoder(BitmapPool bitmapPool) {
      this.bitmapPool = bitmapPool;
   }

   @Override
   public Resource<Bitmap> decode(@NonNull GifDecoder source, int width, int height,
                                  @NonNull Options options) {
      // BitmapResource ties the bitmap to the pool, so recycling the resource puts the bitmap back
      // there; obtain gives null when getNextFrame yields no frame.
      return BitmapResource.obtain(source.getNextFrame(), this.bitmapPool);
   }

   @Override
   public boolean handles(@NonNull GifDecoder source, @NonNull Options options) {
      return true;
   }
}
