/*
 * Builds a separate OkHttp client and ZlibApi implementation for one base URL. The client uses the
 * given timeouts and a BodyCopyInterceptor. Callers use api directly, and a new factory is made
 * for each lookup in ZlibLinkUtils.
 */
package zlib.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.google.gson.GsonBuilder;

public final class ZlibServiceFactory {
    public BodyCopyInterceptor interceptor;
    public ZlibApi api;

    /**
     * connectTimeoutSeconds sets the connect timeout and readWriteTimeoutSeconds the read and write
     * timeouts. E.g. (10, 10) gives 10 seconds on all three.
     */
    public ZlibServiceFactory(String baseUrl, int connectTimeoutSeconds, int readWriteTimeoutSeconds)
            throws Exception {
        // this is passed before api is assigned. The interceptor only checks that the reference is
        // non-null.
        interceptor = new BodyCopyInterceptor(this);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);
        // A failed connection is not retried silently, so each call is bounded by the timeouts set
        // below.
        builder.retryOnConnectionFailure(false);

        // timeouts in seconds
        builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(readWriteTimeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(readWriteTimeoutSeconds, TimeUnit.SECONDS);
        final OkHttpClient httpClient = builder.build();

        // Retrofit requires a base URL ending in "/" and throws otherwise. Converters are tried in
        // order: scalars handles String and primitive types, and Gson handles the response
        // classes.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();
        api = retrofit.create(ZlibApi.class);
    }
}
