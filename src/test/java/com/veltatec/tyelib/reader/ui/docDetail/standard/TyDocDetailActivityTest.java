/*
 * Opens the document detail screen the way the lists do and checks it against the server. It
 * covers the fields shown from a catalog entry, favourites kept in the device table when logged
 * out and on the server when logged in, and a share code that resolves back to the document. It
 * also covers downloads that are first free, then ask for points, then are refused, and how
 * listeners and the download button behave around running or closed screens. Each test starts and
 * ends logged out, and background results are waited for with await.
 */
package com.veltatec.tyelib.reader.ui.docDetail.standard;

import static com.veltatec.tyelib.reader.TestSupport.await;
import static com.veltatec.tyelib.reader.TestSupport.onWorker;
import static com.veltatec.tyelib.reader.ui.docDetail.DetailTestSupport.api;
import static com.veltatec.tyelib.reader.ui.docDetail.DetailTestSupport.catalog;
import static com.veltatec.tyelib.reader.ui.docDetail.DetailTestSupport.favouriteOnDevice;
import static com.veltatec.tyelib.reader.ui.docDetail.DetailTestSupport.forgetFileProviderRoots;
import static com.veltatec.tyelib.reader.ui.docDetail.DetailTestSupport.newUser;
import static com.veltatec.tyelib.reader.ui.docDetail.DetailTestSupport.openDetail;
import static com.veltatec.tyelib.reader.ui.docDetail.DetailTestSupport.openDetailScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltatec.tyelib.reader.sdk.data.DocDetailEx;
import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocDetailReq;
import com.veltatec.tyelib.reader.sdk.userCenter.bean.UserDownRecordReq;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.FavDocData;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserFavDocReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.download.DownloadManager;
import app.util2.FileSizeFormatter;
import app.zenlanix.UserSession;
import dialog.AlertDialog2;
import download.DownloadTask;

/** The document detail screen, opened as the lists open it. */
@RunWith(RobolectricTestRunner.class)
public class TyDocDetailActivityTest {

    /**
     * Runs before and after every test so a user saved in the shared session never carries over
     * into the next test.
     */
    @Before
    @After
    public void logOut() {
        // A user id of 0 with empty fields stands for no one logged in.
        UserSession.instance.saveUser(0, "", "", "");
    }

    private static boolean favouriteOnServer(long userId, String md5) throws Exception {
        UserFavDocReq req = new UserFavDocReq();
        req.setUserID(userId);
        FavDocData doc = new FavDocData();
        doc.setMd5(md5);
        req.setDocs(Collections.singletonList(doc));
        // Asks the server for this user's favourite state of one document; a successful answer is
        // read as favourited, which the awaits below rely on.
        return onWorker(() -> api().favoriteDocStatus(req).toBlocking().first().isSuccess());
    }

    @Test
    public void showsTheDocumentKeepsFavouritesAndSharesACode() throws Exception {
        DocDetailEx doc = catalog().get(0);
        TyDocDetailActivity detail = openDetail(doc);
        assertEquals(doc.getName(), detail.mTvDocName.getText().toString());
        assertEquals(doc.getAuthor(), detail.mTvAuthor.getText().toString());
        // Shown as the type, a slash, then the size as the formatter writes it.
        assertEquals(doc.getDocType() + "/" + FileSizeFormatter.formatFileSize(doc.getFileSize()),
                detail.mTvTypeAndSize.getText().toString());
        assertEquals(View.VISIBLE, detail.mLLDownload.getVisibility());
        assertEquals(View.GONE, detail.mLLOpen.getVisibility());

        detail.mLlFavDoc.performClick();   // logged out: the device's table
        // The favourite is written off the main thread, so the test polls until the row appears.
        await(() -> favouriteOnDevice(doc.getMd5()));
        assertEquals("Favourited", detail.mTvFavHint.getText().toString());
        // A second click on the same document removes the row again.
        detail.mLlFavDoc.performClick();
        await(() -> !favouriteOnDevice(doc.getMd5()));

        long userId = newUser();           // logged in: the server
        UserSession.instance.saveUser(userId, "reader", "reader", "");
        detail.mLlFavDoc.performClick();
        await(() -> favouriteOnServer(userId, doc.getMd5()));
        // A favourite made while logged in goes only to the server; the device table stays without
        // the row.
        assertTrue(!favouriteOnDevice(doc.getMd5()));
        detail.mLlFavDoc.performClick();
        await(() -> !favouriteOnServer(userId, doc.getMd5()));

        detail.mBtnShareDoc.performClick();
        // Sharing starts its activity asynchronously, so the test waits for it.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The started activity wraps the real ACTION_SEND intent in EXTRA_INTENT, as a chooser
        // does.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The code is the first run of word characters in square brackets in the shared text; the
        // server must resolve it to this document's md5.
        Matcher code = Pattern.compile("\\[(\\w+)]").matcher(send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(code.find());
        ShareDocDetailReq shared = new ShareDocDetailReq();
        shared.setShareCode(code.group(1));
        assertEquals(doc.getMd5(), onWorker(() -> api().getShareDocDetail(shared).toBlocking().first().getDocMd5()));
    }

    @Test
    public void downloadFollowsTheServersAnswerAndTheFileOpens() throws Exception {
        DocDetailEx first = catalog().get(1);
        DocDetailEx second = catalog().get(2);
        long userId = newUser();
        UserSession.instance.saveUser(userId, "reader", "reader", "");
        // Clears FileProvider's static root cache so the file opened later is resolved against
        // this test's storage.
        forgetFileProviderRoots();

        TyDocDetailActivity detail = openDetail(first);     // first download of the day: no points asked
        detail.mBtnDownload.performClick();
        // The open buttons appear once the download has finished.
        await(() -> detail.mLLOpen.getVisibility() == View.VISIBLE);

        TyDocDetailActivity again = openDetail(first);      // the file is on the device now
        assertEquals(View.VISIBLE, again.mLLOpen.getVisibility());
        again.mBtnOpen.performClick();
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        // The in-app open starts an activity whose class name contains Reader, while the other
        // button sends an ACTION_VIEW intent.
        assertTrue(shadowOf(again).getNextStartedActivity().getComponent().getClassName().contains("Reader"));
        again.mBtnOpenWithOther.performClick();
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(again).getNextStartedActivity().getAction());

        TyDocDetailActivity points = openDetail(second);    // later downloads cost points: asked first
        points.mBtnDownload.performClick();
        // Polls until the points question is the latest showing dialog, passing over the loading
        // dialogs.
        await(() -> confirmation() != null);
        TextView message = confirmation().findViewById(android.R.id.message);
        // The question names the 10 points the download costs.
        assertTrue(message.getText().toString().contains("10"));
        confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> points.mLLOpen.getVisibility() == View.VISIBLE);

        // Three download records with state 1 are sent straight to the server for this user, after
        // which the screen shows the refusal hint.
        for (int i = 0; i < 3; i++) {                 // no points left: the server refuses
            UserDownRecordReq record = new UserDownRecordReq();
            record.setUserID(userId);
            record.setState(1);
            onWorker(() -> api().submitDeviceDownloadRecord(record).toBlocking().first());
        }
        TyDocDetailActivity refused = openDetail(catalog().get(0));
        assertEquals("积分不足", refused.mTvIntellectualHint.getText().toString());
        refused.mBtnDownload.performClick();
        // Clicking anyway reports the same text in a toast.
        await(() -> "积分不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aClosedDetailPageHearsNoMoreDownloads() throws Exception {
        ActivityController<TyDocDetailActivity> screen = openDetailScreen(catalog().get(0));
        assertEquals(View.VISIBLE, screen.get().mLLDownload.getVisibility());
        // Destroying the screen must take its listener off the shared DownloadManager, or the
        // manager would keep calling back into the destroyed activity.
        screen.pause().stop().destroy();
        for (Object listener : DownloadManager.getInstance().listeners) {
            // Only a detail listener bound to this exact activity fails the test; listeners of
            // other screens may remain.
            assertFalse(listener instanceof DocDetailDownloadListener && ((DocDetailDownloadListener) listener).activity == screen.get());
        }
    }

    @Test
    public void aDownloadRunningForTheDocumentKeepsItsButtonDisabled() throws Exception {
        DocDetailEx doc = catalog().get(0);
        UserSession.instance.saveUser(newUser(), "reader", "reader", "");
        // A task for this md5, put in the manager's map before the screen opens, stands for a
        // download already running.
        DownloadManager.getInstance().downloads.put(doc.getMd5(), new DownloadTask(doc.getMd5(), doc.getMd5(), "x", 1, null));
        try {
            TyDocDetailActivity detail = openDetail(doc);
            assertFalse(detail.mBtnDownload.isEnabled());
            assertEquals("Downloading…", detail.mBtnDownload.getText().toString());
        } finally {
            // Removed in finally so the shared manager does not carry the task into other tests.
            DownloadManager.getInstance().downloads.remove(doc.getMd5());
        }
    }

    /** The points question (the loading dialogs have no buttons). */
    private static AlertDialog2 confirmation() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog2 with a visible positive button counts; anything else gives
        // null, so the await keeps polling.
        if (dialog instanceof AlertDialog2 && dialog.isShowing()) {
            Button ok = ((AlertDialog2) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            return ok != null && ok.getVisibility() == View.VISIBLE ? (AlertDialog2) dialog : null;
        }
        return null;
    }
}
