/*
 * Wraps a response body so that reading it reports download progress. source builds the wrapped
 * stream once and caches it, so every read adds to one running total.
 */
package app.download;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private DownloadListener listener;
    private BufferedSource bufferedSource;


    public ProgressResponseBody(ResponseBody responseBody, DownloadListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    /**
     * Percent is totalBytes * 100 / contentLength, cut to an int: 512 of 2048 bytes gives 25. End
     * of stream (-1) adds nothing and fires no progress. A length of 0 or -1 (unknown) skips both
     * the log and the listener.
     */
    private Source wrapSource(Source source) {

        return new ForwardingSource(source) {
            long totalBytes = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                totalBytes += bytesRead != -1 ? bytesRead : 0;
                long contentLength = responseBody.contentLength();
                if (contentLength > 0) {
                    Log.e("download", "read: " + (int) (totalBytes * 100 / contentLength));
                }
                if (listener != null && bytesRead != -1 && contentLength > 0) {
                    listener.onProgress((int) (totalBytes * 100 / contentLength));
                }
                return bytesRead;
            }
        };
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    /**
     * Cached so that repeated calls share one counter instead of restarting it.
     */
    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }
}
