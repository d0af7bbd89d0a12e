/*
 * Checks the local-documents tab end to end. It resets the preferences and the static instances of
 * both database holders, then writes PDF, EPUB, text, image and hidden-folder files under external
 * storage, and opens the main activity on its fourth page. The first scan must list only the two
 * visible PDFs, store them in the database and set the scan_result preference to 1. A pull-down
 * rescan, watched through a listener on LocalDocCleaner, must not add duplicates. Tapping a row
 * starts the reader with the file's URI, and a long press confirmed in the dialog deletes the file
 * from disk, from the adapter and from the table.
 */
package com.veltatec.tyelib.reader.ui.fragment;

import static com.veltatec.tyelib.reader.TestSupport.await;
import static com.veltatec.tyelib.reader.TestSupport.longPress;
import static com.veltatec.tyelib.reader.TestSupport.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.veltatec.tyelib.reader.TestServer;
import com.veltatec.tyelib.reader.sdk.data.LocalDocInfo;
import com.veltatec.tyelib.reader.sdk.db.AppDatabase;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.db.bean.LocalDocBean;
import com.veltatec.tyelib.reader.ui.TyMainActivity;
import com.veltatec.tyelib.reader.ui.fragment.aboveQ.LocalDocSubAboveQFragment;
import com.veltatec.tyelib.reader.viewer.mupdf.TyDocReaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.zenlanix.LocalDocCleaner;

/** The local tab of the main screen finds the device's PDF documents, opens and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class LocalDocTest {

    @Test
    public void scanFindsDocumentsOnceTapOpensAndLongPressDeletes() throws Exception {
        TestServer.url();
        SPUtils.getInstance().clear(true);        // a fresh install: no scan yet
        // Nulls the static instance field of both database holders by reflection, so nothing held
        // by an earlier test is reused.
        for (Class<?> c : new Class<?>[]{AppDatabase.class, TyDbManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        File books = new File(Environment.getExternalStorageDirectory(), "Books");
        // Only this file is kept, because the tap and the delete are checked against it.
        File pdf = write(books, "paper.pdf", "%PDF-1.4\n%%EOF\n");
        write(books, "notes.pdf", "%PDF-1.4\nnotes\n%%EOF\n");
        write(books, "tale.epub", "PK");          // e-book types: the tab's page reader can't open them
        write(books, "story.txt", "text");
        write(books, "photo.jpg", "jpg");
        // A PDF inside a dot-folder; the expected count of two shows the scan leaves it out.
        write(new File(books, ".cache"), "hidden.pdf", "%PDF-1.4\n");

        TyMainActivity main = Robolectric.buildActivity(TyMainActivity.class).setup().get();
        // Index 3 is the local tab both in the pager and in main.fragments.
        main.mVpContent.setCurrentItem(3);
        LocalDocFragment tab = (LocalDocFragment) main.fragments.get(3);
        await(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        LocalDocSubAboveQFragment local = (LocalDocSubAboveQFragment) tab.getChildFragmentManager().getFragments().get(0);
        // Two rows means only the two visible PDFs. The other types and the hidden file are not
        // listed.
        await(() -> local.mDocAdapter != null && local.mDocAdapter.getItemCount() == 2);
        // The scan also records its completion in the scan_result preference, which is read with a
        // default of 0 here.
        await(() -> SPUtils.getInstance().getInt("scan_result", 0) == 1);
        assertEquals(2, localRows().size());

        // onScanFinished counts the latch down, so the test thread can wait up to 10 seconds for
        // the rescan.
        CountDownLatch scanned = new CountDownLatch(1);
        LocalDocCleaner.instance.scanListeners.add(new LocalDocCleaner.ScanFileListener() {
            @Override
            public void onFileFound(List<File> docList, File curFile, String md5) {
            }

            @Override
            public void onScanFinished(List<File> docList) {
                scanned.countDown();
            }
        });
        local.onBGARefreshLayoutBeginRefreshing(local.mRefreshLayout);    // pull-down scans again
        assertTrue(scanned.await(10, TimeUnit.SECONDS));
        await(() -> true);
        // Still two after the rescan, so files already found are not added a second time, neither
        // to the adapter nor to the table.
        assertEquals(2, local.mDocAdapter.getItemCount());
        assertEquals(2, localRows().size());

        // The scan order isn't fixed, so the row holding paper.pdf is found by name: at is 0 if it
        // comes first, otherwise 1.
        int at = "paper.pdf".equals(((LocalDocInfo) local.mDocAdapter.getItem(0)).getName()) ? 0 : 1;
        itemView(local, at).performClick();
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(TyDocReaderActivity.class.getName(), reader.getComponent().getClassName());
        // The reader is started with the file URI of paper.pdf itself.
        assertEquals(Uri.fromFile(pdf), reader.getData());

        // The same row again; the dialog the long press shows is confirmed with its positive
        // button.
        longPress(itemView(local, at));
        assertNull(shadowOf(main).getNextStartedActivity());     // the long press does not also open it
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> local.mDocAdapter.getItemCount() == 1);
        // Deleting removes the file from disk as well as from the list and the table, leaving
        // notes.pdf as the only row.
        assertFalse(pdf.exists());
        assertEquals(1, localRows().size());
        assertEquals("notes.pdf", localRows().get(0).getName());
    }

    /**
     * Reads every row of the local-document table through onWorker rather than on the test thread.
     */
    private static List<LocalDocBean> localRows() throws Exception {
        return onWorker(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).localDocDao().getAll());
    }

    private static View itemView(LocalDocSubAboveQFragment local, int position) throws Exception {
        // findViewHolderForAdapterPosition returns null for a row that isn't bound yet, so this
        // waits until one is.
        await(() -> local.mRvNews.findViewHolderForAdapterPosition(position) != null);
        return local.mRvNews.findViewHolderForAdapterPosition(position).itemView;
    }

    private static File write(File dir, String name, String content) throws Exception {
        // Creates missing folders and fails the test if the folder can neither be found nor made.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File file = new File(dir, name);
        // ISO-8859-1 maps each character to one byte, so each file holds exactly the ASCII text
        // given.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }
}
