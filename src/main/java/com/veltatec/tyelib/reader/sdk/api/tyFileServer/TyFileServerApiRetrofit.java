/*
 * Builds a Retrofit client for the file server API and exposes its service proxy. Each instance
 * creates its own OkHttpClient with timeouts given in seconds. The scalars converter is registered
 * ahead of Gson, so String and primitive bodies are handled raw and all other bodies are parsed as
 * JSON. The RxJava call adapter lets service methods return Observables. The service proxy is
 * created once in the constructor and reused by getApiService.
 */
package com.veltatec.tyelib.reader.sdk.api.tyFileServer;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.util.concurrent.TimeUnit;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.google.gson.GsonBuilder;

public class TyFileServerApiRetrofit {
    private static TyFileServerApiRetrofit mApiRetrofit;
    private final Retrofit mRetrofit;
    private TyFileServerApiService mApiService;

    /**
     * Reads both bodies, but the values are never logged or used.
     */
    private Interceptor mLogInterceptor = chain -> {
        // 发送请求
        Request request = chain.request();

        // 得到服务端的返回
        Response response = chain.proceed(chain.request());

        // Reading the body with string() consumes its stream, so the response is rebuilt with the
        // same media type and content; returning the original would hand callers an already
        // consumed body.
        Response.Builder responseBuilder = response.newBuilder();
        //在byte[]中取出字符串
        MediaType mediaType = response.body().contentType();
        String content = response.body().string();
        String reqBodyStr = bodyToString(request.body());
        //把响应体中的内容生成一个新的String，并存放到response中去

        //再把解析好的String重新存到response中去
        responseBuilder.body(ResponseBody.create(mediaType, content));
        return responseBuilder.build();
    };

    /**
     * Copies a request body into a buffer and reads it as UTF-8 text; a null body or a write
     * failure yields an empty string.
     */
    private String bodyToString(RequestBody body) {
        try {
            Buffer buffer = new Buffer();
            if (body != null)
                body.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public TyFileServerApiRetrofit(String baseUrl) {
        // Defaults are 10 seconds to connect and 30 seconds each to read and write.
        this(baseUrl, 10, 30, 30);
    }

    public TyFileServerApiRetrofit(String baseUrl, int connectTimeout, int readTimeout, int writeTimeout) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        OkHttpClient client = httpClientBuilder.build();
        // Service paths such as v2/doc/existStatus are relative, so they are resolved against this
        // base URL.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        mApiService = mRetrofit.create(TyFileServerApiService.class);
    }

    public TyFileServerApiService getApiService() {
        return mApiService;
    }
}
