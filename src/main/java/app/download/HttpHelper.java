/*
 * Static shortcuts that build an HttpRequest and send it at once. Each simpler overload fills in
 * the missing maps with null and delegates to the fuller one. GET calls put params into the query
 * string. Uploads always use POST with one file: it is sent as a raw body when params is null and
 * as a multipart form otherwise.
 */
package app.download;

import java.io.File;
import java.util.Map;

public class HttpHelper {

    public static void get(String url, ResponseCallback.FileDownloadCallback callback) {
        getWithParams(url, null, callback);
    }

    public static void getWithParams(String url, Map<String, String> params, ResponseCallback.FileDownloadCallback callback) {
        getWithHeaders(url, params, null, callback);
    }

    public static void getWithHeaders(String url, Map<String, String> params, Map<String, String> headers, ResponseCallback callback) {
        new HttpRequest("GET", url, params, headers, callback).execute();
    }

    public static void upload(String url, File file, String fileKey, String mediaType, Map<String, String> params, ResponseCallback callback) {
        uploadWithHeaders(url, file, fileKey, mediaType, params, null, callback);
    }

    public static void uploadWithHeaders(String url, File file, String fileKey, String mediaType, Map<String, String> params, Map<String, String> headers, ResponseCallback callback) {
        new HttpRequest("POST", url, params, file, fileKey, mediaType, headers, callback).execute();
    }
}
