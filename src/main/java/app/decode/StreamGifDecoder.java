/*
 * Decodes GIF animations from an InputStream by reading the whole stream into memory and passing
 * it as a ByteBuffer to the wrapped byte-buffer decoder. handles first checks that animation is
 * not disabled, then asks the header parsers whether the stream is a GIF. A read failure makes
 * decode return null rather than throw.
 */
package app.decode;

import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
   private final ArrayPool arrayPool;
   private final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
   private final List<ImageHeaderParser> parsers;

   public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder,
                           ArrayPool arrayPool) {
      this.parsers = parsers;
      this.gifDecoder = gifDecoder;
      this.arrayPool = arrayPool;
   }

   private static byte[] readStream(InputStream is) {
      // The buffer starts at 16 KB, and the stream is copied in 16 KB chunks until read returns -1
      // at the end of the stream.
      ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);

      try {
         int nRead;
         byte[] data = new byte[16384];

         while ((nRead = is.read(data)) != -1) {
            baos.write(data, 0, nRead);
         }

         baos.flush();
      } catch (IOException e) {
         // Logs only when the WARN level is enabled for this tag; the caller sees the failure as a
         // null array.
         if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
            Log.w("StreamGifDecoder", "Error reading data from stream", e);
         }

         return null;
      }

      return baos.toByteArray();
   }

   @Override
   public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height,
                                       @NonNull Options options) throws IOException {
      byte[] data = readStream(source);
      if (data == null) {
         return null;
      } else {
         // wrap shares the array without copying it, with position 0 and the limit at the array
         // length.
         ByteBuffer byteBuffer = ByteBuffer.wrap(data);
         return this.gifDecoder.decode(byteBuffer, width, height, options);
      }
   }

   @Override
   public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
      // && short-circuits, so when animation is disabled the header is never read and false is
      // returned.
      return !options.get(GifOptions.disableAnimation).booleanValue() &&
              ImageHeaderParserUtils.getType(this.parsers, source, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
   }
}
