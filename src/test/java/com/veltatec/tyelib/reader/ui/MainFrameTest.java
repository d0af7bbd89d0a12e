/*
 * Drives the main screen's bottom tab bar and Back key under Robolectric. Counting fragments are
 * put into the main activity's fragment list so each tab click can be traced into onSwitchIn,
 * onSwitchOut and onClickMainIcon, and the static last-back time is reset so the double-press exit
 * starts fresh.
 */
package com.veltatec.tyelib.reader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chaychan.library.BottomBarLayout;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.TestServer;
import com.veltatec.tyelib.reader.ui.base.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.mvp.BaseFragment;
import app.mvp.BasePresenter;

/** The main screen's tabs and its Back key. */
@RunWith(RobolectricTestRunner.class)
public class MainFrameTest {

    /** Stands in a tab's place in the main screen's list and counts what the tab bar tells it. */
    public static class CountingTab extends BaseFragment {
        /**
         * Each callback appends one word, so the string records both which calls came and their
         * order.
         */
        String calls = "";

        @Override public BasePresenter createPresenter() { return null; }
        @Override public int provideContentViewId() { return R.layout.activity_main; }
        @Override public void loadData() { }
        @Override public void onSwitchIn() { calls += "in "; }
        @Override public void onSwitchOut() { calls += "out "; }
        @Override public void onClickMainIcon() { calls += "icon "; }
    }

    private TyMainActivity main;

    @Before
    public void start() {
        TestServer.url();
        main = Robolectric.buildActivity(TyMainActivity.class).setup().get();
    }

    @Test
    public void switchingAndReselectingTabsReachTheirFragments() {
        CountingTab[] tabs = {new CountingTab(), new CountingTab(), new CountingTab()};
        for (int i = 0; i < 3; i++) {
            // Replaced after setup and before any click, so the bar's callbacks reach these tabs.
            main.fragments.set(i, tabs[i]);
        }
        BottomBarLayout bar = main.findViewById(R.id.bbl_main_bottom);

        // Going from tab 0 to tab 2: tab 0 gets out and tab 2 gets in.
        bar.getChildAt(2).performClick();
        assertEquals(2, main.mVpContent.getCurrentItem());
        assertEquals("out ", tabs[0].calls);
        assertEquals("in ", tabs[2].calls);

        // Clicking the tab that is already selected gives icon instead of a switch.
        bar.getChildAt(2).performClick();
        assertEquals("in icon ", tabs[2].calls);

        // Going from 2 to 1 tells only the tab being left and the tab entered; tab 0 keeps its
        // single out.
        bar.getChildAt(1).performClick();
        assertEquals("in icon out ", tabs[2].calls);
        assertEquals("in ", tabs[1].calls);
        assertEquals("out ", tabs[0].calls);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        // The time is static and shared across activities and tests; zero makes the first press
        // count as the first of a pair.
        BaseActivity.lastBackPressTime = 0;
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次，退出应用", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
