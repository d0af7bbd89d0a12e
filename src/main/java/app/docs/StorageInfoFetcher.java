package app.docs;

import bd.OkHttpClient;
import bd.Request;
import bd.Response;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.util.concurrent.TimeUnit;

public final class StorageInfoFetcher {

    /**
     * Blocking GET with a 5-second value passed to both builder calls, so it must not run on the
     * main thread. Returns null when response.t() is false, and I/O errors propagate.
     */
    public static String fetchStorageInfo() throws Exception{
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long timeout = 5;
        TimeUnit unit = TimeUnit.SECONDS;
        builder.b(timeout);
        builder.d(timeout);

        OkHttpClient client = new OkHttpClient(builder);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.method("GET", null);
        requestBuilder.h("https://www.reader.example/v1/storage/info");
        Request request = requestBuilder.b();
        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

        if(response.t()){
            String data = response.t.string();
            return data;
        }

        return null;
    }
}
