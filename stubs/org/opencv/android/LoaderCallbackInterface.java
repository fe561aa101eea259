/*
 * Stand-in for OpenCV's Android loader callback (org.opencv.android has no host build): the
 * status codes and the callback the app's activities implement.
 */
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
