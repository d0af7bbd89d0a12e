/*
 * Drives the library tab against the test server under Robolectric. Setup attaches LibFragment to
 * a bare activity, finds the child list whose channel code is "recommend", and waits until its
 * adapter holds three rows. It then replaces that list's presenter with one that records each
 * requested page number in pages and counts each successful answer in loaded. Every result is
 * still passed on to the real fragment. The tests read those two fields to see which pages
 * refresh, load-more and the main icon ask for, and they call the fragment's callbacks directly to
 * check the offline tip and the error path.
 */
package com.veltatec.tyelib.reader.ui.fragment;

import static com.veltatec.tyelib.reader.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.TestServer;
import com.veltatec.tyelib.reader.sdk.data.DocDetailEx;
import com.veltatec.tyelib.reader.sdk.data.DocListExResponse;
import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;
import com.veltatec.tyelib.reader.ui.search.TySearchDocActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import doclist.DocListPresenter;
import doclist.DocListView;

/** The library tab's lists from the server, refresh, load-more, the end of the list, offline. */
@RunWith(RobolectricTestRunner.class)
public class LibraryListTest {
    private FragmentActivity activity;
    private LibFragment lib;
    private DocListFragment recommend;
    /**
     * Page numbers in the order the replacing presenter was asked for them. They are compared as a
     * whole through toString, so "[1, 2]" means page one and then page two.
     */
    private final List<Integer> pages = new ArrayList<>();
    /**
     * Successful responses since the presenter was replaced. The tests wait for it to rise by one
     * per request, because the adapter's count stays at three and can't show that a load happened.
     */
    private int loaded;

    @Before
    public void showLibrary() throws Exception {
        TestServer.url();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        lib = new LibFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, lib).commitNow();
        // Runs posted work so LibFragment has created its child list fragments before they are
        // looked up below.
        ShadowLooper.idleMainLooper();
        for (Fragment f : lib.getChildFragmentManager().getFragments()) {
            // Every child is cast to DocListFragment, so a child of another type fails setup with
            // a ClassCastException. If no child has the recommend code, recommend stays null and
            // the await below throws.
            if ("recommend".equals(((DocListFragment) f).getChannelCode())) {
                recommend = (DocListFragment) f;
            }
        }
        // This first page comes from the original presenter, before the recording one exists, so
        // pages starts empty and loaded starts at zero.
        await(() -> recommend.mDocAdapter.getItemCount() == 3);
        // from here on, record the pages the list asks for and the answers it gets (from the server)
        recommend.mPresenter = new DocListPresenter(activity, new DocListView() {
            @Override
            public void onLoadSuccess(DocListExResponse response) {
                // Counted before forwarding, so a test waiting on loaded can be released while the
                // fragment is still applying the response.
                loaded++;
                recommend.onLoadSuccess(response);
            }

            @Override
            public void onError(Throwable throwable) {
                recommend.onError(throwable);
            }

            @Override
            public String getChannelCode() {
                return recommend.getChannelCode();
            }
        }) {
            @Override
            public void requestDocList(int pageNum) {
                // Recorded before the real request, so the number is kept even if the request
                // fails.
                pages.add(pageNum);
                super.requestDocList(pageNum);
            }
        };
    }

    @Test
    public void recommendListShowsTheCatalogAndOpensADocument() throws Exception {
        // findViewByPosition returns null for a row that isn't laid out, so this relies on the
        // three rows from setup being on screen.
        View row = recommend.mRvNews.getLayoutManager().findViewByPosition(1);
        assertEquals("山中读书记", ((TextView) row.findViewById(R.id.tv_doc_name)).getText().toString());
        assertEquals("林一", ((TextView) row.findViewById(R.id.tv_doc_author)).getText().toString());
        // Only the type prefix of the size text is fixed; the rest varies.
        assertTrue(((TextView) row.findViewById(R.id.tv_doc_filesize)).getText().toString().startsWith("epub/"));

        // The click must start the detail screen with the name, md5 and file size of the same
        // adapter item, with the size passed as a string.
        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TyDocDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("山中读书记", started.getStringExtra("doc_name"));
        DocDetailEx doc = (DocDetailEx) recommend.mDocAdapter.getItem(1);
        assertEquals(doc.getMd5(), started.getStringExtra("md5"));
        assertEquals(doc.getFileSize() + "", started.getStringExtra("file_size"));

        // getNextStartedActivity hands out started intents in order, so the detail intent was
        // already taken and this one is the search screen's.
        lib.ivSearchDoc.performClick();
        assertEquals(TySearchDocActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshAsksPageOneLoadMoreTheNextAndAShortPageEndsTheList() throws Exception {
        // Pull-to-refresh on the recommend list, which now goes through the recording presenter.
        recommend.onBGARefreshLayoutBeginRefreshing(recommend.mRefreshLayout);
        await(() -> loaded == 1);
        recommend.onLoadMoreRequested();
        await(() -> loaded == 2);
        // Gives any extra page request time to run before pages is checked, so a stray load-more
        // would show up as a third entry.
        settle();
        // the catalog's three documents are one short page: nothing asks for page 3 by itself
        assertEquals("[1, 2]", pages.toString());
        assertEquals(3, recommend.mDocAdapter.getItemCount());

        // Tapping the main icon re-requests page one rather than the next page, as the trailing 1
        // shows, and the list keeps its three items.
        lib.onClickMainIcon();
        await(() -> loaded == 3);
        settle();
        assertEquals("[1, 2, 1]", pages.toString());
        assertEquals(3, recommend.mDocAdapter.getItemCount());
    }

    @Test
    public void offlineRefreshShowsTheTipAndAFailedLoadEndsTheSpinner() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the refresh shows the tip view and asks the presenter for
        // nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        recommend.onBGARefreshLayoutBeginRefreshing(recommend.mRefreshLayout);
        assertEquals(View.VISIBLE, recommend.mTipView.getVisibility());
        assertTrue(pages.isEmpty());

        // showLoading returns the loading view; onError must hide it so a failed load doesn't
        // leave the spinner showing.
        View loading = recommend.mStateView.showLoading();
        recommend.onError(new java.io.IOException("offline"));
        assertEquals(View.GONE, loading.getVisibility());
    }

    /**
     * Ten rounds of running the main looper and then sleeping 20 ms, about 200 ms in all, so
     * callbacks from background requests can post to the main thread and be run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
