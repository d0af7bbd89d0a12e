/*
 * Retrofit endpoints, resolved against the base URL given to ZlibServiceFactory. Each returns an
 * RxJava Observable that callers block on. search and getDownloadDetail send three per-account
 * headers, while getState takes no arguments.
 */
package zlib.api;

import com.veltatec.tyelib.reader.sdk.data.ZlibBaseResponse;
import com.veltatec.tyelib.reader.sdk.data.ZlibDownloadDetail;
import com.veltatec.tyelib.reader.sdk.search.ZlibSearchResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface ZlibApi {
    @FormUrlEncoded
    @POST("eapi/book/search")
    Observable<ZlibSearchResponse> search(
        @Field("message") String message,
        @Field("order")   String order,
        @Header("remix-userid")  String userid,
        @Header("remix-userkey")  String userkey,
        @Header("Authorization")  String auth);

    /**
     * encoded = true inserts book_url without escaping its slashes. So "book/1/x" expands to
     * "eapi/book/1/x/file".
     */
    @GET("eapi/{book_url}/file")
    Observable<ZlibDownloadDetail> getDownloadDetail(
        @Path(value = "book_url", encoded = true) String bookUrl,
        @Header("remix-userid") String userid,
        @Header("remix-userkey") String userkey,
        @Header("Authorization") String auth
    );

    @GET("eapi/info/ok")
    Observable<ZlibBaseResponse> getState();
}
