package zlib.api;

import bd.a0_2;
import bd.d0_2;
import bd.e0_2;
import bd.f0_2;
import bd.v_2;
import bd.w_2;

import java.io.IOException;
import java.util.Objects;

/**
 * Reads every response body into a string and returns a copy of the response carrying that string,
 * with the original media type.
 */
public final class BodyCopyInterceptor implements v_2 {
    public final ZlibServiceFactory factory;

    public BodyCopyInterceptor(ZlibServiceFactory service) {
        factory = service;
    }

    @Override
    public final e0_2 intercept(v_2.a_2 chain) throws IOException {
        Objects.requireNonNull(factory);
        // 1. get the response
        gd.f_2 realChain = (gd.f_2) chain;
        a0_2 request = realChain.f;
        final long startTime = System.currentTimeMillis();
        e0_2 originalResponse = realChain.a(realChain.f);
        final long endTime = System.currentTimeMillis();

        // 2. get content-type and response body
        final w_2 mediaType   = originalResponse.t.contentType();
        // The whole body is held in memory as one string, so large downloads through this client
        // cost their full size.
        final String content = originalResponse.t.string();

        // 3. read the request body into a buffer
        d0_2 requestBody = request.e;
        try {
            final od.f_2 buffer = new od.f_2();
            if (requestBody != null) {
                requestBody.writeTo(buffer);
                buffer.Z();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // 4. rebuild the response around the already consumed body
        e0_2.a_2 builder = new e0_2.a_2(originalResponse);
        builder.g = f0_2.create(mediaType, content);
        e0_2 newResponse = builder.a();

        return newResponse;
    }
}
