/*
 * Checks FileSizeFormatter under Robolectric: readable sizes in binary units, cache file names and
 * extensions, whether a downloaded book on disk matches its expected md5, and moving a temp file
 * over a target. The disk checks use the Robolectric application's storage. The small write helper
 * creates or truncates each file before a check reads it.
 */
package app.util2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.cache.AppStorage;
import config.AuthConfig;
import docsearch.LocalFileState;
import download2.DownloadProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileSizeFormatterTest {
    // md5 of the bytes "hello"
    private static final String HELLO_MD5 = "5d41402abc4b2a76b9719d911017c592";

    @Test
    public void sizesPickTheUnitAndRoundHalfUp() {
        // 1023 stays below 1024, so it prints as whole bytes with no decimals; 1536/1024 is 1.5,
        // printed with two decimals.
        assertEquals("1023B", FileSizeFormatter.formatFileSize(1023));
        assertEquals("1.50KB", FileSizeFormatter.formatFileSize(1536));
        assertEquals("1.50MB", FileSizeFormatter.formatFileSize(1572864));
        // 1152 KB is exactly 1.125 MB
        assertEquals("1.13MB", FileSizeFormatter.formatFileSize(1152L * 1024));
        // The 2L makes the product a long; in int arithmetic 2*1024*1024*1024 would overflow past
        // Integer.MAX_VALUE.
        assertEquals("2.00GB", FileSizeFormatter.formatFileSize(2L * 1024 * 1024 * 1024));

        DownloadProgress progress = new DownloadProgress();
        progress.downloaded = 2048;
        // A total of zero counts as unknown, and a fixed placeholder text takes the place of the
        // second size.
        progress.total = 0;
        assertEquals("2.00KB/未知大小", FileSizeFormatter.formatSizeWithTotal(progress));
        progress.total = 1572864;
        assertEquals("2.00KB/1.50MB", FileSizeFormatter.formatSizeWithTotal(progress));
    }

    @Test
    public void cacheNamesDropTheBookSuffixAndKeepExtensions() {
        // The name is trimmed, its slash becomes an underscore and its own ".PDF" is dropped; the
        // given extension comes back lowercased.
        assertEquals("My_Book.pdf", FileSizeFormatter.buildCacheFileName(" My/Book.PDF ", "PDF"));
        assertEquals("novel.epub", FileSizeFormatter.buildCacheFileName("novel.azw3", " epub "));
        // The 36-character name is cut to its first 32 characters before ".txt" is added.
        assertEquals("abcdefghijklmnopqrstuvwxyz012345.txt",
                FileSizeFormatter.buildCacheFileName("abcdefghijklmnopqrstuvwxyz0123456789", "txt"));
        assertEquals("gz", FileSizeFormatter.getFileExtension("a.tar.gz"));
        assertEquals("", FileSizeFormatter.getFileExtension("name"));
        assertEquals("report.pdf", FileSizeFormatter.withExtension("report", "PDF"));
        // A name that already has an extension keeps it, even when a different one is asked for.
        assertEquals("report.epub", FileSizeFormatter.withExtension("report.epub", "pdf"));
    }

    @Test
    public void downloadedFileCountsOnlyWhenItsMd5Matches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With neither an md5 nor a page url there is no folder to look in, so the result is null.
        assertNull(FileSizeFormatter.checkDownloadedFile(context, "", "", "Book", "pdf"));

        LocalFileState missing = FileSizeFormatter.checkDownloadedFile(context, HELLO_MD5, "", "Book", "pdf");
        assertFalse(missing.valid);
        // filePath holds the bare file name here, not a full path.
        assertEquals("Book.pdf", missing.filePath);

        File file = new File(AppStorage.getSubDir(context, HELLO_MD5) + "Book.pdf");
        write(file, "hello");
        assertTrue(FileSizeFormatter.checkDownloadedFile(context, HELLO_MD5, "", "Book", "pdf").valid);
        // This has the same length as "hello" but one changed byte, so only hashing the content
        // can tell the two apart.
        write(file, "hellO");
        assertFalse(FileSizeFormatter.checkDownloadedFile(context, HELLO_MD5, "", "Book", "pdf").valid);

        // without an md5 the page url's md5 names the folder, and existence is enough
        String url = "/book/123/abc";
        write(new File(AppStorage.getSubDir(context, AuthConfig.md5(url)) + "Other.epub"), "x");
        assertTrue(FileSizeFormatter.checkDownloadedFile(context, null, url, "Other", "epub").valid);
    }

    @Test
    public void moveFileReplacesTheTargetAndRemovesTheSource() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File source = new File(dir, "a.temp");
        File target = new File(dir, "a.pdf");
        write(source, "new");
        write(target, "older and longer");
        // The target starts longer than the source; reading back exactly "new" shows it was
        // replaced rather than overwritten in place.
        assertTrue(FileSizeFormatter.moveFile(source.getPath(), target.getPath()));
        assertFalse(source.exists());
        assertArrayEquals("new".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(target.toPath()));
    }

    /**
     * FileOutputStream truncates an existing file, so each call leaves exactly the given text.
     */
    private static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
