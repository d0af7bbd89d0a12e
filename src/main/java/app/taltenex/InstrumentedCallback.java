/*
 * Wraps an HTTP callback so that network metrics for the call are gathered in a builder before the
 * result is passed on. On failure, onFailure fills the builder from the request, start time and
 * timer and hands it to h_2.c. On success, onResponse passes the response, builder, start time and
 * a timer reading to FirebasePerfOkHttpClient.a.
 */
package app.taltenex;

import bd.a0_2;
import bd.e0_2;
import bd.u_2;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import app.taltenex.h_2;

public final class InstrumentedCallback implements bd.f_2 {

    public final bd.f_2 callback;

    public final Timer timer;

    public final n9.b_2 metricBuilder;

    public final long startTime;

    public InstrumentedCallback(bd.f_2 callback, s9.e_2 transportManager, Timer timer, long startTime) {
        this.callback = callback;
        this.metricBuilder = new n9.b_2(transportManager);
        this.startTime = startTime;
        this.timer = timer;
    }

    @Override
    public final void onFailure(bd.e_2 call, IOException iOException) {
        // The call must be an fd.e_2, whose F field holds the request; a null request, URL or
        // method just leaves that value off the builder.
        a0_2 request = ((fd.e_2) call).F;
        if (request != null) {
            u_2 url = request.b;
            if (url != null) {
                this.metricBuilder.o(url.k().toString());
            }
            String method = request.c;
            if (method != null) {
                this.metricBuilder.c(method);
            }
        }
        this.metricBuilder.f(this.startTime);
        this.metricBuilder.l(this.timer.a());
        h_2.c(this.metricBuilder);
        this.callback.onFailure(call, iOException);
    }

    @Override
    public final void onResponse(bd.e_2 call, e0_2 response) throws IOException {
        long a = this.timer.a();
        FirebasePerfOkHttpClient.a(response, this.metricBuilder, this.startTime, a);
        this.callback.onResponse(call, response);
    }
}
