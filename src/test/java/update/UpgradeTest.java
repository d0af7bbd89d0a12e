/*
 * Exercises the in-app upgrade against the test server. Before each test an APK of 200 KiB for
 * version 2.0.0 is written into the server's data folder, and afterwards it and any downloaded
 * copy are deleted. The main test walks the offer dialog on the main screen, the download in
 * UpgradeService with its foreground notification, the jump activity the notification opens, and
 * the install permission and install intent on the main screen. Other tests cover a checksum
 * mismatch, an APK already on disk, a manual check with nothing new, and a forced upgrade that is
 * refused.
 */
package update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.artifex.mupdf.utils.MD5Utils;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.TestServer;
import com.veltatec.tyelib.reader.TestSupport;
import com.veltatec.tyelib.reader.ui.TyMainActivity;
import com.veltatec.tyelib.reader.upgrade.ApkUpgradeInfo;
import com.veltatec.tyelib.reader.upgrade.TyUpgradeJumpActivity;
import com.veltatec.tyelib.reader.upgrade.UpgradeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.launch.UpgradePresenter;
import dialog.AlertDialog2;
import download.DownloadState;

/** The server offers a newer APK; it is downloaded, checked and installed. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File offered;

    @Before
    public void offerVersion2() throws Exception {
        TestServer.url();
        // The manager is a shared instance, so its state is put back to Init to keep a Success or
        // Failed from an earlier test from carrying over.
        UpgradeManager.instance.state = DownloadState.Init;
        // The system property names the folder the test server serves files from.
        offered = new File(System.getProperty("tyelib.server.data"), "apk/2-2.0.0.apk");
        byte[] bytes = new byte[200 * 1024];
        // 204800 bytes in a fixed, non-repeating pattern, so the comparison after the download
        // checks content and not just length.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31 + i / 977);
        }
        Files.write(offered.toPath(), bytes);
    }

    @After
    public void withdraw() {
        offered.delete();
        // Removes the downloaded copy wherever buildApkPath puts it for this version.
        new File(UpgradeManager.instance.buildApkPath(app, "2.0.0")).delete();
    }

    private UpgradeService runService() throws Exception {
        // Builds the service from the last service intent the app started, creates it and delivers
        // one start command with start id 1.
        return Robolectric.buildService(UpgradeService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
    }

    @Test
    public void newerVersionIsDownloadedCheckedAndInstalledFromTheNotification() throws Exception {
        Robolectric.buildActivity(TyMainActivity.class).setup();
        // Starting the main screen checks for an update and shows the offer dialog.
        AlertDialog2 offer = (AlertDialog2) TestSupport.awaitDialog(app.getString(R.string.having_new_version));
        assertEquals("新版本 2.0.0", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // a partial file left by an earlier try is not appended to
        Files.write(new File(UpgradeManager.instance.buildApkPath(app, "2.0.0") + ".temp").toPath(), new byte[]{1, 2, 3});
        // Accepting the offer starts the download service; idling the main looper lets that start
        // go through.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        UpgradeService service = runService();
        String finished = app.getString(R.string.upgrade_finish);
        // A failure also ends the wait, so the next assertion reports it instead of the wait
        // timing out.
        TestSupport.await(() -> UpgradeManager.instance.state == DownloadState.Failed
                || finished.contentEquals(shadowOf(shadowOf(service).getLastForegroundNotification()).getContentText()));
        assertEquals(DownloadState.Success, UpgradeManager.instance.state);
        File apk = new File(UpgradeManager.instance.buildApkPath(app, "2.0.0"));
        // The downloaded file matches the offered one byte for byte, so the three bytes left in
        // the .temp file were not kept.
        assertArrayEquals(Files.readAllBytes(offered.toPath()), Files.readAllBytes(apk.toPath()));
        Notification done = shadowOf(service).getLastForegroundNotification();

        // a tap on the notification reopens the main screen with the APK
        TyUpgradeJumpActivity jump = Robolectric.buildActivity(TyUpgradeJumpActivity.class,
                shadowOf(done.contentIntent).getSavedIntent()).setup().get();
        // The jump activity reopens the main screen with the downloaded APK's path as an extra.
        Intent reopen = shadowOf(jump).getNextStartedActivity();
        assertEquals(apk.getPath(), reopen.getStringExtra("apk_path"));
        TyMainActivity main = Robolectric.buildActivity(TyMainActivity.class, reopen).setup().get();

        // installing needs the unknown-sources permission first
        ((AlertDialog2) TestSupport.awaitDialog("设置权限")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the permission dialog opens the system screen for allowing installs from
        // unknown sources.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.intent.getAction());
        // Installs are allowed before the settings screen returns; the install intent follows even
        // though the result is CANCELED.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is passed as a content URI from the app's file provider, typed as an Android
        // package.
        assertEquals("com.veltatec.tyelib.reader.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void downloadWithAnotherMd5IsDeletedAndTheTapSaysSo() throws Exception {
        // The md5 given does not match the offered file, so the download must be rejected after it
        // completes.
        UpgradeService.launch(app, "0123456789abcdef0123456789abcdef", TestServer.url() + "v1/apk/2-2.0.0.apk", "2.0.0", offered.length());
        UpgradeService service = runService();
        // Waits until the download is no longer in progress, then expects it to have failed.
        TestSupport.await(() -> UpgradeManager.instance.state != DownloadState.Proceeding);
        assertEquals(DownloadState.Failed, UpgradeManager.instance.state);
        // The mismatched download is not kept on disk.
        assertFalse(new File(UpgradeManager.instance.buildApkPath(app, "2.0.0")).exists());

        Notification shown = shadowOf(service).getLastForegroundNotification();
        TyUpgradeJumpActivity jump = Robolectric.buildActivity(TyUpgradeJumpActivity.class,
                shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        // After a failure the notification's tap starts nothing and only shows a failure toast.
        assertNull(shadowOf(jump).getNextStartedActivity());
        assertEquals("下载文件失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anApkDownloadedBeforeIsOfferedForInstallAtOnce() throws Exception {
        File apk = new File(UpgradeManager.instance.buildApkPath(app, "2.0.0"));
        Files.copy(offered.toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The APK is already at the target path with a matching md5, so the service reports
        // Success without a download, and no wait is needed.
        UpgradeService.launch(app, MD5Utils.getMd5ByFile(apk), TestServer.url() + "v1/apk/2-2.0.0.apk", "2.0.0", offered.length());
        UpgradeService service = runService();
        assertEquals(DownloadState.Success, UpgradeManager.instance.state);
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.upgrade_finish), shadowOf(shown).getContentText().toString());
        TyUpgradeJumpActivity jump = Robolectric.buildActivity(TyUpgradeJumpActivity.class,
                shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        assertEquals(apk.getPath(), shadowOf(jump).getNextStartedActivity().getStringExtra("apk_path"));
    }

    @Test
    public void manualCheckWithNothingNewSaysSoAndForcedUpgradeClosesOnNextTime() throws Exception {
        // With the offered APK gone the server has nothing newer.
        offered.delete();
        TyMainActivity main = Robolectric.buildActivity(TyMainActivity.class).setup().get();
        // Set before checking, so that a check finding nothing new is reported with the
        // latest-version toast.
        main.manualUpgradeCheck = true;
        ((UpgradePresenter) main.presenter).checkUpgrade();
        TestSupport.await(() -> app.getString(R.string.latest_version).equals(ShadowToast.getTextOfLatestToast()));

        ApkUpgradeInfo forced = new ApkUpgradeInfo();
        forced.setVersionCode(3);
        forced.setVersionName("3.0.0");
        forced.setForceUpgrade(1);
        // Version 3 with force upgrade set; the digest's ### separator becomes a line break in the
        // dialog text.
        forced.setDigest("a###b");
        main.showUpgrade(forced);
        AlertDialog2 offer = (AlertDialog2) TestSupport.awaitDialog(app.getString(R.string.having_new_version));
        assertEquals("a\nb", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // Refusing a forced upgrade finishes the main screen.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
