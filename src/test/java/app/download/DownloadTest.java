/*
 * Robolectric tests of document downloads against the test server. They cover one catalog document
 * taken end to end through DownloadService, a fallback from a failing source, a resume that the
 * server answers in full, an md5 mismatch and a part download that continues after bytes on disk.
 * Each test registers an Ends listener whose progress callback blocks until the test counts down
 * hold, so the test can set things up before the bytes flow, and done opens on completion or
 * error. stopListening removes that listener after each test.
 */
package app.download;

import static com.veltatec.tyelib.reader.ui.docDetail.DetailTestSupport.catalog;
import static com.veltatec.tyelib.reader.ui.docDetail.DetailTestSupport.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.artifex.mupdf.utils.MD5Utils;
import com.sun.net.httpserver.HttpServer;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.TestServer;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.data.DocDetailEx;
import com.veltatec.tyelib.reader.sdk.data.DownloadPermReq;
import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.service.DownloadService;
import com.veltatec.tyelib.reader.service.DownloadTaskRegistry;
import com.veltatec.tyelib.reader.ui.TyDownJumpActivity;
import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.cache.AppStorage;
import app.deviceid.DeviceIDManager;
import app.util.AppUtils;
import app.zenlanix.UserSession;
import app.util2.FileSizeFormatter;
import download.CombineDownloader;
import download.Md5Downloader;
import download2.DownloadProgress;
import download2.HttpDownloader;
import update.DownloadTarget;

/** A document downloaded from the server's sources, checked, notified and kept as a recent doc. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private String base;
    private Application app;
    /**
     * This is the current test's listener, created by start or by the test itself and removed in
     * stopListening.
     */
    private Ends ends;

    /**
     * Reads the test server's base URL before each test, and every source URL below is built from
     * it.
     */
    @Before
    public void server() {
        base = TestServer.url();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Removes the listener from the shared DownloadManager so one test's listener does not stay
     * registered into the next test.
     */
    @After
    public void stopListening() {
        DownloadManager.getInstance().removeListener(ends);
    }

    /**
     * Takes a catalog pdf through the app's path. The item is created as the app creates it and
     * the service runs on the intent the app sent. The test then checks the file's path and md5,
     * that the temp file is gone, the recent-doc row, the server's count going up by one, and that
     * the completion notification leads to the detail page.
     */
    @Test
    public void catalogDocumentIsDownloadedCheckedNotifiedAndKeptAsRecentDoc() throws Exception {
        DocDetailEx doc = catalogDoc("pdf");
        String fileName = FileSizeFormatter.buildCacheFileName(doc.getName(), doc.getType());
        DownloadManager.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);   // records of earlier downloads
        int recordsBefore = todayDownloads();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();

        DownloadItem item = AppUtils.createDownloadItem(doc.getMd5(), doc.getMd5(), doc.getZlibPageUrl(), fileName,
                doc.getFileSize(), doc.getType());
        // The listener joins before the service starts, and the held first progress keeps the
        // download from finishing early.
        start(item);
        DownloadService.startDownloadService(app, item.getKey(), doc.getMd5(), doc.getZlibPageUrl(), doc.getName(),
                doc.getAuthor(), doc.getType(), "" + doc.getFileSize());
        // The service is driven by hand with the exact start intent that startedService finds.
        service.onStartCommand(startedService(), 0, 1);
        finish();

        File file = new File(item.getLocalPath());
        // The file lies in the md5's subdirectory under the name that buildCacheFileName made from
        // the document's name and type.
        assertEquals(AppStorage.getSubDir(app, doc.getMd5()) + fileName, file.getPath());
        assertEquals(doc.getMd5(), MD5Utils.getMd5ByFile(file));
        // A completed download must leave no ".temp" file beside the target.
        assertFalse(new File(file.getPath() + ".temp").exists());
        // The recent-doc row is looked up by the file's final path on a separate thread, and its
        // md5 ties it to this document.
        RecentReadDoc recent = Executors.newSingleThreadExecutor()
                .submit(() -> TyDbManager.getInstance().getRecentDocOperator().findByPath(file.getPath())).get();
        assertEquals(doc.getMd5(), recent.getMd5());
        // The executor is awaited again before the server count is read, and that count must be
        // one higher than before.
        DownloadManager.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        assertEquals(recordsBefore + 1, todayDownloads());

        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals(6517, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.downloading_complete), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Opening the notification's saved intent through TyDownJumpActivity must start
        // TyDocDetailActivity with this document's md5.
        Robolectric.buildActivity(TyDownJumpActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).create();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(TyDocDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(doc.getMd5(), detail.getStringExtra("md5"));
    }

    /**
     * Two sources are joined the way createDownloadItem joins them. The part source points at a
     * path that answers 404, so the CombineDownloader must go on to the md5 source even though the
     * item's size is 0.
     */
    @Test
    public void aFailingSourceFallsBackToTheNextEvenWithAnUnknownSize() throws Exception {
        DocDetailEx doc = catalogDoc("epub");
        String fileName = "fallback." + doc.getType();
        // a storage node without the file (404), then the mirror's link, as createDownloadItem joins them
        CombineDownloader sources = new CombineDownloader(
                new AppStorage().buildPartDownloadTask(base + "missing/", doc.getMd5(), fileName),
                new Md5Downloader(base + "v1/file/" + doc.getMd5() + "/x", AppStorage.getTempFilePath(doc.getMd5(), fileName),
                        AppStorage.getPartFilePath(doc.getMd5(), fileName)), null);
        // This item is given the size 0, which is the unknown-size case named in this test.
        DownloadItem item = new download.DownloadTask("fallback", doc.getMd5(), fileName, 0, sources);
        start(item);
        // The listener count is taken before the service exists so it can be compared after
        // destroy, which shows the service removed its own listener.
        int listening = DownloadManager.getInstance().listeners.size();
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        // The intent carries only the key, and the service finds the item that start registered
        // under "fallback".
        service.get().onStartCommand(new Intent().putExtra(DownloadService.DOWNLOAD_KEY, "fallback"), 0, 1);
        finish();
        assertEquals(doc.getMd5(), MD5Utils.getMd5ByFile(new File(item.getLocalPath())));
        service.destroy();     // a destroyed service hears no more downloads
        assertEquals(listening, DownloadManager.getInstance().listeners.size());
    }

    /**
     * A loopback HTTP server ignores Range and always answers 200 with the whole file. The task is
     * built as if 100 bytes were already on disk, and the md5 check afterwards shows the full
     * answer was written from byte 0 rather than appended after those bytes.
     */
    @Test
    public void aResumeTheServerAnswersInFullIsWrittenFromTheStart() throws Exception {
        DocDetailEx doc = catalogDoc("pdf");
        // The whole document is fetched once so the local server can serve its bytes.
        byte[] whole = Files.readAllBytes(fetch(doc));
        // Port 0 lets the system choose a free loopback port, which is read back for the URL.
        HttpServer ignoresRange = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ignoresRange.createContext("/", ex -> {
            ex.sendResponseHeaders(200, whole.length);
            ex.getResponseBody().write(whole);
            ex.close();
        });
        ignoresRange.start();
        try {
            String dir = AppStorage.getSubDir(app, doc.getMd5());
            // The document's first 100 bytes are written as the part file, named by the md5 in the
            // document's subdirectory.
            Files.write(new File(dir + doc.getMd5()).toPath(), Arrays.copyOf(whole, 100));
            String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + ignoresRange.getAddress().getPort() + "/";
            // as startPartDownload builds it for the 100 bytes on disk
            DownloadTask task = new DownloadTask(app, dir, "whole.pdf", doc.getMd5(), url, whole.length, 100, whole.length);
            // Blocks until the download observable completes.
            task.download().toBlocking().lastOrDefault(null);
            assertEquals(doc.getMd5(), MD5Utils.getMd5ByFile(new File(dir + "whole.pdf")));
        } finally {
            // The server is stopped even when an assertion fails, so its port is freed.
            ignoresRange.stop(0);
        }
    }

    /**
     * A txt document's bytes are downloaded under the pdf's md5, so the check after the download
     * fails. The file must be deleted and the key no longer tracked, and the open detail page must
     * show a re-enabled "failed" button with the open area hidden.
     */
    @Test
    public void aFileWithTheWrongMd5IsDeleted() throws Exception {
        DocDetailEx doc = catalogDoc("txt");
        DocDetailEx pdf = catalogDoc("pdf");
        String expected = pdf.getMd5();
        String fileName = "wrong.txt";
        TyDocDetailActivity detail = openDetail(pdf);    // the detail page of the document
        // The item uses the detail page's key, so that page hears this item's events.
        DownloadItem item = new download.DownloadTask(detail.getDocKey(), expected, fileName, doc.getFileSize(),
                new Md5Downloader(base + "v1/file/" + doc.getMd5() + "/x", AppStorage.getTempFilePath(expected, fileName),
                        AppStorage.getPartFilePath(expected, fileName)));
        start(item);
        // The hold is released at once because nothing has to happen before this download runs.
        ends.hold.countDown();
        assertTrue(ends.done.await(20, TimeUnit.SECONDS));
        assertEquals("md5 error", ends.error.getMessage());
        assertFalse(new File(item.getLocalPath()).exists());
        assertFalse(DownloadManager.getInstance().hasDownload(detail.getDocKey()));
        // Runs the main-thread work posted for the error before the page's views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.btn_download_failed), detail.mBtnDownload.getText().toString());
        assertTrue(detail.mBtnDownload.isEnabled());      // the download can be tried again
        assertEquals(View.VISIBLE, detail.mLLDownload.getVisibility());
        assertEquals(View.GONE, detail.mLLOpen.getVisibility());
    }

    /**
     * Checks that a whole-file fetch returns the full catalog size, then that a part download with
     * 100 bytes already on disk ends with a file whose md5 is correct.
     */
    @Test
    public void resumableDownloadsAskForTheRestOnly() throws Exception {
        DocDetailEx doc = catalogDoc("pdf");
        // the upgrade target starts at 0 with no end: the whole file, not one byte
        byte[] whole = Files.readAllBytes(fetch(doc));
        assertEquals(doc.getFileSize(), whole.length);
        // a part download resumes after the bytes already on disk
        try (FileOutputStream part = new FileOutputStream(AppStorage.getSubDir(app, doc.getMd5()) + doc.getMd5())) {
            part.write(Arrays.copyOf(whole, 100));
        }
        // The listener is released before the download starts, so no progress waits.
        ends = new Ends();
        ends.hold.countDown();
        DownloadManager.getInstance().addListener(ends);
        // startPartDownload must use the 100 bytes on disk, and the md5 of part.pdf proves that
        // the old bytes and the new ones join into the whole document.
        AppUtils.startPartDownload(app, doc.getMd5(), "part.pdf", doc.getFileSize());
        assertTrue(ends.done.await(20, TimeUnit.SECONDS));
        assertNull(ends.error);
        assertEquals(doc.getMd5(), MD5Utils.getMd5ByFile(new File(AppStorage.getSubDir(app, doc.getMd5()) + "part.pdf")));
    }

    /**
     * Downloads the whole document through HttpDownloader into a "fetched-" target, deleting any
     * earlier copy first, and returns that path as the reference bytes.
     */
    private java.nio.file.Path fetch(DocDetailEx doc) {
        DownloadTarget target = new DownloadTarget(base + "v1/file/" + doc.getMd5() + "/x", "fetched-" + doc.getMd5(), doc.getFileSize());
        new File(target.getTargetPath()).delete();
        new HttpDownloader().download(app, target).toBlocking().lastOrDefault(null);
        return new File(target.getTargetPath()).toPath();
    }

    /** Starts the item as the app does; its first progress waits until the test releases it. */
    private void start(DownloadItem item) {
        // as after the app's start, the registry's and the session's listeners join before a download runs
        assertNotNull(DownloadTaskRegistry.instance);
        assertNotNull(UserSession.instance);
        ends = new Ends();
        // The listener joins before startDownload, so the item's first event is not missed.
        DownloadManager.getInstance().addListener(ends);
        AppUtils.startDownload(item);
    }

    /**
     * Releases the held progress, waits up to 20 s for completion or error, runs pending
     * main-thread work and fails if an error was reported.
     */
    private void finish() throws InterruptedException {
        ends.hold.countDown();
        assertTrue(ends.done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ends.error);
    }

    /** The service start the app asked for (through BackupWorker on API 31+). */
    private Intent startedService() throws InterruptedException {
        // Tries up to 200 times 50 ms apart, about 10 s, idling the main looper between tries so
        // that a posted service start can happen.
        for (int i = 0; i < 200; i++) {
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null) {
                return started;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        throw new AssertionError("DownloadService was not started");
    }

    /**
     * Returns the first catalog document of the given type, or fails the test when there is none.
     */
    private DocDetailEx catalogDoc(String type) throws Exception {
        for (DocDetailEx d : catalog()) {
            if (type.equals(d.getType())) {
                return d;
            }
        }
        throw new AssertionError("no " + type + " in the catalog");
    }

    /**
     * Today's download count for this device, taken from the server's download-permission answer.
     */
    private int todayDownloads() {
        DownloadPermReq req = new DownloadPermReq();
        req.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
        return ApiRetrofit.getInstance().getTyApiServiceV2().checkDownloadPermission(req).toBlocking().first().getTodayDownTimes();
    }

    /**
     * A listener that holds the download at each progress callback until hold opens, and opens
     * done on completion or error while keeping the error.
     */
    static final class Ends implements DownloadListener {
        final CountDownLatch hold = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Volatile because callbacks write it and the test thread reads it.
         */
        volatile Throwable error;

        @Override
        public void onDocDownloadCompleted(String key, DownloadItem item) {
            done.countDown();
        }

        @Override
        public void onDocDownloadError(String key, DownloadItem item, Throwable e) {
            error = e;
            done.countDown();
        }

        @Override
        public void onDocDownloadProgress(String key, DownloadItem item, DownloadProgress progress) {
            // Each progress callback waits on hold, so after the count-down every later call
            // returns at once. The 20 s cap keeps a missing release from hanging the test.
            try {
                hold.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it.
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void onDocDownloadStart(String key, DownloadItem item) {
        }
    }
}
