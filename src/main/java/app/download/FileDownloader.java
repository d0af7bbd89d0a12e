package app.download;

import android.text.TextUtils;

import bd.a0_2;
import bd.f0_2;
import bd.k_2;
import bd.y_2;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import download.AbstractDownloader;

import fileutil.FileSizeFormatter;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public abstract class FileDownloader extends AbstractDownloader {
    public Long downloadedBytes = 0L;
    public Proxy proxy = null;
    public int retryCount = 1;

    public FileDownloader(String path, String target) {
        super(path, target);
    }

    public FileDownloader(String path, String target, Proxy proxy) {
        super(path, target);
        this.proxy = proxy;
    }

    /**
     * Hook run on the copied file before completion. By default every file passes.
     */
    public boolean isValid(String targetPath) {
        return true;
    }

    /**
     * Builds a new builder and client on every call. The result is field t of the executed call.
     */
    public final f0_2 fetchResponse(String downloadUrl) throws Exception {
        y_2.a_2 builder = new y_2.a_2();
        // Copy of spec e without explicit TLS versions or cipher suites
        k_2 firstSpec = k_2.e;
        boolean tls = firstSpec.a;
        boolean supportsTlsExtensions = firstSpec.b;
        if (!tls) {
            throw new IllegalArgumentException("no TLS versions for cleartext connections");
        }
        if (!tls) {
            throw new IllegalArgumentException("no cipher suites for cleartext connections");
        }
        k_2 supportConnection = new k_2(tls, supportsTlsExtensions, null, null);
        k_2 secondSpec = k_2.f;
        k_2 secureConnection = new k_2(secondSpec.a, secondSpec.b, secondSpec.c, secondSpec.d);
        // Both branches set the same spec list and the same three 60-second values. They differ
        // only in assigning the proxy to builder.m.
        if (proxy != null) {
            builder.c(Arrays.asList(supportConnection, secureConnection));
            builder.m = proxy;
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.b(60);
            builder.d(60);
            builder.e(60);
        } else {
            builder.c(Arrays.asList(supportConnection, secureConnection));
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.b(60);
            builder.d(60);
            builder.e(60);
        }
        a0_2.a_2 request = new a0_2.a_2();
        request.h(downloadUrl);
        y_2 client = new y_2(builder);
        return FirebasePerfOkHttpClient.execute(client.a(request.b())).t;
    }

    /**
     * Every subscription runs the whole sequence again: resolve the link, fetch, write to
     * filePath, copy to tempPath, validate.
     */
    @Override
    public final Observable<Long> observe() {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public final void call(Object item) {
                Subscriber subscriber = (Subscriber<?>) item;
                try {
                    f0_2 response = null;
                    String url = "";
                    Exception prevException = null;
                    // Zero or negative counts become 1, so each loop below runs at least once.
                    if (retryCount <= 1) {
                        retryCount = 1;
                    }
                    int attempt = 0;
                    while (attempt < retryCount) {
                        try {
                            url = download();
                        } catch (Exception e) {
                            prevException = e;
                        }
                        attempt++;
                    }
                    // An empty link ends the stream. The last resolve exception's message is kept
                    // if there was one.
                    if (TextUtils.isEmpty(url)) {
                        if (prevException != null) {
                            subscriber.onError(new IllegalArgumentException("link can not be empty:" + prevException.getMessage()));
                            return;
                        }
                        subscriber.onError(new IllegalArgumentException("link can not be empty"));
                        return;
                    }
                    name = url;
                    int fetchAttempt = 0;
                    // Stops at the first non-null response, after at most retryCount attempts.
                    // prevException may still hold an error from link resolution.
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
                        if (prevException != null) {
                            subscriber.onError(new IllegalArgumentException("after " + retryCount + " retry, still failed:" + prevException.getMessage()));
                            return;
                        }
                        subscriber.onError(new IllegalArgumentException("after " + retryCount + " retry, still failed"));
                        return;
                    }
                    String path = filePath;
                    if (TextUtils.isEmpty(path)) {
                        subscriber.onError(new IllegalArgumentException("generate file store path error"));
                        return;
                    }
                    // Emits 0 before any bytes so subscribers see the transfer start.
                    subscriber.onNext(0L);
                    InputStream in = response.byteStream();
                    OutputStream out = new FileOutputStream(path);
                    // With full 64 KiB reads, a 150000-byte body emits 65536, 131072, then 150000.
                    // Zero-length reads emit nothing.
                    byte[] buffer = new byte[65536];
                    while (true) {
                        int read = in.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        out.flush();
                        downloadedBytes=downloadedBytes+read;
                        if (read == 0) {
                            continue;
                        } else {
                            subscriber.onNext(downloadedBytes);
                        }
                    }
                    out.close();
                    in.close();

                    // The download goes to filePath first. Validation runs only on the tempPath
                    // copy.
                    if (!FileSizeFormatter.copyFile(path, tempPath)) {
                        subscriber.onError(new Exception("copy file from:" + path + " to:" + tempPath + " failed"));
                    } else if (isValid(tempPath)) {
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
