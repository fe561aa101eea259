package util;

import android.graphics.Bitmap;

import com.google.protobuf.ByteString;

import java.io.File;
import java.io.FileOutputStream;

import app.util.ImageDecoder;
import app.util.StoragePaths;

/**
 * Files of the photo wall: the robot's patrol pictures cached by their time, and the two
 * preview pictures (rgb and tof) handed to DisplayPhotoActivity by path.
 */
public class BitmapUtil {
    private static final String PATROL_DIR = "patrol/";
    private static final String PREVIEW_DIR = "preview/";

    /** Saves the bitmap as PNG under name; a null bitmap (undecodable data) is not saved. */
    public static boolean savePic(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return false;
        }
        return ImageDecoder.saveBitmap(bitmap, getBitmapFilePath(name), Bitmap.CompressFormat.PNG);
    }

    public static String getBitmapFilePath(String name) {
        return StoragePaths.getCacheDirPath() + PREVIEW_DIR + name + ".png";
    }

    /** Writes a patrol picture's bytes to the file kept for its time, once. */
    public static void savePatrolData(long time, ByteString data) {
        File file = getPatrolFile(time);
        if (file.exists() || data == null || data.isEmpty()) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            data.writeTo(out);
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }

    public static File getPatrolFile(long time) {
        return new File(StoragePaths.getCacheDirPath() + PATROL_DIR + time);
    }
}
