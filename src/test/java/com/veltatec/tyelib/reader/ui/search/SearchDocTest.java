/*
 * Drives the search screen against the test server: each test types a keyword, clicks the search
 * button and waits on the activity's page counter, result list and hint. Results are read from the
 * RecyclerView rows, and a click on a row starts the detail screen with the book's fields as
 * extras.
 */
package com.veltatec.tyelib.reader.ui.search;

import static com.veltatec.tyelib.reader.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.TestServer;
import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** A keyword finds books through the server, pages on, opens one; empty and unmatched keywords. */
@RunWith(RobolectricTestRunner.class)
public class SearchDocTest {
    private TySearchDocActivity activity;

    @Before
    public void openSearch() {
        TestServer.url();
        // A new search activity is built through resume for every test.
        activity = Robolectric.buildActivity(TySearchDocActivity.class).setup().get();
    }

    @Test
    public void keywordShowsTheMatchingBookAndOpensIt() throws Exception {
        search("山中");
        // the one match fills page 1; load-more then asks page 2, which is empty and ends the list
        await(() -> activity.mPage == 3);
        // A single book matches this keyword.
        assertEquals(1, activity.mResults.size());
        View row = activity.mRvResult.getLayoutManager().findViewByPosition(0);
        assertEquals("山中读书记", text(row, R.id.tv_doc_name));
        assertEquals("林一", text(row, R.id.tv_doc_author));
        // The size column starts with the file type followed by a slash.
        assertTrue(text(row, R.id.tv_doc_filesize).startsWith("epub/"));

        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The click starts the standard detail screen, passing the name, the file type and the
        // book's page path as extras.
        assertEquals(TyDocDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("山中读书记", started.getStringExtra("doc_name"));
        assertEquals("epub", started.getStringExtra("file_type"));
        assertTrue(started.getStringExtra("zlib_page_url").startsWith("/book/"));
    }

    @Test
    public void aNewSearchStartsPagingAgain() throws Exception {
        search("山中");
        await(() -> activity.mPage == 3);
        search("星空");
        // The second keyword pages from the start again, ending on the same counter value with its
        // own single result.
        await(() -> activity.mPage == 3 && activity.mResults.size() == 1);
        // Runs the main looper for a while longer; the counter staying at 3 afterwards shows that
        // no further page was requested.
        settle();
        assertEquals(3, activity.mPage);
    }

    @Test
    public void emptyAndUnmatchedKeywordsShowTheirMessages() throws Exception {
        // A keyword of only spaces counts as empty; the toast appears at once, with no server call
        // to wait for.
        search("  ");
        assertEquals(activity.getString(R.string.msg_search_keyword_required), ShadowToast.getTextOfLatestToast());

        search("没有这本书");
        // The search button is re-enabled once the request has ended.
        await(() -> activity.mTvSearch.isEnabled());
        assertEquals(activity.getString(R.string.msg_no_matched_books), activity.mTvHint.getText().toString());
        assertEquals(View.VISIBLE, activity.mTvHint.getVisibility());
    }

    private void search(String key) {
        activity.mEtSearchKey.setText(key);
        activity.mTvSearch.performClick();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void settle() throws InterruptedException {
        // Ten looper passes with 20 ms sleeps give background responses about 200 ms to post their
        // results back to the main thread.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
