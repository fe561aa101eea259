/*
 * Stand-in for OpenCV's Android BaseLoaderCallback (org.opencv.android has no host build): keeps
 * the context; a status other than SUCCESS is logged, as there is no OpenCV Manager to install.
 */
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    protected Context mAppContext;

    public BaseLoaderCallback(Context appContext) {
        mAppContext = appContext;
    }

    @Override
    public void onManagerConnected(int status) {
        if (status != SUCCESS) {
            Log.e("OpenCVLoader/BaseLoaderCallback", "OpenCV loading failed, status " + status);
        }
    }
}
