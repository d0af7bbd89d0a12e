/*
 * An OkHttp interceptor that ZlibServiceFactory installs on its client. It lets the request
 * proceed and reads the whole response body into a string, which uses up the original body. It
 * then returns a copy of the response whose body is rebuilt from that string with the same media
 * type. The Retrofit converters can therefore still read the body.
 */
package zlib.api;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import java.io.IOException;
import java.util.Objects;

public final class BodyCopyInterceptor implements Interceptor {
    public final ZlibServiceFactory factory;

    public BodyCopyInterceptor(ZlibServiceFactory service) {
        factory = service;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Fails with NullPointerException if the interceptor was built without a factory.
        Objects.requireNonNull(factory);
        // 1. get the response
        Request request = chain.request();
        Response originalResponse = chain.proceed(chain.request());

        // 2. get content-type and response body
        final MediaType mediaType   = originalResponse.body().contentType();
        // Buffers the entire body in memory and closes the original body. The original body must
        // not be read again after this line.
        final String content = originalResponse.body().string();

        // 3. read the request body into a buffer
        RequestBody requestBody = request.body();
        try {
            final Buffer buffer = new Buffer();
            if (requestBody != null) {
                requestBody.writeTo(buffer);
                buffer.readUtf8();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // 4. rebuild the response around the already consumed body
        Response.Builder builder = originalResponse.newBuilder();
        // A body created from the string can be read by the converter even though the network body
        // is already used up.
        builder.body(ResponseBody.create(mediaType, content));
        Response newResponse = builder.build();

        return newResponse;
    }
}
