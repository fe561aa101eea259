package app.download;

import g4.w_2;
import g4.x_2;

import okhttp3.ResponseBody;

/**
 * Download endpoint. The response body is handed back unparsed for the caller to stream.
 */
public interface ApiService {
    @g4.f_2
    @w_2
    i2.g_2<ResponseBody> download( @x_2 String fileUrl);
}
