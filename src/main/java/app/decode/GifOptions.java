package app.decode;

import load.Config;
import load.Option;

public final class GifOptions {
   public static final Option<Config> decodeFormat = Option.create("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", Config.DEFAULT);
   /**
    * This defaults to false, so StreamGifDecoder claims GIF streams unless a request disables
    * animation.
    */
   public static final Option<Boolean> disableAnimation = Option.create("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.valueOf(false));
}
