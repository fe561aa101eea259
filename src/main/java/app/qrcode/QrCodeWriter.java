package app.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.encoder.QRCode;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/**
 * This object renders a QR Code as a {@link BitMatrix}.
 */
public final class QrCodeWriter {

  /**
   * Result must be scaled to match the given width and height. If the
   * dimensions requested are larger than those of the barcode, then the barcode
   * is centered in the result.
   *
   * @param code A QR code representation.
   * @param width The requested image width, in pixels.
   * @param height The requested image height, in pixels.
   * @param quietZone The margin width, in modules.
   * @return The scaled barcode.
   */
  private static BitMatrix scaleMatrix(final QRCode code, final int width, final int height,
                                       final int quietZone) {

    // A code without a matrix cannot be drawn, so this fails early with IllegalStateException.
    ByteMatrix matrix = code.getMatrix();
    if (matrix == null) {
      throw new IllegalStateException();
    }
    int codeWidth = matrix.getWidth();
    int codeHeight = matrix.getHeight();

    int leftPadding = quietZone;
    int topPadding = quietZone;

    // The output is never smaller than the code plus a quiet zone on each side, so a requested
    // size of 0 yields the minimum.
    int outputWidth = Math.max(width, codeWidth + 2 * leftPadding);
    int outputHeight = Math.max(height, codeHeight + 2 * topPadding);

    // One whole-number scale for both axes keeps modules square. For example, a 21-module code
    // with quiet zone 4 and a 100x100 request gives 100 / 29 = 3.
    int multiple = Math.min(outputWidth / (codeWidth + 2 * leftPadding),
                            outputHeight / (codeHeight + 2 * topPadding));

    // Leftover space is split evenly to center the code, so padding can exceed the quiet zone:
    // (100 - 21*3) / 2 = 18.
    leftPadding = (outputWidth - (codeWidth * multiple)) / 2;
    topPadding = (outputHeight - (codeHeight * multiple)) / 2;

    BitMatrix output = new BitMatrix(outputWidth, outputHeight);

    for (int inputY = 0, outputY = topPadding; inputY < codeHeight; inputY++, outputY += multiple) {
      // Write the contents of this row of the bit matrix
      for (int inputX = 0, outputX = leftPadding; inputX < codeWidth; inputX++, outputX += multiple) {
        if (matrix.get(inputX, inputY) == 1) {
          output.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }

    return output;
  }


    public BitMatrix  encode(String contents,
                                          BarcodeFormat format,
                                      int width,
                                      int height,
                                      Map<EncodeHintType, ?> hints) throws WriterException {

    // Null contents fail here with NullPointerException; empty contents fail with
    // IllegalArgumentException.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.QR_CODE) {
      throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
    }

    // Zero is accepted and means the smallest size that fits.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' +
                                             height);
    }

    ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
    int quietZone = 4;
    if (hints != null) {


      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        // Accepts the enum or its name as a string; an unknown name throws
        // IllegalArgumentException.
        errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }

      if (hints.containsKey(EncodeHintType.MARGIN)) {
        // Accepts an Integer or a numeric string; anything else throws NumberFormatException.
        quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
    }

    QRCode code = Encoder.encode(contents, errorCorrectionLevel,hints);
    return scaleMatrix(code, width, height, quietZone);
  }


}
