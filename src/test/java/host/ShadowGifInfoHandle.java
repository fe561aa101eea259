/*
 * Stands in on the JVM for the GIF handle's native decoder. Every constructor reduces its input to
 * a byte array for parse, which walks the GIF blocks to fill width, height, one delay per image
 * and the NETSCAPE loop count, then calls decode to render each image through ImageIO into an ARGB
 * snapshot. The delays list sets the frame count and the timing. The frames list holds the pixels
 * and may be empty after a failed decode. The fields frame and loop hold the playback position
 * that renderFrame advances and reset clears.
 */
package host;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part for android-gif-drawable, whose decoder is an Android-only native library: on the JVM
 * the handle reads the GIF's size, frame count, delays and loop count itself, and its frames with
 * the JDK's ImageIO (each drawn over the ones before; one ImageIO cannot read leaves the bitmap as
 * it is); the animation steps through the frames by their delays.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    private int width;
    private int height;
    private int loopCount;
    /**
     * One delay in milliseconds per image descriptor found; its size is the frame count even when
     * frames is empty.
     */
    private final List<Integer> delays = new ArrayList<>();
    private final List<int[]> frames = new ArrayList<>();
    /**
     * Index of the next frame renderFrame draws, kept within 0 to delays.size()-1; loop counts
     * completed passes through all frames.
     */
    private int frame;
    private int loop;

    @Implementation
    protected static void __staticInitializer__() {
        // no native library to load
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        // Not closed here: closing a descriptor needs java.io opened to Robolectric's interceptor.
        parse(readAll(afd.createInputStream()));
    }

    @Implementation
    protected void __constructor__(InputStream in) throws IOException {
        parse(readAll(in));
    }

    @Implementation
    protected void __constructor__(byte[] bytes) {
        parse(bytes);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Ends at the first read that returns 0 or -1.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static int u16(byte[] b, int i) {
        // Little-endian unsigned 16 bits, e.g. bytes 0x40, 0x01 give 0x0140 = 320.
        return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8;
    }

    /** Walks the GIF blocks: logical screen, extensions (delays, NETSCAPE loop) and images. */
    private void parse(byte[] b) {
        if (b.length < 13 || b[0] != 'G' || b[1] != 'I' || b[2] != 'F') {
            throw new IllegalArgumentException("not a GIF");
        }
        width = u16(b, 6);
        height = u16(b, 8);
        // The 6-byte signature plus the 7-byte logical screen descriptor come before any table or
        // block.
        int i = 13;
        if ((b[10] & 0x80) != 0) {
            // The global color table holds 3 bytes times 2^(N+1), where N is the low three bits; N
            // = 7 gives 3 << 8 = 768 bytes.
            i += 3 << ((b[10] & 7) + 1);
        }
        int delay = 100;
        while (i < b.length && b[i] != 0x3b) {
            if (b[i] == 0x21) {
                int label = b[i + 1] & 0xff;
                if (label == 0xf9) {
                    // The delay sits in hundredths of a second at offset 4 of the graphic control
                    // extension; 5 becomes 50 ms, and 0 or 1 are raised to the 20 ms floor.
                    delay = Math.max(20, u16(b, i + 4) * 10);
                } else if (label == 0xff && i + 16 < b.length && b[i + 2] == 11
                        && new String(b, i + 3, 8).equals("NETSCAPE")) {
                    // Read after the 11-byte identifier and its sub-block header; 0 means loop
                    // forever, as renderFrame and isAnimationCompleted treat it.
                    loopCount = u16(b, i + 16);
                }
                i = skipSubBlocks(b, i + 2);
            } else if (b[i] == 0x2c) {
                int flags = b[i + 9] & 0xff;
                i += 10;
                if ((flags & 0x80) != 0) {
                    i += 3 << ((flags & 7) + 1);
                }
                // The +1 skips the LZW minimum code size byte that precedes the image data
                // sub-blocks.
                i = skipSubBlocks(b, i + 1);
                delays.add(delay);
                // A control extension's delay applies only to the next image, so the following
                // image falls back to 100 ms.
                delay = 100;
            } else {
                // An unrecognised byte ends the walk; the images counted so far stay.
                break;
            }
        }
        if (delays.isEmpty()) {
            // With no image found there is still one frame, so delays.get(frame) in renderFrame
            // has an entry.
            delays.add(delay);
        }
        decode(b);
    }

    /** Each frame's pixels (ARGB), drawn at its place over the frame before. */
    private void decode(byte[] b) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(b))) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in);
            // A single canvas is shared by all frames, so each image is drawn over the previous
            // ones and fully transparent pixels leave what is below them.
            int[] canvas = new int[width * height];
            for (int i = 0; i < delays.size(); i++) {
                BufferedImage image = reader.read(i);
                IIOMetadataNode place = (IIOMetadataNode) ((IIOMetadataNode) reader.getImageMetadata(i)
                        .getAsTree("javax_imageio_gif_image_1.0")).getElementsByTagName("ImageDescriptor").item(0);
                int left = Integer.parseInt(place.getAttribute("imageLeftPosition"));
                int top = Integer.parseInt(place.getAttribute("imageTopPosition"));
                // The loop bounds clip any image that extends past the logical screen.
                for (int y = 0; y < image.getHeight() && top + y < height; y++) {
                    for (int x = 0; x < image.getWidth() && left + x < width; x++) {
                        int argb = image.getRGB(x, y);
                        if (argb >>> 24 != 0) {
                            canvas[(top + y) * width + left + x] = argb;
                        }
                    }
                }
                // The snapshot is cloned because later frames keep drawing on the same canvas.
                frames.add(canvas.clone());
            }
        } catch (IOException | RuntimeException e) {
            // Any failure drops every frame, so renderFrame then leaves bitmaps untouched while
            // its timing still follows delays.
            frames.clear();
        }
    }

    private static int skipSubBlocks(byte[] b, int i) {
        while (i < b.length && b[i] != 0) {
            i += (b[i] & 0xff) + 1;
        }
        // Returns the index just past the zero-length terminator block.
        return i + 1;
    }

    @Implementation
    protected int getWidth() {
        return width;
    }

    @Implementation
    protected int getHeight() {
        return height;
    }

    @Implementation
    protected int getNumberOfFrames() {
        return delays.size();
    }

    @Implementation
    protected int getLoopCount() {
        return loopCount;
    }

    @Implementation
    protected void setLoopCount(int count) {
        loopCount = count;
    }

    @Implementation
    protected int getDuration() {
        // Sum of all delays, e.g. frames of 100, 50 and 20 ms give 170.
        int sum = 0;
        for (int d : delays) {
            sum += d;
        }
        return sum;
    }

    @Implementation
    protected int getCurrentFrameIndex() {
        return frame;
    }

    @Implementation
    protected int getCurrentLoop() {
        return loop;
    }

    @Implementation
    protected int getFrameDuration(int index) {
        return delays.get(index);
    }

    /** Steps to the next frame; returns its delay, or -1 once the loops are done. */
    @Implementation
    protected long renderFrame(Bitmap bitmap) {
        if (loopCount != 0 && loop >= loopCount) {
            return -1;
        }
        int delay = delays.get(frame);
        // setPixels uses width as its stride, so pixels are copied only into a bitmap of exactly
        // the GIF's size.
        if (frame < frames.size() && bitmap.getWidth() == width && bitmap.getHeight() == height) {
            bitmap.setPixels(frames.get(frame), 0, width, 0, 0, width, height);
        }
        // With 3 frames, frame 2 wraps to 0 and loop increases; with loopCount 1, the next call
        // then returns -1.
        frame = (frame + 1) % delays.size();
        if (frame == 0) {
            loop++;
        }
        return delay;
    }

    @Implementation
    protected long restoreRemainder() {
        return -1;
    }

    @Implementation
    protected boolean reset() {
        frame = 0;
        loop = 0;
        return true;
    }

    @Implementation
    protected boolean isOpaque() {
        return false;
    }

    @Implementation
    protected boolean isAnimationCompleted() {
        return loopCount != 0 && loop >= loopCount;
    }

    @Implementation
    protected boolean isRecycled() {
        return false;
    }

    @Implementation
    protected void recycle() {
    }
}
