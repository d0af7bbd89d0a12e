/*
 * Drives the recent tab of the main screen under Robolectric against the test server. Each test
 * starts from fresh database singletons, seeds rows or picks files, then waits on the fragment's
 * adapter and views. The first test seeds three files of its own plus a cloud record through the
 * database operators on a worker thread, then checks their order, the download badge and today's
 * reading figure. It then deletes two rows by long press and opens the other two in their readers.
 * The second test imports documents through the system picker, answered by a local content
 * provider and registered input streams, and checks the duplicate and unsupported-type toasts.
 */
package com.veltatec.tyelib.reader.ui.recent;

import static com.veltatec.tyelib.reader.TestSupport.await;
import static com.veltatec.tyelib.reader.TestSupport.longPress;
import static com.veltatec.tyelib.reader.TestSupport.onWorker;
import static com.veltatec.tyelib.reader.TestSupport.pickDialogItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.TestServer;
import com.veltatec.tyelib.reader.sdk.db.AppDatabase;
import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.ui.TyMainActivity;
import com.veltatec.tyelib.reader.ui.fragment.RecentReadFragment;
import com.veltatec.tyelib.reader.ui.recent.view.RecentSubNewFragment;
import com.veltatec.tyelib.reader.viewer.fbreader.TyFBReaderActivity;
import com.veltatec.tyelib.reader.viewer.mupdf.TyDocReaderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.deviceid.DeviceIDManager;
import source.SourceType;

/** The recent tab of the main screen lists, opens, deletes and imports documents. */
@RunWith(RobolectricTestRunner.class)
public class RecentReadTest {
    /**
     * Set by showRecentTab; its shadow later yields the activities the tab starts and receives the
     * picker results, so showRecentTab must run before pick or any started-activity check.
     */
    private TyMainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.url();
        // Clears the static instance field of both database holders by reflection, so getInstance
        // in this test builds a new object instead of returning one left by an earlier test.
        for (Class<?> c : new Class<?>[]{AppDatabase.class, TyDbManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // The read record inserted below uses user "7", the part of this id before the ampersand;
        // the true flag makes the preference write commit at once.
        SPUtils.getInstance().put("device_id", "7&device-7", true);
        // Drops cached device info so none is carried over from an earlier test.
        DeviceIDManager.cachedInfo = null;
    }

    @Test
    public void rowsShowNewestFirstOpenInTheirReaderAndDelete() throws Exception {
        // Each file holds only a few header bytes, enough to exist on disk with a length and an
        // extension.
        File older = write("older.epub", "PK");
        File newer = write("newer.pdf", "%PDF-1.4\n%%EOF\n");
        File gone = write("gone.pdf", "%PDF-1.4\n%%EOF\n");
        // The date as an eight-digit yyyyMMdd integer, the key the read record is stored under.
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        // onWorker runs the block off the main thread and returns its result, so the database
        // writes finish before the tab is shown.
        onWorker(() -> {
            RecentReadDoc cloud = new RecentReadDoc();      // a record pulled from the server, not downloaded
            cloud.setMd5("cc33");
            cloud.setName("cloud.pdf");
            // With no local path the record has no file on the device, which is why its row later
            // shows the download status.
            cloud.setLocalPath("");
            // An update time of 1 puts this record after the three saved files in the newest-first
            // list.
            cloud.setFileSourceType(SourceType.Cloud.getValue());
            cloud.setLastUpdateTime(1);
            AppDatabase.getInstance(RuntimeEnvironment.getApplication()).recentDao().insert(cloud);
            for (File f : new File[]{older, newer, gone}) {
                // The md5 is just "md5-" plus the file name, unique per file, and the row keeps
                // the real path and length.
                TyDbManager.getInstance().getRecentDocOperator().saveOwnDoc("md5-" + f.getName(), f.getPath(), f.getName(), f.length());
                // The 5 ms pause gives each saved row a later time than the one before, which
                // yields the asserted order gone.pdf, newer.pdf, older.epub.
                Thread.sleep(5);
            }
            // A reading record for newer.pdf dated today; the 150 here is what later makes the
            // local-document button read "2".
            return TyDbManager.getInstance().getReadRecordOperator().insertOrUpdate("7", "md5-newer.pdf", today, 100, 150, 0);
        });
        RecentSubNewFragment recent = showRecentTab();
        // Three own files plus the cloud record make four rows.
        await(() -> recent.mDocAdapter.getItemCount() == 4);
        assertEquals("gone.pdf", name(recent, 0));
        assertEquals("newer.pdf", name(recent, 1));
        assertEquals("older.epub", name(recent, 2));
        assertEquals("cloud.pdf", name(recent, 3));
        // A file already on the device hides the download status; the cloud record at the bottom
        // shows it.
        assertEquals(View.GONE, itemView(recent, 0).findViewById(R.id.txt_download_status).getVisibility());
        assertEquals(View.VISIBLE, itemView(recent, 3).findViewById(R.id.txt_download_status).getVisibility());
        await(() -> "2".contentEquals(recent.mBtnLoadLocalDoc.getText()));   // 150 s read today

        for (int at : new int[]{3, 0}) {        // the cloud record, then gone.pdf
            // The count is taken before each deletion so the wait checks a drop of exactly one
            // row.
            int before = recent.mDocAdapter.getItemCount();
            // A long press opens the row's dialog, and its first item deletes, confirmed by the
            // "Deleted" toast.
            longPress(itemView(recent, at));
            pickDialogItem(0);
            await(() -> recent.mDocAdapter.getItemCount() == before - 1);
            assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        }
        // Deleting an own row removes the file from disk as well as its row, while deleting the
        // cloud record leaves no row with its md5.
        assertFalse(gone.exists());
        assertNull(onWorker(() -> TyDbManager.getInstance().getRecentDocOperator().findByPath(gone.getPath())));
        assertTrue(onWorker(() -> TyDbManager.getInstance().getRecentDocOperator().findAllByMd5("cc33")).isEmpty());

        // After both deletions the list is newer.pdf then older.epub, so the PDF should open the
        // page reader and the EPUB the e-book reader.
        itemView(recent, 0).performClick();
        // The start can happen after the click returns, so peek waits without consuming, and
        // getNextStartedActivity then takes the intent off the queue so the next check sees only
        // the next start.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(TyDocReaderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        itemView(recent, 1).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(TyFBReaderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static String name(RecentSubNewFragment recent, int position) {
        // Adapter items are cast to IRecentDoc to read the name the row was built from.
        return ((IRecentDoc) recent.mDocAdapter.getItem(position)).getName();
    }

    @Test
    public void pickerImportsASupportedDocumentOnce() throws Exception {
        // Registers the provider under "docs.test", the authority shared() puts in its URIs, so
        // name and size queries on those URIs reach it.
        Robolectric.setupContentProvider(DocsProvider.class, "docs.test");
        RecentSubNewFragment recent = showRecentTab();
        // With no rows the hint is shown, which marks the first load as done.
        await(() -> recent.mTvHint.getVisibility() == View.VISIBLE);

        recent.mBtnLoadLocalDoc.performClick();
        // The button starts the document picker for a result; the pending request is reused by
        // pick to answer it.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());

        Uri pdf = shared(write("picked.pdf", "%PDF-1.4\n%%EOF\n"));
        pick(picker, pdf);
        await(() -> recent.mDocAdapter.getItemCount() == 1);
        // An imported document is stored with the URI string as its path and ContentUri as its
        // source.
        RecentReadDoc row = onWorker(() -> TyDbManager.getInstance().getRecentDocOperator().findByPath(pdf.toString()));
        assertEquals(SourceType.ContentUri, row.getSourceType());
        assertEquals("picked.pdf", row.getName());

        // Picking the same URI again adds no row; the toast is the only effect.
        pick(picker, pdf);
        await(() -> "The document is already in the list".equals(ShadowToast.getTextOfLatestToast()));
        pick(picker, shared(write("notes.docx", "text")));
        await(() -> "This document type is not supported".equals(ShadowToast.getTextOfLatestToast()));
        // After the duplicate and the unsupported pick, the table still holds just the first
        // import.
        assertEquals(1, onWorker(() -> TyDbManager.getInstance().getRecentDocOperator().loadAll()).size());
    }

    private RecentSubNewFragment showRecentTab() throws Exception {
        // Builds the main screen through resume, then moves the pager to index 1, the recent tab.
        main = Robolectric.buildActivity(TyMainActivity.class).setup().get();
        main.mVpContent.setCurrentItem(1);
        RecentReadFragment tab = (RecentReadFragment) main.fragments.get(1);
        // The recent tab adds its child fragment later, so the test waits for it before taking the
        // first child and then waits for its adapter.
        await(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        RecentSubNewFragment recent = (RecentSubNewFragment) tab.getChildFragmentManager().getFragments().get(0);
        await(() -> recent.mDocAdapter != null);
        return recent;
    }

    private void pick(Intent picker, Uri uri) {
        // Answers the picker request with RESULT_OK and the chosen URI as the result data.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The file as another app's document provider hands it out. */
    private static Uri shared(File file) {
        // The URI names the file under the provider's authority; the last path segment is the file
        // name DocsProvider resolves.
        Uri uri = Uri.parse("content://docs.test/" + file.getName());
        // Each open of this URI through the content resolver gets a new stream over the real file;
        // the supplier cannot throw checked exceptions, so a missing file is rethrown as
        // IllegalStateException.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    /** Names and sizes of the files in the app's files folder, as a documents app reports them. */
    public static class DocsProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The last path segment is taken as a file name inside the app's files folder, where
            // write() puts the test files.
            File file = new File(getContext().getFilesDir(), uri.getLastPathSegment());
            MatrixCursor cursor = new MatrixCursor(projection);
            // Answers one column and one row: the file length if the first projected column is
            // SIZE, otherwise the file name; MatrixCursor.addRow rejects a row shorter than the
            // projection, so only single-column queries are served.
            cursor.addRow(new Object[]{OpenableColumns.SIZE.equals(projection[0]) ? (Object) file.length() : file.getName()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static View itemView(RecentSubNewFragment recent, int position) throws Exception {
        // A RecyclerView binds rows on a later layout pass, so the helper waits until the holder
        // for the position exists.
        await(() -> recent.mRvNews.findViewHolderForAdapterPosition(position) != null);
        return recent.mRvNews.findViewHolderForAdapterPosition(position).itemView;
    }

    private static File write(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // ISO_8859_1 maps each character to one byte, so the header strings land on disk byte for
        // byte.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }
}
