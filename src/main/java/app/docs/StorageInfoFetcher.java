package app.docs;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.util.concurrent.TimeUnit;

public final class StorageInfoFetcher {

    /**
     * Blocking GET with a 5-second value passed to both builder calls, so it must not run on the
     * main thread. Returns null when the response is not successful, and I/O errors propagate.
     */
    public static String fetchStorageInfo() throws Exception{
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long timeout = 5;
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(timeout, unit);
        builder.readTimeout(timeout, unit);

        OkHttpClient client = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.method("GET", null);
        requestBuilder.url(ApiRetrofit.getBaseUrl() + "v1/storage/info");
        Request request = requestBuilder.build();
        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

        if(response.isSuccessful()){
            String data = response.body().string();
            return data;
        }

        response.close();
        return null;
    }
}
