/*
 * Wraps an HttpURLConnection and mirrors its methods, feeding URL, method, response code, content
 * type, length and timer readings into one builder as the connection is used. Most read methods
 * call updateRequestInfo first. Body streams are returned wrapped in a_2 or b_2 with the same
 * builder and timer. Each rethrowing catch block passes a timer reading to l and the builder to
 * h_2.c before it rethrows.
 */
package app.taltenex;

import android.os.Build;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.Permission;

import app.taltenex.a_2;
import app.taltenex.b_2;
import app.taltenex.h_2;

public final class InstrumentedHttpConnection {

    public final HttpURLConnection connection;

    public final n9.b_2 metricBuilder;

    public final Timer timer;

    /**
     * -1 means no start time yet; whichever of updateRequestInfo or connect runs first stores a
     * timer reading here and in the builder, and later calls leave it alone.
     */
    public long startTime = -1;

    /**
     * Same -1 convention, set once by whichever of getResponseCode or getResponseMessage runs
     * first.
     */
    public long responseInitiatedTime = -1;

    public static final m9.a_2 logger = m9.a_2.d();

    /**
     * The URL is passed to the builder at construction, so it is present even if no request is
     * ever made.
     */
    public InstrumentedHttpConnection(HttpURLConnection httpURLConnection, Timer timer, n9.b_2 networkMetricsBuilder) {
        this.connection = httpURLConnection;
        this.metricBuilder = networkMetricsBuilder;
        this.timer = timer;
        networkMetricsBuilder.o(httpURLConnection.getURL().toString());
    }

    /* Records the start time once, then the request method (POST or GET when none is set). */
    public final void updateRequestInfo() {
        if (this.startTime == -1) {
            this.timer.c();
            long start = this.timer.d;
            this.startTime = start;
            this.metricBuilder.f(start);
        }
        String requestMethod = getRequestMethod();
        if (requestMethod != null) {
            this.metricBuilder.c(requestMethod);
        } else if (isDoOutput()) {
            this.metricBuilder.c("POST");
        } else {
            this.metricBuilder.c("GET");
        }
    }

    /**
     * connect sets only the start time, not the method.
     */
    public final void connect() throws IOException {
        if (this.startTime == -1) {
            this.timer.c();
            long start = this.timer.d;
            this.startTime = start;
            this.metricBuilder.f(start);
        }
        try {
            this.connection.connect();
        } catch (IOException e) {
            this.metricBuilder.l(this.timer.a());
            h_2.c(this.metricBuilder);
            throw e;
        }
    }

    /**
     * The builder gets a final timer reading and b() before the connection is closed.
     */
    public final void disconnect() {
        this.metricBuilder.l(this.timer.a());
        this.metricBuilder.b();
        this.connection.disconnect();
    }

    /**
     * equals, hashCode and toString all delegate to the wrapped connection.
     */
    @Override
    public final boolean equals(Object obj) {
        return this.connection.equals(obj);
    }

    /**
     * The response code is read before the try, so an IOException there propagates without the
     * catch sequence.
     */
    public final Object getContent() throws IOException {
        updateRequestInfo();
        this.metricBuilder.d(this.connection.getResponseCode());
        Object content;
        try {
            content = this.connection.getContent();
        } catch (IOException e) {
            this.metricBuilder.l(this.timer.a());
            h_2.c(this.metricBuilder);
            throw e;
        }
        // Stream content is wrapped in a_2 and b() is not called here; other content has its type,
        // length and timer reading set and b() called at once.
        if (content instanceof InputStream) {
            this.metricBuilder.h(this.connection.getContentType());
            return new a_2((InputStream) content, this.metricBuilder, this.timer);
        }
        this.metricBuilder.h(this.connection.getContentType());
        this.metricBuilder.k(this.connection.getContentLength());
        this.metricBuilder.l(this.timer.a());
        this.metricBuilder.b();
        return content;
    }

    /**
     * Same flow as getContent, but clsArr is passed through to the connection's
     * getContent(Class[]).
     */
    public final Object getContentWithTypes(Class[] clsArr) throws IOException {
        updateRequestInfo();
        this.metricBuilder.d(this.connection.getResponseCode());
        Object content;
        try {
            content = this.connection.getContent(clsArr);
        } catch (IOException e) {
            this.metricBuilder.l(this.timer.a());
            h_2.c(this.metricBuilder);
            throw e;
        }
        if (content instanceof InputStream) {
            this.metricBuilder.h(this.connection.getContentType());
            return new a_2((InputStream) content, this.metricBuilder, this.timer);
        }
        this.metricBuilder.h(this.connection.getContentType());
        this.metricBuilder.k(this.connection.getContentLength());
        this.metricBuilder.l(this.timer.a());
        this.metricBuilder.b();
        return content;
    }

    public final long getContentLength() {
        updateRequestInfo();
        // getContentLengthLong needs API level 24, so older levels return 0 without asking the
        // connection.
        if (Build.VERSION.SDK_INT >= 24) {
            return this.connection.getContentLengthLong();
        }
        return 0L;
    }

    public final InputStream getErrorStream() {
        updateRequestInfo();
        try {
            // An IOException while reading the response code is only passed to logger.a(), so the
            // error stream is still fetched.
            this.metricBuilder.d(this.connection.getResponseCode());
        } catch (IOException e) {
            logger.a();
        }
        InputStream errorStream = this.connection.getErrorStream();
        // A null error stream, as when the request did not fail, is returned as is rather than
        // wrapped.
        if (errorStream != null) {
            return new a_2(errorStream, this.metricBuilder, this.timer);
        }
        return errorStream;
    }

    public final long getHeaderFieldLong(String str, long j) {
        updateRequestInfo();
        // Same API level 24 gate; on older levels 0 is returned even when a default j is given.
        if (Build.VERSION.SDK_INT >= 24) {
            return this.connection.getHeaderFieldLong(str, j);
        }
        return 0L;
    }

    public final InputStream getInputStream() throws IOException {
        updateRequestInfo();
        this.metricBuilder.d(this.connection.getResponseCode());
        this.metricBuilder.h(this.connection.getContentType());
        try {
            InputStream inputStream = this.connection.getInputStream();
            return inputStream != null ? new a_2(inputStream, this.metricBuilder, this.timer) : inputStream;
        } catch (IOException e) {
            this.metricBuilder.l(this.timer.a());
            h_2.c(this.metricBuilder);
            throw e;
        }
    }

    public final OutputStream getOutputStream() throws IOException {
        // This method does not call updateRequestInfo; writes go through b_2, which shares the
        // builder and timer.
        try {
            OutputStream outputStream = this.connection.getOutputStream();
            return outputStream != null ? new b_2(outputStream, this.metricBuilder, this.timer) : outputStream;
        } catch (IOException e) {
            this.metricBuilder.l(this.timer.a());
            h_2.c(this.metricBuilder);
            throw e;
        }
    }

    public final Permission getPermission() throws IOException {
        try {
            return this.connection.getPermission();
        } catch (IOException e) {
            this.metricBuilder.l(this.timer.a());
            h_2.c(this.metricBuilder);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        updateRequestInfo();
        // The first response call stores one timer reading as responseInitiatedTime and passes it
        // to n.
        if (this.responseInitiatedTime == -1) {
            long a = this.timer.a();
            this.responseInitiatedTime = a;
            this.metricBuilder.n(a);
        }
        try {
            int responseCode = this.connection.getResponseCode();
            this.metricBuilder.d(responseCode);
            return responseCode;
        } catch (IOException e) {
            this.metricBuilder.l(this.timer.a());
            h_2.c(this.metricBuilder);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        updateRequestInfo();
        if (this.responseInitiatedTime == -1) {
            long a = this.timer.a();
            this.responseInitiatedTime = a;
            this.metricBuilder.n(a);
        }
        try {
            // The message is read before the code; the code goes to the builder, and only the
            // message is returned.
            String responseMessage = this.connection.getResponseMessage();
            this.metricBuilder.d(this.connection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            this.metricBuilder.l(this.timer.a());
            h_2.c(this.metricBuilder);
            throw e;
        }
    }

    public final String getRequestMethod() {
        return this.connection.getRequestMethod();
    }

    @Override
    public final int hashCode() {
        return this.connection.hashCode();
    }

    public final boolean isDoOutput() {
        return this.connection.getDoOutput();
    }

    @Override
    public final String toString() {
        return this.connection.toString();
    }
}
