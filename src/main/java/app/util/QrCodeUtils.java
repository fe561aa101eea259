/*
 * Renders a string as a square black-and-white QR code bitmap through the app's QrCodeWriter.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Hashtable;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.common.BitMatrix;
import app.qrcode.QrCodeWriter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

public class QrCodeUtils {

    /**
     * Only width is used, for both sides of the code and the bitmap; height has no effect. Returns
     * null if encoding fails.
     */
    public static Bitmap createQrBitmap(String url, int width, int height) {
        try {
            Hashtable<EncodeHintType, Object> hint = new Hashtable();
            hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Low error correction and a margin of "0" let the modules fill the whole bitmap edge
            // to edge.
            hint.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            hint.put(EncodeHintType.MARGIN, "0");
            BitMatrix bitMatrix = new QrCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, width, hint);
            // One ARGB int per pixel; a width of 300 needs 90,000 entries.
            int[] pixels = new int[width * width];

            for (int y = 0; y < width; ++y) {
                for (int x = 0; x < width; ++x) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row.
                        pixels[y * width + x] = Color.BLACK;
                    } else {
                        pixels[y * width + x] = Color.WHITE;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, width);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
