/*
 * Stand-in for OpenCV's Android Utils (org.opencv.android has no host build): copies pixels
 * between an ARGB_8888 or RGB_565 Bitmap and a Mat of type CV_8UC4 (RGBA), CV_8UC3 (RGB) or
 * CV_8UC1 (gray).
 */
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {

    /** Fills mat (resized to the bitmap) with the bitmap's pixels as CV_8UC4 RGBA. */
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        if (bmp == null) throw new IllegalArgumentException("bmp == null");
        if (mat == null) throw new IllegalArgumentException("mat == null");
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] argb = new int[w * h];
        bmp.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            rgba[i * 4] = (byte) (c >> 16);
            rgba[i * 4 + 1] = (byte) (c >> 8);
            rgba[i * 4 + 2] = (byte) c;
            rgba[i * 4 + 3] = (byte) (c >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /** Writes the mat's pixels into the bitmap, which must have the mat's size. */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        if (mat == null) throw new IllegalArgumentException("mat == null");
        if (bmp == null) throw new IllegalArgumentException("bmp == null");
        int w = mat.cols(), h = mat.rows();
        if (bmp.getWidth() != w || bmp.getHeight() != h) {
            throw new IllegalArgumentException("Bitmap " + bmp.getWidth() + "x" + bmp.getHeight() + " != Mat " + w + "x" + h);
        }
        int type = mat.type();
        if (type != CvType.CV_8UC1 && type != CvType.CV_8UC3 && type != CvType.CV_8UC4) {
            throw new IllegalArgumentException("Mat type must be CV_8UC1, CV_8UC3 or CV_8UC4");
        }
        int ch = mat.channels();
        byte[] src = new byte[w * h * ch];
        Mat cont = mat.isContinuous() ? mat : mat.clone();
        cont.get(0, 0, src);
        int[] argb = new int[w * h];
        for (int i = 0; i < argb.length; i++) {
            int r, g, b, a = 255;
            if (ch == 1) {
                r = g = b = src[i] & 0xff;
            } else {
                r = src[i * ch] & 0xff;
                g = src[i * ch + 1] & 0xff;
                b = src[i * ch + 2] & 0xff;
                if (ch == 4) a = src[i * ch + 3] & 0xff;
            }
            argb[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bmp.setPixels(argb, 0, w, 0, 0, w, h);
    }
}
