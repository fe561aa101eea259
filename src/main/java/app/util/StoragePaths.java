package app.util;

import android.os.Environment;

import com.belrero.trifohome.App;

import java.io.File;

/**
 * Where the app keeps its files. Every directory path ends with a separator, so callers append a
 * file or folder name directly (rootDir + "ota_history.json").
 */
public class StoragePaths {
    public static final String logDirName = "log/";
    public static final String devLogDirName = "devLog/";
    public static final String rootDir = getExternalFilesDirPath();
    public static final String apkPath = rootDir + "belrero.apk";

    public static String getFilesDirPath() {
        return App.getContext().getFilesDir().getAbsolutePath() + File.separator;
    }

    public static String getCacheDirPath() {
        return App.getContext().getCacheDir().getAbsolutePath() + File.separator;
    }

    /** The app's own external files folder, the internal one when there is no external storage. */
    public static String getExternalFilesDirPath() {
        File dir = App.getContext().getExternalFilesDir(null);
        return dir == null ? getFilesDirPath() : dir.getAbsolutePath() + File.separator;
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
