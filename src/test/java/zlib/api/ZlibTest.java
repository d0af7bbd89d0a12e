/*
 * Robolectric tests, run against the local test server, for this package's mirror helpers and its
 * document-request cache. The first test checks that a mirror answers and resolves a search
 * result's MD5 to a link, and that the downloaded bytes hash back to that MD5. The second fills
 * the cache with five entries, then checks the refusal messages for an empty hash, a repeat and a
 * sixth entry, and that an entry seven days old frees a slot. Refusals are matched by exception
 * message against the app's string resources.
 */
package zlib.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.TestServer;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.data.DocSearchRequest;
import com.veltatec.tyelib.reader.sdk.search.ZlibBookInfo;
import com.veltatec.tyelib.reader.sdk.zlib.requestDoc.RequestLocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The mirror probe and link resolver, and the "request this document" cache. */
@RunWith(RobolectricTestRunner.class)
public class ZlibTest {

    @Test
    public void mirrorLinkIsResolvedByMd5AndServesThatFile() throws Exception {
        String base = TestServer.url();
        assertTrue(ZlibLinkUtils.isServiceOk(base));
        DocSearchRequest search = new DocSearchRequest();
        search.setKey("");
        search.setPageNum(1);
        search.setPageSize(10);
        ZlibBookInfo book = null;
        // The loop does not break, so the last epub among the first ten results is the one kept.
        for (ZlibBookInfo b : ApiRetrofit.getInstance().getTyApiServiceV2().searchDoc(search).toBlocking().first().getBooks()) {
            if (b.getExtension().equals("epub")) {
                book = b;
            }
        }
        // The hash is passed upper-cased, so the lookup is expected to ignore case and still serve
        // the same file.
        String link = ZlibLinkUtils.fetchDownloadLink(base, book.getMd5().toUpperCase());
        byte[] file = new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute().body().bytes();
        StringBuilder md5 = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(file)) {
            md5.append(String.format("%02x", x));
        }
        // The digest is built as lower-case hex, so the search result's MD5 must already be lower
        // case for this to match.
        assertEquals(book.getMd5(), md5.toString());
        // A hash the server is expected not to know gives an empty string rather than an
        // exception.
        assertEquals("", ZlibLinkUtils.fetchDownloadLink(base, "0123456789abcdef0123456789abcdef"));
    }

    @Test
    public void atMostFiveRequestsArePendingForSevenDays() throws Exception {
        // Its return value is not used.
        TestServer.url();
        Application app = RuntimeEnvironment.getApplication();
        RequestDocCache cache = new RequestDocCache();
        expectRefused(cache, "", app.getString(R.string.zlib_request_file_exception1));
        String first = null;
        for (int i = 0; i < 5; i++) {
            String md5 = UUID.randomUUID().toString().replace("-", "");
            first = first == null ? md5 : first;
            cache.submitDoc("doc" + i, md5, "/book/x/" + i, "pdf", 1);
        }
        // Upper-casing the first hash makes this a repeat only if the cache compares hashes
        // without regard to case.
        expectRefused(cache, first.toUpperCase(), app.getString(R.string.zlib_request_file_exception2));
        expectRefused(cache, UUID.randomUUID().toString(), app.getString(R.string.zlib_request_file_exception3));
        // A fresh instance sees the same five entries, so the cache's entries outlive the object
        // that added them.
        assertEquals(5, new RequestDocCache().docs.size());

        // This relies on index 0 holding the first entry submitted.
        RequestLocalInfo oldest = cache.docs.get(0);
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, so the save time is exactly seven days ago.
        // This age must already count as expired for the next submit to be accepted.
        oldest.setSaveTime(System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000);
        cache.submitDoc("doc5", UUID.randomUUID().toString(), "/book/x/5", "pdf", 1);
        // The count stays at five, so the expired entry was dropped to make room for the new one.
        assertEquals(5, cache.docs.size());
    }

    private static void expectRefused(RequestDocCache cache, String md5, String message) {
        try {
            cache.submitDoc("name", md5, "/book/x/y", "pdf", 1);
            // fail() throws an AssertionError, which is not an Exception, so the catch below
            // cannot swallow it when no refusal happens.
            fail();
        } catch (Exception e) {
            assertEquals(message, e.getMessage());
        }
    }
}
