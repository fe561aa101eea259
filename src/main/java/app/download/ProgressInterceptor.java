/*
 * Application interceptor that swaps each response's body for a ProgressResponseBody, so reading
 * the body reports percent progress to the listener; status and headers are kept.
 */
package app.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {
    DownloadListener listener;

    public ProgressInterceptor(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), listener)).build();
    }
}
