/*
 * Runs the app's start-up path under Robolectric. With permissions granted and no stored device
 * id, the splash must obtain an id and the server's config and then start the main screen, whose
 * four tabs are checked in order. A second test refuses one permission in the splash's request and
 * checks that the splash closes without starting anything else.
 */
package com.veltatec.tyelib.reader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chaychan.library.BottomBarLayout;
import com.veltatec.tyelib.reader.AppLauncher;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.TestServer;
import com.veltatec.tyelib.reader.sdk.config.TyConfigSpUtil;
import com.veltatec.tyelib.reader.ui.fragment.LibFragment;
import com.veltatec.tyelib.reader.ui.fragment.LocalDocFragment;
import com.veltatec.tyelib.reader.ui.fragment.RecentReadFragment;
import com.veltatec.tyelib.reader.ui.mine.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.deviceid.DeviceIDManager;

/** From the launcher through the splash to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void server() {
        TestServer.url();
    }

    @Test
    public void splashRunsItsChainAndOpensTheMainScreenWithItsTabs() throws Exception {
        // With the permissions already held, the splash goes on with its chain instead of waiting
        // on a request.
        AppLauncher.grantPermissions(RuntimeEnvironment.getApplication());
        // Clears the cached device info and the stored id so the splash must obtain a new one,
        // which is checked below.
        DeviceIDManager.cachedInfo = null;
        SPUtils.getInstance().remove("device_id", true);
        TySplashActivity splash = Robolectric.buildActivity(TySplashActivity.class).setup().get();
        assertFalse(((TextView) splash.findViewById(R.id.chr_wallpaper_content)).getText().toString().isEmpty());

        // Waits up to 15000 ms for the splash to start its next activity.
        Intent next = AppLauncher.awaitStartedActivity(splash, 15000);
        assertEquals(TyMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the device id and the config the server gave are kept
        assertTrue(SPUtils.getInstance().getString("device_id", "").matches("[1-9][0-9]*&.+"));
        assertEquals("none", TyConfigSpUtil.getFromSp().getIpNotAllowVersion());

        // The main screen is built from the splash's own intent, as it would be when started for
        // real.
        TyMainActivity main = Robolectric.buildActivity(TyMainActivity.class, next).setup().get();
        BottomBarLayout bar = main.findViewById(R.id.bbl_main_bottom);
        assertEquals(4, bar.getChildCount());
        assertEquals(4, main.mVpContent.getAdapter().getCount());
        assertTrue(main.fragments.get(0) instanceof LibFragment);
        assertTrue(main.fragments.get(1) instanceof RecentReadFragment);
        assertTrue(main.fragments.get(2) instanceof MineFragment);
        assertTrue(main.fragments.get(3) instanceof LocalDocFragment);
        // the library tab's log line names the tab that wrote it
        assertFalse(ShadowLog.getLogsForTag("LibFragment.java").isEmpty());
    }

    @Test
    public void refusedPermissionsCloseTheSplash() {
        ActivityController<TySplashActivity> controller = Robolectric.buildActivity(TySplashActivity.class).setup();
        TySplashActivity splash = controller.get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertNotNull(asked);
        int[] results = new int[asked.length];
        // Array entries default to 0, which is PERMISSION_GRANTED, so only the first permission is
        // refused.
        results[0] = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(1, asked, results);
        assertTrue(splash.isFinishing());
        // The first recorded start is the permission request made during setup; the null that
        // follows shows nothing, such as the main screen, was started after it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
