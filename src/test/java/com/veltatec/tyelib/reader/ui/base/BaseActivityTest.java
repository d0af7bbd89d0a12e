/*
 * Checks BaseActivity's checkAndRequestPermissions on a minimal subclass. When every permission is
 * already held, the callback hears granted at once and nothing is requested; otherwise only the
 * missing ones are requested under code 1, and the callback waits for onRequestPermissionsResult
 * and hears each answer passed to it.
 */
package com.veltatec.tyelib.reader.ui.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.mvp.BasePresenter;
import permission.PermissionCallback;

/** The permission helper answers granted at once when all is held, else after the user's answer. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Two storage permissions, so a test can hold one and lack the other.
     */
    private static final String[] PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Only the abstract members are filled in, with a stock platform layout and no presenter.
     */
    public static class PermActivity extends BaseActivity<BasePresenter> {
        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public BasePresenter createPresenter() {
            return null;
        }
    }

    static class Answer implements PermissionCallback {
        /**
         * Each callback appends its word, so repeated answers show up in order.
         */
        String said = "";

        @Override
        public void onPermissionGranted() {
            said += "granted";
        }

        @Override
        public void onPermissionDenied() {
            said += "denied";
        }
    }

    @Test
    public void allPermissionsHeldAnswersGrantedWithoutAsking() {
        // Granted on the application before the activity is built, so the check finds both held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        PermActivity activity = Robolectric.buildActivity(PermActivity.class).setup().get();
        Answer answer = new Answer();
        activity.checkAndRequestPermissions(PERMS, answer);
        assertEquals("granted", answer.said);
        // Null means no permission request was ever made.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void missingPermissionsAreAskedAndTheAnswerPassedOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS[0]);
        PermActivity activity = Robolectric.buildActivity(PermActivity.class).setup().get();
        Answer answer = new Answer();
        activity.checkAndRequestPermissions(PERMS, answer);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // Only the permission not yet held is asked for.
        assertArrayEquals(new String[]{PERMS[1]}, request.requestedPermissions);
        // Nothing is reported until the answer arrives.
        assertEquals("", answer.said);

        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied", answer.said);
        // A second answer for the same code is passed on too, appended after the first.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("deniedgranted", answer.said);
    }
}
