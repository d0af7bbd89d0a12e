/*
 * Opens documents the way the recent tab does: a row saved with saveOwnDoc is turned into an
 * IRecentDoc and handed to the opener from DocOpenerFactory. The activity intent that opener
 * starts is then used to build the page reader or the e-book reader. The PDF test moves the seek
 * bar, closes the reader and checks that the page reached is stored in today's read record and on
 * the recent row, then restored on reopening. The other tests cover a file the page reader cannot
 * open, and an EPUB and a TXT book in the e-book reader.
 */
package com.veltatec.tyelib.reader.viewer;

import static com.veltatec.tyelib.reader.TestSupport.await;
import static com.veltatec.tyelib.reader.TestSupport.idle;
import static com.veltatec.tyelib.reader.TestSupport.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.artifex.mupdf.utils.MD5Utils;
import com.blankj.utilcode.util.SPUtils;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.db.readrecord.DeviceReadRecordData;
import com.veltatec.tyelib.reader.ui.recent.IRecentDoc;
import com.veltatec.tyelib.reader.ui.recent.RecentDataConvertUtil;
import com.veltatec.tyelib.reader.ui.recent.opener.DocOpenerFactory;
import com.veltatec.tyelib.reader.viewer.fbreader.TyFBReaderActivity;
import com.veltatec.tyelib.reader.viewer.mupdf.TyDocReaderActivity;
import com.zenvovel.common.FBReaderHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Jobs 11 and 12: the page reader and the e-book reader, opened as the recent tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class ReadersTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().put("device_id", "7&device-7");   // the id the start-up chain stores
    }

    @Test
    public void pdfOpensFromTheOpenerKeepsItsPlaceAndRecordsReading() throws Exception {
        // A small PDF built as text: a catalog and a page tree of five kids, objects 3 to 7, with
        // a shared media box.
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R 5 0 R 6 0 R 7 0 R] /Count 5 /MediaBox [0 0 612 792] >> endobj\n");
        // Adds the five page objects the page tree lists.
        for (int page = 3; page <= 7; page++) {
            pdf.append(page).append(" 0 obj << /Type /Page /Parent 2 0 R >> endobj\n");
        }
        File file = write("sample.pdf", pdf.append("trailer << /Root 1 0 R >>\n%%EOF\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        // The md5 of the file's bytes keys both the recent row and the read records checked below.
        String md5 = MD5Utils.getMd5ByFile(file);
        Intent intent = openFromRecents(file, md5);
        assertEquals(TyDocReaderActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<TyDocReaderActivity> first = Robolectric.buildActivity(TyDocReaderActivity.class, intent).setup();
        final TyDocReaderActivity reader = first.get();
        await(() -> reader.layoutManager != null);
        assertEquals("sample.pdf", reader.titleView.getText().toString());
        assertEquals(5, reader.recyclerView.getAdapter().getItemCount());
        // Five pages give a seek bar from 0 to 4, one step per page.
        assertEquals(4, reader.progressSeekBar.getMax());
        ShadowSeekBar seekBar = shadowOf(reader.progressSeekBar);
        // Calls the listener directly with fromUser true, as a drag would; progress 2 is the third
        // page, so the label reads "3/5".
        seekBar.getOnSeekBarChangeListener().onProgressChanged(reader.progressSeekBar, 2, true);
        idle();
        assertEquals("3/5", reader.progressView.getText().toString());
        first.pause();
        // An empty task submitted after pause and waited on with get lets work that pause queued
        // on the reader's executor run before stop and destroy.
        reader.executor.submit(() -> null).get();
        first.stop().destroy();

        List<DeviceReadRecordData> records = onWorker(() -> TyDbManager.getInstance().getReadRecordOperator()
                .findAllByDocAndDate(md5, Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()))));
        assertEquals(1, records.size());
        // 6000 matches three of five pages on a scale of 10000: 3 / 5 × 10000 = 6000.
        assertEquals(6000, records.get(0).getProgress());
        assertEquals(6000, onWorker(() -> TyDbManager.getInstance().getRecentDocOperator().findFirstByMd5(md5)).getReadProgress());

        // The same intent opened again scrolls back to page index 2 and shows the same label.
        final TyDocReaderActivity again = Robolectric.buildActivity(TyDocReaderActivity.class, intent).setup().get();
        await(() -> again.layoutManager != null);
        idle();
        assertEquals(2, again.layoutManager.findFirstVisibleItemPosition());
        assertEquals("3/5", again.progressView.getText().toString());
    }

    @Test
    public void aFileThatCannotBeOpenedClosesTheReaderAndIsNotKept() throws Exception {
        File file = write("broken.pdf", "not a document".getBytes(StandardCharsets.ISO_8859_1));
        // opened by its file URI, as the local tab opens a file
        Intent intent = new Intent(app, TyDocReaderActivity.class).setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(file));
        TyDocReaderActivity reader = Robolectric.buildActivity(TyDocReaderActivity.class, intent).setup().get();
        // The reader finishes itself when the file cannot be read as a document.
        await(reader::isFinishing);
        // No recent row is left behind for the broken file.
        assertNull(onWorker(() -> TyDbManager.getInstance().getRecentDocOperator().findByPath(file.getPath())));
    }

    @Test
    public void ebooksOpenFromTheOpenerWithContentsAndBookmarks() throws Exception {
        File epub = new File(app.getFilesDir(), "tale.epub");
        // Writes an EPUB by hand: the container names OEBPS/content.opf, which gives the title and
        // a two-item spine, and each chapter page has one h1 heading.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(epub))) {
            entry(zip, "META-INF/container.xml", "<container><rootfiles><rootfile full-path=\"OEBPS/content.opf\"/></rootfiles></container>");
            entry(zip, "OEBPS/content.opf", "<package><metadata><dc:title>A Short Tale</dc:title></metadata><manifest>"
                    + "<item id=\"c1\" href=\"one.xhtml\"/><item id=\"c2\" href=\"two.xhtml\"/></manifest>"
                    + "<spine><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>");
            entry(zip, "OEBPS/one.xhtml", "<html><body><h1>The Start</h1><p>It began.</p></body></html>");
            entry(zip, "OEBPS/two.xhtml", "<html><body><h1>The End</h1><p>It ended &amp; stopped.</p></body></html>");
        }
        TyFBReaderActivity tale = openBook(epub);
        assertEquals("A Short Tale", titleOf(tale));
        // The two chapter headings become the two contents entries, in spine order.
        assertEquals(2, tale.catalogsAdapter.getData().size());
        assertEquals("The End", tale.catalogsAdapter.getData().get(1).getText());
        // One bookmark click adds one marker.
        tale.findViewById(R.id.fb_btn_bookmark).performClick();
        assertEquals(1, tale.markersAdapter.getItemCount());

        // A UTF-8 text with a preface line and two chapter-style headings, each followed by one
        // line of body text.
        File txt = write("story.txt", "序\n第一章 出发\n他们走了。\n第二章 回家\n他们回来了。\n".getBytes(StandardCharsets.UTF_8));
        TyFBReaderActivity story = openBook(txt);
        // A TXT book has no title metadata, so its file name without the extension is shown.
        assertEquals("story", titleOf(story));
        // Only the two heading lines become entries; the preface line does not.
        assertEquals(2, story.catalogsAdapter.getData().size());
    }

    private TyFBReaderActivity openBook(File file) throws Exception {
        Intent intent = openFromRecents(file, MD5Utils.getMd5ByFile(file));
        // Books go to the e-book reader through this view action instead of an explicit class.
        assertEquals("android.fbreader.action.VIEW", intent.getAction());
        final TyFBReaderActivity reader = Robolectric.buildActivity(TyFBReaderActivity.class, intent).setup().get();
        // The contents adapter is set after the book has loaded, so its presence marks the reader
        // as ready.
        await(() -> reader.catalogsAdapter != null);
        return reader;
    }

    private static String titleOf(TyFBReaderActivity reader) {
        return ((android.widget.TextView) reader.findViewById(R.id.fb_title)).getText().toString();
    }

    /** The recent row of a downloaded file, opened through the opener the recent tab uses: the intent it starts. */
    private Intent openFromRecents(File file, String md5) throws Exception {
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();   // the recent tab's screen
        // The opener takes an FBReaderHelper; this one is bound with a null argument.
        final FBReaderHelper helper = new FBReaderHelper(tab);
        helper.bindToService(null);
        // On a worker thread the file is saved as an own document, read back by path and converted
        // to the form the tab's rows hold; the opener's result is then awaited with
        // toBlocking().first().
        onWorker(() -> {
            TyDbManager.getInstance().getRecentDocOperator().saveOwnDoc(md5, file.getPath(), file.getName(), file.length());
            IRecentDoc doc = RecentDataConvertUtil.fromDbData(TyDbManager.getInstance().getRecentDocOperator().findByPath(file.getPath()));
            return DocOpenerFactory.getInstance().getOpener(tab, doc, helper).open().toBlocking().first();
        });
        // The opener starts its reader from the tab activity, so the intent is taken from that
        // activity's shadow.
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertTrue(intent != null);
        return intent;
    }

    private File write(String name, byte[] content) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), content);
        return file;
    }

    private static void entry(ZipOutputStream zip, String name, String text) throws Exception {
        // Each entry is closed before the next is opened, as ZipOutputStream requires.
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
