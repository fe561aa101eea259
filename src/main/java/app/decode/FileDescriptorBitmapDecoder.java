package app.decode;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import gifdecoder.DescriptorSource;
import load.Options;
import load.ResourceDecoder;
import pool.BitmapPool;

/**
 * Accepts every DescriptorSource, because handles always returns true.
 */
public final class FileDescriptorBitmapDecoder implements ResourceDecoder<DescriptorSource, Bitmap> {
   private final BitmapPool bitmapPool;

   public FileDescriptorBitmapDecoder(BitmapPool bitmapPool) {
      this.bitmapPool = bitmapPool;
   }

   /**
    * The requested width, height and options are ignored. The result comes only from the
    * descriptor and the bitmap pool.
    */
   @Override
   public Resource<Bitmap> decode(@NonNull DescriptorSource source, int width, int height,
                                  @NonNull Options options) {
      return BitmapResource.obtain(source.getFileDescriptor(), this.bitmapPool);
   }

   @Override
   public boolean handles(@NonNull DescriptorSource source, @NonNull Options options) {
      return true;
   }
}
