/*
 * Builds and sends one OkHttp call per instance. The private constructor stores every argument and
 * then runs build, which creates a client, picks a body or query from the fields, sets the URL and
 * headers, and fixes the Request. execute then enqueues that request. File fields outrank the
 * method: any file field routes to the upload builders. Otherwise GET appends params to the URL,
 * and POST, PUT and DELETE get a JSON or form body. Results reach the ResponseCallback on OkHttp's
 * own thread.
 */
package app.download;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

class HttpRequest {
    /**
     * Read only through getHosts, which returns this same array rather than a copy.
     */
    private static String[] HOSTS = {"cniot.vendor-cn.example", "usiot.vendor.example", "euiot.vendor.example",
            "usapi.vendor.example", "usdispatch.vendor.example", "cnapi.vendor-cn.example",
            "cndispatch.vendor-cn.example", "euapi.vendor.example", " eudispatch.vendor.example"};
    private ResponseCallback callback;
    private OkHttpClient client;
    private Request request;
    private Request.Builder builder;
    private String method;
    private String url;
    /**
     * When non-empty, json replaces the form body for POST, PUT and DELETE; both non-private
     * constructors pass null for it.
     */
    private String json;
    private File file;
    /**
     * files and fileMap are reachable only through the private constructor; the other constructors
     * pass null for both.
     */
    private List<File> files;
    private String fileKey;
    private Map<String, File> fileMap;
    private String mediaType;
    private Map<String, String> params;
    private Map<String, String> headers;

    /**
     * Request without file parts; build runs inside the delegated constructor, so the request is
     * complete when this returns.
     */
    HttpRequest(String method, String url, Map<String, String> params, Map<String, String> headers, ResponseCallback
            callback) {
        this(method, url, null, null, null, null, null, null, params, headers, callback);
    }

    /**
     * Returns null when the TLS context can't be set up, because the exception is swallowed here;
     * createClient passes the result straight to the client builder.
     */
    private static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // null trust managers: the platform's default certificate validation applies
            sc.init(null, null,
                    new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return ssfFactory;
    }

    /**
     * Must run after every field is set, since it reads them all; the private constructor calls it
     * last. A method other than the four cases adds no body, so the request keeps the builder's
     * default method, GET.
     */
    private void build() {
        client = createClient();
        builder = new Request.Builder();

        if (file != null || files != null || fileMap != null) {
            buildFileBody();
        } else {
            switch (method) {
                case "GET":
                    appendQuery();
                    break;
                case "POST":
                    builder.post(buildBody());
                    break;
                case "PUT":
                    builder.put(buildBody());
                    break;
                case "DELETE":
                    builder.delete(buildBody());
                    break;
            }
        }

        // Set after the switch because appendQuery rewrites url for GET.
        builder.url(url);
        if (headers != null) {
            addHeaders();
        }
        request = builder.build();
    }

    /**
     * Uses JSON when json has text; otherwise params are encoded as a form, which is empty when
     * params is null. For example, params {a=1} gives the form body a=1.
     */
    private RequestBody buildBody() {
        if (!TextUtils.isEmpty(json)) {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        }

        FormBody.Builder body = new FormBody.Builder();

        if (params != null) {
            for (String key : params.keySet()) {
                body.add(key, params.get(key));
            }
        }

        return body.build();
    }

    /**
     * Each HttpRequest gets a fresh client from here. Its socket factory comes from
     * createSslSocketFactory and its hostname check defers to the platform's default verifier. Any
     * exception during setup is rethrown wrapped in a RuntimeException.
     */
    public static OkHttpClient createClient() {
        SSLContext sslContext = null;

        try {
            TrustManager[] trustManagers = new TrustManager[]
                    {
                            new X509TrustManager() {
                                @Override
                                public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
                                }

                                @Override
                                public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {
                                }

                                @Override
                                public X509Certificate[] getAcceptedIssuers() {
                                    return new X509Certificate[0];
                                }
                            }
                    };
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            sslContext.getSocketFactory();
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.sslSocketFactory(createSslSocketFactory());
            clientBuilder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession sslSession) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
                }
            });
            return clientBuilder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only the first non-null of file, files and fileMap is used, checked in that order. A single
     * file without params becomes a raw body of mediaType; with params it becomes a multipart
     * form.
     */
    private void buildFileBody() {
        if (file != null) {
            if (params == null) {
                buildSingleFileBody();
            } else {
                buildFileWithParams();
            }
        } else if (files != null) {
            buildFilesBody();
        } else if (fileMap != null) {
            buildFileMapBody();
        }
    }

    private void appendQuery() {
        if (params != null) {
            // Keys follow map iteration order and values are percent-encoded. For example, {a=1,
            // b=2} gives url?a=1&b=2.
            url += url.contains("?") ? "&" : "?";
            for (String key : params.keySet()) {
                url += key + "=" + Uri.encode(params.get(key)) + "&";
            }
            // Drops the trailing '&'. For an empty map it drops the lone separator, leaving url
            // unchanged.
            url = url.substring(0, url.length() - 1);
        }
    }

    /**
     * addHeader keeps earlier values for the same name instead of replacing them.
     */
    private void addHeaders() {
        if (headers != null) {
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }
    }

    /**
     * When the file is not on disk no body is attached, so build produces a request with the
     * builder's default method.
     */
    private void buildSingleFileBody() {
        if (file != null && file.exists()) {
            RequestBody body = RequestBody.create(MediaType.parse(mediaType), file);
            // Wrapped so that bytes written out to the connection pass through
            // ProgressRequestBody's counting sink.
            builder.post(new ProgressRequestBody(body, callback));
        }
    }

    /**
     * Text parts come first, in params iteration order; the file part named fileKey follows, with
     * the file's own name as its filename.
     */
    private void buildFileWithParams() {
        if (params != null && file != null) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            for (String key : params.keySet()) {
                multipartBuilder.addFormDataPart(key, params.get(key));
            }

            multipartBuilder.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse(mediaType), file));

            builder.post(new ProgressRequestBody(multipartBuilder.build(), callback));
        }
    }

    /**
     * Every file shares the part name fileKey. This body and the fileMap body go out without the
     * ProgressRequestBody wrapper.
     */
    private void buildFilesBody() {
        if (files != null) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            if (params != null) {
                for (String key : params.keySet()) {
                    multipartBuilder.addFormDataPart(key, params.get(key));
                }
            }

            for (File upload : files) {
                multipartBuilder.addFormDataPart(fileKey, upload.getName(), RequestBody.create(MediaType.parse(mediaType), upload));
            }

            builder.post(multipartBuilder.build());
        }
    }

    /**
     * Each map key becomes the part name for its file; a null File value would fail at getName.
     */
    private void buildFileMapBody() {
        if (fileMap != null) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            if (params != null) {
                for (String key : params.keySet()) {
                    multipartBuilder.addFormDataPart(key, params.get(key));
                }
            }

            for (String key : fileMap.keySet()) {
                multipartBuilder.addFormDataPart(key, fileMap.get(key).getName(), RequestBody.create(MediaType.parse(mediaType), fileMap.get(key)));
            }

            builder.post(multipartBuilder.build());
        }
    }

    /**
     * Returns at once; OkHttp runs the callbacks on its own thread. With a callback, the response
     * goes to postSuccess, which parses it on that thread before switching to the main thread.
     * Without one, the response is closed so the connection is released, and failures are dropped.
     */
    void execute() {
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback != null) {
                    callback.postSuccess(call, response);
                } else {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.postFailure(call, e);
                }
            }
        });
    }

    /**
     * Central constructor: it stores all fields and then calls build, so the client and request
     * exist before execute can be called.
     */
    private HttpRequest(String method, String url, String json, File file, List<File> files, String fileKey, Map<String, File> fileMap, String mediaType, Map<String, String> params, Map<String, String> headers, ResponseCallback
            callback) {
        this.method = method;
        this.url = url;
        this.json = json;
        this.file = file;
        this.files = files;
        this.fileKey = fileKey;
        this.fileMap = fileMap;
        this.mediaType = mediaType;
        this.params = params;
        this.headers = headers;
        this.callback = callback;
        build();
    }

    /**
     * Upload form used by HttpHelper; files, fileMap and json stay null, so build takes the
     * single-file path whenever file is non-null.
     */
    HttpRequest(String method, String url, Map<String, String> params, File file, String fileKey, String
            mediaType, Map<String, String> headers, ResponseCallback callback) {
        this(method, url, null, file, null, fileKey, null, mediaType, params, headers, callback);
    }

    /**
     * Static accessor for a given request's callback field.
     */
    static ResponseCallback getCallback(HttpRequest httpRequest) {
        return httpRequest.callback;
    }

    static String[] getHosts() {
        return HOSTS;
    }

    public static class TrustAllManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }


    /**
     * Request body that forwards its length and type to the delegate and routes the written bytes
     * through a counting sink.
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private ResponseCallback listener;
        private BufferedSink progressSink;

        ProgressRequestBody(RequestBody delegate, ResponseCallback listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // A new counting wrapper is created around the given sink on every writeTo.
            progressSink = Okio.buffer(wrapSink(sink));
            delegate.writeTo(progressSink);

            // The buffered wrapper may still hold bytes the delegate wrote; without this flush the
            // tail of the body would not reach the real sink.
            progressSink.flush();
        }

        /**
         * bytesWritten adds each write's byteCount. contentLength is fetched from the delegate on
         * the first write and again on any write while it is still zero.
         */
        private Sink wrapSink(BufferedSink sink) {
            return new ForwardingSink(sink) {
                long bytesWritten = 0L;
                long contentLength = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    if (contentLength == 0L) {
                        contentLength = ProgressRequestBody.this.contentLength();
                    }
                    bytesWritten += byteCount;
                }
            };
        }
    }


}
