package com.veltatec.tyelib.reader.sdk.api;

import com.google.gson.GsonBuilder;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's API clients, over one Retrofit: {@link TyApiService} and {@link TyApiServiceV2}.
 */
public class ApiRetrofit {
    private static ApiRetrofit sInstance;

    private final TyApiService mTyApiService;
    private final TyApiServiceV2 mTyApiServiceV2;

    /**
     * The server's base URL, ending with "/": the string resource server_base_url, or the system
     * property "tyelib.server" where it is set.
     */
    public static String getBaseUrl() {
        return System.getProperty("tyelib.server", BaseApp.context.getString(R.string.server_base_url));
    }

    private ApiRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Scalars first, so String types are plain text; everything else goes to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        mTyApiService = retrofit.create(TyApiService.class);
        mTyApiServiceV2 = retrofit.create(TyApiServiceV2.class);
    }

    public static synchronized ApiRetrofit getInstance() {
        if (sInstance == null) {
            sInstance = new ApiRetrofit();
        }
        return sInstance;
    }

    public TyApiService getTyApiService() {
        return mTyApiService;
    }

    public TyApiServiceV2 getTyApiServiceV2() {
        return mTyApiServiceV2;
    }
}
