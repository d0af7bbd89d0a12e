/*
 * Downloads one file as an RxJava stream of byte counts. A subclass supplies the link through
 * download(), and the source and target paths through the parent class. Each subscription to
 * observe() resolves the link and fetches it with a fresh OkHttp client, retrying up to retryCount
 * times. It then streams the body into downloadPath, emitting the running total after each chunk.
 * Finally it moves the file to targetPath and checks it with isValid(). downloadedBytes and
 * retryCount are instance fields, so every subscription reads and updates the same values.
 */
package app.download;

import android.text.TextUtils;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import download.AbstractDownloader;

import app.util2.FileSizeFormatter;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public abstract class FileDownloader extends AbstractDownloader {
    /**
     * Running byte total that the write loop in observe() adds to after each read and emits to the
     * subscriber.
     */
    public Long downloadedBytes = 0L;
    /**
     * When null the client connects directly; only the three-argument constructor sets it.
     */
    public Proxy proxy = null;
    /**
     * Caps both the link-resolution loop and the fetch loop in observe(); values below 1 are
     * raised to 1 there.
     */
    public int retryCount = 1;

    public FileDownloader(String path, String target) {
        super(path, target);
    }

    public FileDownloader(String path, String target, Proxy proxy) {
        super(path, target);
        this.proxy = proxy;
    }

    /**
     * Accepts every file by default. An override that returns false makes observe() end with
     * "validate file error" after the file has already been moved.
     */
    public boolean isValid(String targetPath) {
        return true;
    }

    /**
     * Builds a new builder and client on every call. The result is the body of the executed call.
     */
    public final ResponseBody fetchResponse(String downloadUrl) throws Exception {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Copy of MODERN_TLS without explicit TLS versions or cipher suites
        ConnectionSpec firstSpec = ConnectionSpec.MODERN_TLS;
        boolean tls = firstSpec.isTls();
        if (!tls) {
            throw new IllegalArgumentException("no TLS versions for cleartext connections");
        }
        if (!tls) {
            throw new IllegalArgumentException("no cipher suites for cleartext connections");
        }
        // A TLS spec that enables every TLS version and cipher suite the socket supports, rather
        // than OkHttp's fixed MODERN_TLS lists.
        ConnectionSpec tlsSpec = new ConnectionSpec.Builder(firstSpec).allEnabledTlsVersions().allEnabledCipherSuites().build();
        ConnectionSpec secondSpec = ConnectionSpec.CLEARTEXT;
        // The cleartext spec is listed second so that plain http links can connect as well as
        // https ones.
        ConnectionSpec cleartextSpec = new ConnectionSpec.Builder(secondSpec).build();
        // Both branches set the same spec list and the same three 60-second values. They differ
        // only in setting the proxy.
        if (proxy != null) {
            builder.connectionSpecs(Arrays.asList(tlsSpec, cleartextSpec));
            builder.proxy(proxy);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.connectTimeout(60, timeUnit);
            builder.readTimeout(60, timeUnit);
            builder.writeTimeout(60, timeUnit);
        } else {
            builder.connectionSpecs(Arrays.asList(tlsSpec, cleartextSpec));
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.connectTimeout(60, timeUnit);
            builder.readTimeout(60, timeUnit);
            builder.writeTimeout(60, timeUnit);
        }
        Request.Builder request = new Request.Builder();
        request.url(downloadUrl);
        OkHttpClient client = builder.build();
        // A blocking call that runs on whichever thread subscribes to observe(); the Firebase
        // wrapper records the request for performance monitoring and returns the response.
        okhttp3.Response response = FirebasePerfOkHttpClient.execute(client.newCall(request.build()));
        // An error status is a failed fetch (retried, then the next source), not the document.
        if (!response.isSuccessful()) {
            response.close();
            throw new java.io.IOException("http status " + response.code());
        }
        // The caller owns the body and must close it; observe() closes it in its finally block.
        return response.body();
    }

    /**
     * Every subscription runs the whole sequence again: resolve the link, fetch, write to
     * downloadPath, copy to targetPath, validate.
     */
    @Override
    public final Observable<Long> observe() {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public final void call(Object item) {
                Subscriber subscriber = (Subscriber<?>) item;
                try {
                    ResponseBody response = null;
                    String url = "";
                    Exception prevException = null;
                    if (retryCount <= 1) {
                        retryCount = 1;
                    }
                    // Exceptions from download() are kept in prevException, so the final error
                    // message can carry the last failure's text.
                    int attempt = 0;
                    while (attempt < retryCount) {
                        try {
                            url = download();
                        } catch (Exception e) {
                            prevException = e;
                        }
                        attempt++;
                    }
                    // An empty or null link ends the stream with an IllegalArgumentException, and
                    // no fetch is tried.
                    if (TextUtils.isEmpty(url)) {
                        if (prevException != null) {
                            subscriber.onError(new IllegalArgumentException("link can not be empty:" + prevException.getMessage()));
                            return;
                        }
                        subscriber.onError(new IllegalArgumentException("link can not be empty"));
                        return;
                    }
                    // Stores the resolved link in the inherited name field before fetching.
                    name = url;
                    int fetchAttempt = 0;
                    // Stops at the first non-null body; a thrown exception or a null body each use
                    // up one attempt. With retryCount 2 and two failures, the error reads "after 2
                    // retry, still failed:" followed by the last message.
                    while (true) {
                        if (fetchAttempt >= retryCount) {
                            break;
                        }
                        try {
                            response = fetchResponse(url);
                            if (response != null) {
                                break;
                            }
                        } catch (Exception e) {
                            prevException = e;
                        }
                        fetchAttempt++;
                    }
                    if (response == null) {
                        // prevException can still hold an error from the link loop if no fetch
                        // threw.
                        if (prevException != null) {
                            subscriber.onError(new IllegalArgumentException("after " + retryCount + " retry, still failed:" + prevException.getMessage()));
                            return;
                        }
                        subscriber.onError(new IllegalArgumentException("after " + retryCount + " retry, still failed"));
                        return;
                    }
                    String path = downloadPath;
                    // The body is closed before erroring here, because the finally block below
                    // that would close it is never reached on this path.
                    if (TextUtils.isEmpty(path)) {
                        response.close();
                        subscriber.onError(new IllegalArgumentException("generate file store path error"));
                        return;
                    }
                    // Emits 0 before any bytes arrive, so listeners see the transfer start even
                    // when the body is empty.
                    subscriber.onNext(0L);
                    InputStream in = response.byteStream();
                    OutputStream out = null;
                    try {
                        out = new FileOutputStream(path);
                        // Copies in 64 KiB chunks, flushing after each write so the file on disk
                        // keeps pace with the emitted totals.
                        byte[] buffer = new byte[65536];
                        while (true) {
                            int read = in.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            out.write(buffer, 0, read);
                            out.flush();
                            downloadedBytes=downloadedBytes+read;
                            // Only a positive read emits progress; a zero-length read adds nothing
                            // and is skipped.
                            if (read == 0) {
                                continue;
                            } else {
                                subscriber.onNext(downloadedBytes);
                            }
                        }
                    } finally {
                        // The nested finally still closes the input stream and response when
                        // closing the file throws.
                        try {
                            if (out != null) {
                                out.close();
                            }
                        } finally {
                            in.close();
                            response.close();
                        }
                    }

                    // The download goes to downloadPath first. Validation runs only on the
                    // targetPath copy.
                    if (!FileSizeFormatter.moveFile(path, targetPath)) {
                        subscriber.onError(new Exception("copy file from:" + path + " to:" + targetPath + " failed"));
                    } else if (isValid(targetPath)) {
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Exception("validate file error"));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
