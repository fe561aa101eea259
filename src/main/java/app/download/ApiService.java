/*
 * Retrofit endpoint that streams a GET of a full URL as an Rx Observable of the body.
 */
package app.download;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface ApiService {
    @Streaming
    @GET
    Observable<ResponseBody> download( @Url String fileUrl);
}
