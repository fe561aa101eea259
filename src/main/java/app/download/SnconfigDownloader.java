/*
 * Downloads a config file, saves it to disk and parses it into an Snconfig. The constructor builds
 * Retrofit over an OkHttp client that carries ProgressInterceptor, so the listener gets percent
 * progress while the body is read. fetchConfig makes the request on the io scheduler, writes and
 * parses the file on the computation scheduler, and delivers the result to the observer on the
 * main thread. listener.onStart runs first, on the caller's thread, and onFinish or onError
 * follows the write.
 */
package app.download;

import android.text.TextUtils;

import app.util.FileUtils2;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.Snconfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class SnconfigDownloader {

    /**
     * Holds the Retrofit instance; fetchConfig creates the ApiService proxy from it on every call.
     */
    private Retrofit apiService;
    private DownloadListener listener;
    private String url;

    /**
     * listener must not be null, because onStart, onFinish and onError are called on it without a
     * check.
     */
    public SnconfigDownloader(String baseUrl, DownloadListener listener) {
        this.listener = listener;
        this.url = baseUrl;

        ProgressInterceptor interceptor = new ProgressInterceptor(listener);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .build();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        apiService = builder.build();
    }

    /**
     * Any existing file at path is deleted first, then the stream is copied in 1 KB chunks. Errors
     * are reported to the listener as a short label and are not rethrown, so the Rx chain still
     * continues to the parse step.
     */
    private void writeToFile(InputStream inputStream, String path) {

        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);

            byte[] buff = new byte[1024];
            int len;
            while ((len = inputStream.read(buff)) != -1) {
                fos.write(buff, 0, len);
            }
            inputStream.close();
            fos.close();
            listener.onFinish();
        } catch (FileNotFoundException e) {
            listener.onError("FileNotFoundException");
        } catch (IOException e) {
            listener.onError("IOException");
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    public void fetchConfig(String fileUrl, final String savePath, Observer<Snconfig> observer) {
        listener.onStart();
        apiService.create(ApiService.class).download(fileUrl)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) throws Exception {
                        return responseBody.byteStream();
                    }
                })
                .observeOn(Schedulers.computation())
                .doOnNext(new Consumer<InputStream>() {
                    // Runs on the computation scheduler. Reading the stream here is what drives
                    // ProgressInterceptor's progress calls, so they arrive on this thread.
                    @Override
                    public void accept(InputStream inputStream) throws Exception {
                        writeToFile(inputStream, savePath);
                    }
                })
                .map(new Function<InputStream, Snconfig>() {
                    // Reads back what writeToFile saved. A missing or empty file yields a default
                    // Snconfig, so a failed write reaches the observer as an empty config rather
                    // than an error.
                    @Override
                    public Snconfig apply(InputStream inputStream) throws Exception {
                        Snconfig snconfig = new Snconfig();
                        if (new File(savePath).exists()) {
                            String json = FileUtils2.readTextFile(savePath);
                            if (!TextUtils.isEmpty(json)) {
                                snconfig = App.getGson().fromJson(json, Snconfig.class);
                            }
                        }
                        return snconfig;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
