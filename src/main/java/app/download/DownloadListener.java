/*
 * Callbacks a download reports to: start, percent progress, finish and an error message.
 */
package app.download;

public interface DownloadListener {

    void onStart();

    void onProgress(int progress);

    void onFinish();

    void onError(String error);
}
