/*
 * Opens the search-result, own and library detail screens straight from intents carrying their
 * extras, against the test server's catalog. openScreen builds a screen through resume and waits
 * until its favourite control is shown before a test touches it. setUp grants storage read
 * permission and saves user 0 with empty fields. tearDown saves that user again and clears the
 * requested-document cache and its saved preference, so one test's requests do not show in the
 * next.
 */
package com.veltatec.tyelib.reader.ui.search;

import static com.veltatec.tyelib.reader.TestSupport.await;
import static com.veltatec.tyelib.reader.TestSupport.onWorker;
import static com.veltatec.tyelib.reader.ui.docDetail.DetailTestSupport.api;
import static com.veltatec.tyelib.reader.ui.docDetail.DetailTestSupport.catalog;
import static com.veltatec.tyelib.reader.ui.docDetail.DetailTestSupport.favouriteOnDevice;
import static com.veltatec.tyelib.reader.ui.docDetail.DetailTestSupport.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.veltatec.tyelib.reader.sdk.data.DocDetailEx;
import com.veltatec.tyelib.reader.sdk.data.RequestZlibDocReq;
import com.veltatec.tyelib.reader.ui.docDetail.BaseDocDetailActivity;
import com.veltatec.tyelib.reader.ui.docDetail.DocDetailActivity;
import com.veltatec.tyelib.reader.ui.docDetail.ZlibDocDetailNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.UUID;

import app.download.DownloadManager;
import app.util2.FileSizeFormatter;
import app.zenlanix.UserSession;
import zlib.api.RequestDocCache;

/** Jobs 5 and 7: the other detail screens, started by intent with their extras. */
@RunWith(RobolectricTestRunner.class)
public class ZlibDocDetailTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UserSession.instance.saveUser(0, "", "", "");
    }

    @After
    public void tearDown() {
        UserSession.instance.saveUser(0, "", "", "");
        RequestDocCache.instance.docs.clear();
        // The true flag commits the removal at once rather than in the background.
        SPUtils.getInstance().remove("request_doc_info", true);
    }

    private static <T extends BaseDocDetailActivity> T open(Class<T> screen, Intent intent) throws Exception {
        return openScreen(screen, intent).get();
    }

    private static <T extends BaseDocDetailActivity> ActivityController<T> openScreen(Class<T> screen, Intent intent) throws Exception {
        // setClass points the intent at the screen being built, so callers pass only the extras.
        ActivityController<T> detail = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        await(() -> detail.get().mLlFavDoc.getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void searchResultDetailRequestsTheDocument() throws Exception {
        // Cleared so no earlier request marks this document as already requested.
        RequestDocCache.instance.docs.clear();
        // A random 32-character hex md5 the server has not seen; its first six characters also
        // form the page path.
        String md5 = UUID.randomUUID().toString().replace("-", "");
        ZlibSearchDocDetailActivity detail = open(ZlibSearchDocDetailActivity.class, new Intent()
                .putExtra("md5", md5).putExtra("zlib_page_url", "/book/99/" + md5.substring(0, 6))
                .putExtra("cover_image_url", "").putExtra("doc_name", "Missing Book").putExtra("author", "Nobody")
                .putExtra("file_type", "pdf").putExtra("file_size", "2048"));
        assertEquals("Missing Book", detail.mTvDocName.getText().toString());
        // The type-and-size text is the file type, a slash and the formatted value of the size
        // extra.
        assertEquals("pdf/" + FileSizeFormatter.formatFileSize(2048), detail.mTvTypeAndSize.getText().toString());

        // After a request the button reads "Requested" and stays disabled.
        detail.mBtnRequestDoc.performClick();
        await(() -> "Requested".equals(detail.mBtnRequestDoc.getText().toString()));
        assertFalse(detail.mBtnRequestDoc.isEnabled());
        RequestZlibDocReq again = new RequestZlibDocReq();   // the server has it already
        again.setDocMd5(md5);
        again.setDocName("Missing Book");
        // Sending the same request straight through the API gets error code "409", which shows
        // that the screen's request reached the server.
        assertEquals("409", onWorker(() -> api().requestZlibDoc(again).toBlocking().first().getErrorCode()));
        assertTrue(favouriteOnDevice(md5));               // a requested document is kept as a favourite
        // Tapping the favourite control again removes the document from the device's favourites.
        detail.mLlFavDoc.performClick();
        await(() -> !favouriteOnDevice(md5));

        detail.mBtnShareDoc.performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser intent does.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Missing Book, share code ["));
    }

    @Test
    public void aClosedLibraryDetailHearsNoMoreDownloads() throws Exception {
        DocDetailEx doc = catalog().get(0);
        // The listener count is taken before the screen opens, to compare after it is gone.
        int listening = DownloadManager.getInstance().listeners.size();
        ActivityController<ZlibDocDetailNewActivity> screen = openScreen(ZlibDocDetailNewActivity.class, new Intent().putExtra("md5", doc.getMd5()));
        assertEquals(View.VISIBLE, screen.get().mLLDownload.getVisibility());
        // Runs the screen through pause, stop and destroy; an unchanged count afterwards means the
        // screen removed its download listener.
        screen.pause().stop().destroy();
        assertEquals(listening, DownloadManager.getInstance().listeners.size());
    }

    @Test
    public void ownAndLibraryDetailScreensLoadFromTheServer() throws Exception {
        DocDetailEx doc = catalog().get(2);
        // Signs in a new user, who is then the owner for the own-document screen.
        UserSession.instance.saveUser(newUser(), "reader", "reader", "");

        DocDetailActivity own = open(DocDetailActivity.class, new Intent().putExtra("md5", doc.getMd5()));
        assertEquals(doc.getName(), own.mTvDocName.getText().toString());
        assertEquals(doc.getDocType() + "/" + FileSizeFormatter.formatFileSize(doc.getFileSize()), own.mTvTypeAndSize.getText().toString());
        // The own-document screen's grid shows nine items.
        assertEquals(9, own.mGridView.getAdapter().getCount());
        // After a download the open row takes the download control's place.
        own.mBtnDownload.performClick();
        await(() -> own.mLLOpen.getVisibility() == View.VISIBLE);

        ZlibDocDetailNewActivity library = open(ZlibDocDetailNewActivity.class, new Intent().putExtra("md5", doc.getMd5()));
        assertEquals(doc.getName(), library.mTvDocName.getText().toString());
        assertEquals(doc.getAuthor(), library.mTvAuthor.getText().toString());
        // A document the library already has shows no request button.
        assertFalse(library.mBtnRequestDoc.getVisibility() == View.VISIBLE);
    }
}
