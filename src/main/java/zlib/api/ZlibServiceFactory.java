package zlib.api;

import bd.y_2;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import z9.k_2;

public final class ZlibServiceFactory {
    public BodyCopyInterceptor interceptor;
    public ZlibApi api;

    /**
     * timeout1 sets one builder timeout and timeout2 the other two. E.g. (10, 10) gives 10 seconds
     * on all three.
     */
    public ZlibServiceFactory(String baseUrl, int timeout1, int timeout2) throws Exception {
        interceptor = new BodyCopyInterceptor(this);

        y_2.a_2 builder = new y_2.a_2();
        builder.a(interceptor);
        builder.f = false;

        // timeouts in seconds
        builder.b(timeout1);
        long timeout = timeout2;
        builder.d(timeout);
        builder.e(timeout);
        final y_2 httpClient = new y_2(builder);

        // Converters are tried in order, so String results are taken as plain text before JSON
        // parsing is tried.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new k_2().a()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();
        api = retrofit.create(ZlibApi.class);
    }
}
