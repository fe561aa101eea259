package app.download;

import android.text.TextUtils;

import app.util.FileUtils2;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.Snconfig;

import e4.n_2;

import i2.i_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * Downloads a config file to savePath and parses it as JSON into Snconfig. Progress comes from the
 * interceptor.
 */
public class SnconfigDownloader {

    private n_2 apiService;
    private DownloadListener listener;
    private String url;

    public SnconfigDownloader(String baseUrl, DownloadListener listener) {
        this.listener = listener;
        this.url = baseUrl;

        // The same listener receives progress from the interceptor and start, finish and error
        // from this class.
        ProgressInterceptor interceptor = new ProgressInterceptor(listener);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .a(interceptor)
                .j(true)
                .e(15L, TimeUnit.SECONDS)
                .build();

        n_2.b_2 builder = new n_2.b_2()
                .b(baseUrl)
                .f(okHttpClient)
                .a(f4.h_2.d());

        apiService = builder.d();
    }

    /**
     * Deletes any existing file at path first. onFinish fires only after the full copy and both
     * closes. FileNotFoundException and IOException go to onError as their class name.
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
        }
    }


    public void fetchConfig(String fileUrl, final String savePath, i_2<Snconfig> observer) {
        listener.onStart();
        // Steps run in order: open the body stream, write it to savePath, read the saved file
        // back, then deliver the parsed Snconfig to the observer.
        apiService.d(ApiService.class).download(fileUrl)
                .l(t2.a_2.b())
                .n(t2.a_2.b())
                .f(new l2.e_2<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) throws Exception {
                        return responseBody.byteStream();
                    }
                })
                .g(t2.a_2.a())
                .d(new l2.d_2<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws Exception {
                        // writeToFile reports I/O errors to the listener instead of throwing, so
                        // the parse step still runs after a failed write.
                        writeToFile(inputStream, savePath);
                    }
                })
                .f(new l2.e_2<InputStream, Snconfig>() {
                    @Override
                    public Snconfig apply(InputStream inputStream) throws Exception {
                        // A missing or empty file yields a default Snconfig rather than an error.
                        Snconfig snconfig = new Snconfig();
                        if (new File(savePath).exists()) {
                            String str = FileUtils2.readTextFile(savePath);
                            if (!TextUtils.isEmpty(str)) {
                                // Malformed JSON makes Gson throw here instead of returning the
                                // default.
                                snconfig = App.getGson().fromJson(str, Snconfig.class);
                            }
                        }
                        return snconfig;
                    }
                })
                .g(k2.a_2.a())
                .a(observer);
    }
}
