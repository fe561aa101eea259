/*
 * Stand-in for OpenCV's Android OpenCVLoader (org.opencv.android has no host build): loads the
 * native OpenCV library of org.openpnp:opencv for this host.
 */
package org.opencv.android;

import android.content.Context;

public class OpenCVLoader {
    private static boolean loaded;

    /** Loads the bundled native library; false when it cannot be loaded on this host. */
    public static synchronized boolean initDebug() {
        if (!loaded) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable e) {
                loaded = false;
            }
        }
        return loaded;
    }

    /** There is no OpenCV Manager on the host: tries the bundled library and reports the result. */
    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        boolean ok = initDebug();
        callback.onManagerConnected(ok ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        return ok;
    }
}
