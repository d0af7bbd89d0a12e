/*
 * Tests LazyFragment's onFragmentFirstVisible with a Page that counts its calls. Added directly, a
 * page counts once and not again after pause, stop, start and resume. In a ViewPager, the
 * offscreen page is created but not counted until it is shown, and switching back and forth never
 * counts a page twice.
 */
package app.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** onFragmentFirstVisible: once per fragment, when it is first visible. */
@RunWith(RobolectricTestRunner.class)
public class LazyFragmentTest {

    /**
     * A minimal LazyFragment whose view is an empty FrameLayout and which counts first-visible
     * calls.
     */
    public static class Page extends LazyFragment {
        int firstVisible;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onFragmentFirstVisible() {
            firstVisible++;
        }
    }

    @Test
    public void fragmentOutsideAPagerLoadsOnceOnResume() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Page page = new Page();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // commitNow on an already resumed activity brings the page to resumed at once, so the
        // count is already 1.
        assertEquals(1, page.firstVisible);

        // A whole background and foreground cycle must not count the page again.
        controller.pause().stop().start().resume();
        assertEquals(1, page.firstVisible);
    }

    @Test
    public void pagerPagesLoadOnceWhenFirstShown() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        final Page[] pages = {new Page(), new Page()};
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Runs the pager's pending fragment transactions.
        ShadowLooper.idleMainLooper();
        // both pages exist (offscreen limit 1), only the current one is visible
        assertEquals(1, pages[0].firstVisible);
        assertEquals(0, pages[1].firstVisible);
        // The second page already has a view, so being created alone did not count it.
        assertNotNull(pages[1].getView());

        // The pager goes to page 1, then back to 0 and to 1 again, and each page must stay at one
        // call.
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, pages[0].firstVisible);
        assertEquals(1, pages[1].firstVisible);
    }
}
