/*
 * Wraps an Apache ResponseHandler so that the builder is filled from each response and b() is
 * called on it before the wrapped handler processes the response.
 */
package app.taltenex;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import app.taltenex.h_2;

public final class InstrumentedResponseHandler<T> implements ResponseHandler<T> {

    public final ResponseHandler<? extends T> handler;

    public final n9.b_2 metricBuilder;

    public final Timer timer;

    public InstrumentedResponseHandler(ResponseHandler<? extends T> responseHandler, Timer timer, n9.b_2 networkMetricsBuilder) {
        this.handler = responseHandler;
        this.timer = timer;
        this.metricBuilder = networkMetricsBuilder;
    }

    @Override
    public final T handleResponse(HttpResponse httpResponse) throws IOException {
        this.metricBuilder.l(this.timer.a());
        this.metricBuilder.d(httpResponse.getStatusLine().getStatusCode());
        // h_2.a and h_2.b may return null, and a null value is simply left off the builder.
        Long contentLength = h_2.a(httpResponse);
        if (contentLength != null) {
            this.metricBuilder.k(contentLength.longValue());
        }
        String contentType = h_2.b(httpResponse);
        if (contentType != null) {
            this.metricBuilder.h(contentType);
        }
        this.metricBuilder.b();
        // The wrapped handler runs only after b(), so anything it does or throws comes after the
        // builder has been filled.
        return this.handler.handleResponse(httpResponse);
    }
}
