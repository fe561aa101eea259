package util;

import android.os.Build;

/**
 * Device checks for window settings.
 */
public class SystemUtil {

    /**
     * True on EMUI phones (Huawei, Honor), whose navigation bar breaks the resize done for
     * full-screen windows; the keyboard then pans the window instead.
     */
    public static boolean needAdjustPan() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
