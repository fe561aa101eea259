/*
 * Base class for handling an HttpRequest result. postSuccess runs parseResponse to turn the
 * response into T on whichever thread calls it, then runs onSuccess on the main thread through a
 * shared Handler; failures are posted there the same way. FileDownloadCallback implements
 * parseResponse by saving the body to a file and posting progress after each chunk it reads.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ResponseCallback<T> {

    /**
     * Created when the class loads and bound to the main looper, so everything posted through it
     * runs on the UI thread.
     */
    public static Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Parsing happens before the post, so a slow parse holds the calling thread, not the UI
     * thread.
     */
    public void postSuccess(final Call call, Response response) {
        final T object = parseResponse(call, response);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(object);
            }
        });
    }

    public void postFailure(final Call call, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(call, e);
            }
        });
    }

    public abstract void onFailure(Call call, Exception e);

    public abstract void onSuccess(T response);

    public abstract T parseResponse(Call call, Response response);

    /**
     * Does nothing by default; FileDownloadCallback calls it on the main thread after each chunk.
     */
    public void onProgress(Call call, float progress, long max) {
    }

    public static abstract class FileDownloadCallback extends ResponseCallback<File> {
        private final String directory;
        private final String fileName;
    
        public FileDownloadCallback(String dir, String name) {
            directory = dir;
            fileName = name;
        }
    
        /**
         * Writes the body to directory/fileName, creating missing directories and overwriting any
         * existing file. Any exception is printed and yields null, so onSuccess then receives
         * null.
         */
        @Override
        public File parseResponse(Call call, Response response) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                byte[] buffer = new byte[8192];
                int len;
                is = response.body().byteStream();
                final long contentLength = response.body().contentLength();
    
                long received = 0;
    
                File dir = new File(directory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                final File file = new File(dir, fileName);
                fos = new FileOutputStream(file);
    
                while ((len = is.read(buffer)) != -1) {
                    received += len;
                    fos.write(buffer, 0, len);
    
                    // Copied into final locals so that each posted Runnable reports the count at
                    // its own chunk.
                    final long current = received;
                    final Call progressCall = call;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Float percent: 4096 of 16384 bytes gives 25.0.
                            onProgress(progressCall, current * 100.0F / contentLength, contentLength);
                        }
                    });
                }
                fos.flush();
    
                return file;
            } catch (Exception e) {
                e.printStackTrace();
    
                return null;
            } finally {
                try {
                    response.body().close();
                    if (is != null) is.close();
                } catch (IOException e) {
                }
                // The output file is closed in its own try, so a failed body close doesn't leave
                // the file open.
                try {
                    if (fos != null) fos.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
