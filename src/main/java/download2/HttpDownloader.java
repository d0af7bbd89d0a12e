/*
 * Downloads a URL to a temporary file through an RxJava Observable that emits progress, then moves
 * the file to the source's target path. Subscribing runs the work on the io scheduler:
 * openInputStream connects, sending a Range header when resumable, and stores the connection;
 * prepareFile readies the temp file; the read loop updates the inherited downloadedBytes and
 * progress. Unsubscribing starts DownloadCanceler, which disconnects that stored connection. Since
 * this state lives in instance fields, one instance holds a single running download.
 */
package download2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.util2.FileSizeFormatter;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public final class HttpDownloader extends DownloadBase {
    /**
     * Copied into progress.total; 0 means unknown size, which makes percent() report 0.
     */
    public long totalSize = 0;

    /**
     * Null until the first connect; DownloadCanceler disconnects whatever is stored here.
     */
    public HttpURLConnection connection = null;

    /**
     * A null context or source yields an error Observable at once; otherwise nothing runs until
     * subscription.
     */
    public final Observable<DownloadProgress> download(Context context, final DownloadSource source) {
        if (context != null && source != null) {
            totalSize = source.getTotalSize();
            return Observable.create((Observable.OnSubscribe<DownloadProgress>) subscriber -> {
                Log.e("ContinueHttpDownloader", "start download start:" + source.getStartPos() + " end pos:" + source.getEndPos());
                OutputStream outputStream = null;
                InputStream inputStream = null;
                String path = "";
                try {
                    // Connecting first means a failed request never reaches prepareFile, which may
                    // delete an existing temp file.
                    inputStream = openInputStream(this, source.getDownloadUrl(), source.isResumable(), source.getStartPos(), source.getEndPos());

                    // setup file size
                    path = prepareFile(source);
                    // Null means the temp file couldn't be created or replaced; stream and
                    // connection are released before the error.
                    if(TextUtils.isEmpty(path)) {
                        closeQuietly(inputStream);
                        connection.disconnect();
                        subscriber.onError(new IllegalArgumentException("generate file store path error"));
                        return;
                    }

                    progress = new DownloadProgress(-1, source);
                    progress.total = totalSize;

                    subscriber.onNext(progress);

                    // A server that ignores the Range header answers 200 with the whole body, which
                    // is then written from the start.
                    if(source.isResumable() && connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL)  {
                        outputStream = new FileOutputStream(path, true);
                        // Appending resumes the count at the range start: start 1024 plus one
                        // 512-byte read reports 1536.
                        downloadedBytes = source.getStartPos();
                    } else {
                        outputStream = new FileOutputStream(path);
                        downloadedBytes = 0;
                    }

                    int bufSize = 1024 * 64;
                    byte[] tempBuf = new byte[bufSize];

                    int len;
                    while ((len = inputStream.read(tempBuf)) != -1) {
                        outputStream.write(tempBuf, 0, len);
                        outputStream.flush();

                        downloadedBytes += len;

                        if(downloadedBytes > 0) {
                            if(totalSize == 0) {
                                progress.downloaded = downloadedBytes;
                            }
                            else {
                                progress.downloaded = downloadedBytes;
                            }

                            // The same DownloadProgress object is mutated and re-emitted per
                            // chunk, so a kept reference shows later values.
                            subscriber.onNext(progress);
                        }
                    }
                    outputStream.close();
                    inputStream.close();

                    String targetPath = source.getTargetPath();

                    // Completion waits for the move to the target path; a failed move becomes an
                    // error instead.
                    if(!FileSizeFormatter.moveFile(path, targetPath)) {
                        subscriber.onError(new Exception("copy file from:" + path + " to:" + targetPath + " failed"));
                    } else {
                        subscriber.onCompleted();
                    }


                } catch (Exception exc) {
                    Log.e("ContinueHttpDownloader", "download Exception:" + exc.getLocalizedMessage() + " path:" + path);
                    exc.printStackTrace();
                    // Closing quietly keeps a close failure from replacing the exception handed to
                    // onError.
                    closeQuietly(outputStream);
                    closeQuietly(inputStream);
                    if (connection != null) connection.disconnect();
                    subscriber.onError(exc);
                }

            }).subscribeOn(Schedulers.io()).doOnUnsubscribe(new Action0() {
                @Override
                public final void call() {
                    // When unsubscribed, DownloadCanceler calls source.onCancel() on the io
                    // scheduler.
                    Observable.create(new DownloadCanceler(HttpDownloader.this, source)).subscribeOn(Schedulers.io()).subscribe(new DownloadSubscriber());
                }
            });
        } else {
            return Observable.error(new RuntimeException("invalid argument"));
        }
    }

    public static InputStream openInputStream(HttpDownloader downloader, String url, boolean isResumable, long startPos, long endPos) throws Exception {
        Log.e("ContinueHttpDownloader", "getInputStreamAndSetupFileSize startPos:" + startPos + " endPos:" + endPos);
        URL dataUrl = new URL(url);
        HttpURLConnection httpConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(dataUrl.openConnection());
        httpConnection.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows 2000)");
        // Identity encoding keeps byte counts and Range offsets equal to the bytes written to
        // disk.
        httpConnection.setRequestProperty("Accept-Encoding", "identity");
        httpConnection.setRequestProperty("Connection", "Keep-Alive");
        httpConnection.setConnectTimeout(60 * 1000);

        // The Range end is inclusive, so "bytes=0-1023" asks for 1024 bytes; an end of 0 leaves it open.
        if(isResumable) httpConnection.setRequestProperty("Range", "bytes=" + startPos + "-" + (endPos > 0 ? endPos : ""));

        httpConnection.setRequestMethod("GET");

        // Stored before the blocking response call, so a cancel during the request can already
        // disconnect it.
        downloader.connection = httpConnection;

        // Forces the request so connect failures throw here; getInputStream then throws for error
        // statuses such as 404.
        httpConnection.getResponseCode();

        return downloader.connection.getInputStream();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
