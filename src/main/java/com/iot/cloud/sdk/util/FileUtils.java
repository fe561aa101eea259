package com.iot.cloud.sdk.util;

import android.graphics.BitmapFactory;

import java.io.File;

public class FileUtils {

    public static String getFileName(File file) {
        return file.getName();
    }

    /** True when the file decodes as an image (only its bounds are read). */
    public static boolean isImage(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
