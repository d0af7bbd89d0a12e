/*
 * Exercises the Mine tab against the test server. Each test starts from freshApp and ends through
 * leaveLoggedOut, so the session and the database don't carry over between tests. The first test
 * binds a new e-mail from the avatar: mailedCode returns the code sent to that address while the
 * first step is submitted, and after the second step the header shows the user. The second test
 * covers the local e-mail check, a device already bound to another account, and a wrong code. The
 * third seeds recent documents and read records, then checks the totals, the 42-cell month grid
 * and the upgrade check. It also checks that logout clears the user, the recent list and the
 * device's binding.
 */
package com.veltatec.tyelib.reader.ui.mine;

import static com.veltatec.tyelib.reader.TestSupport.await;
import static com.veltatec.tyelib.reader.TestSupport.mailedCode;
import static com.veltatec.tyelib.reader.TestSupport.onWorker;
import static com.veltatec.tyelib.reader.ui.mine.MineTestSupport.freshApp;
import static com.veltatec.tyelib.reader.ui.mine.MineTestSupport.leaveLoggedOut;
import static com.veltatec.tyelib.reader.ui.mine.MineTestSupport.login;
import static com.veltatec.tyelib.reader.ui.mine.MineTestSupport.showMinePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.api.TyApiServiceV2;
import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.ui.mine.login.BindAndLoginActivity;
import com.veltatec.tyelib.reader.ui.mine.login.bean.RegisterUserReq;
import com.veltatec.tyelib.reader.ui.mine.view.MonthItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.deviceid.DeviceIDManager;
import app.zenlanix.UserSession;
import dialog.AlertDialog2;
import mine.ChannelFragment;

/** The Mine tab: binding by e-mail from the avatar, the statistics and day grid, logout. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @After
    public void loggedOut() throws Exception {
        leaveLoggedOut();
    }

    @Test
    public void avatarBindsByEmailAndTheHeaderShowsTheUser() throws Exception {
        freshApp();
        ChannelFragment page = showMinePage();
        // While nobody is logged in, the name field shows the log-in prompt; the same text is
        // waited for after logout in the third test.
        assertEquals("Log in", page.mTvUserName.getText().toString());

        // Started activities are only recorded, so the avatar's intent is passed to Robolectric to
        // build the bind screen.
        page.mIvAvatar.performClick();
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        BindAndLoginActivity bind = Robolectric.buildActivity(BindAndLoginActivity.class, intent).setup().get();
        // nanoTime gives an address that earlier runs against the same server have not used.
        String email = "reader-" + System.nanoTime() + "@example.org";
        bind.mEtEmail.setText(email);
        bind.mEtNickName.setText("Reader");
        // The second step becoming visible shows the first request succeeded, and mailedCode
        // returns once its action is done.
        String code = mailedCode(email, () -> {
            bind.mBtnSubmitUserInfo.performClick();
            await(() -> bind.mRlStepSecond.getVisibility() == View.VISIBLE);
            return null;
        });
        bind.mEtVerificationCode.setText(code);
        bind.mBtnSubmitCode.performClick();
        // A successful bind finishes the bind activity, and waiting for that makes sure the
        // session is written before it is checked.
        await(bind::isFinishing);

        assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSession.instance.isLoggedIn());
        // Logging in stores the user id and nickname in preferences as well as in the session.
        assertEquals(UserSession.instance.userId, SPUtils.getInstance().getLong("key_user_id"));
        assertEquals("Reader", SPUtils.getInstance().getString("key_nickname"));
        // The header shows the e-mail as the user name and the nickname separately, and the
        // referral-code view shows 20 points for the new account.
        await(() -> email.equals(page.mTvUserName.getText().toString()));
        assertEquals("Reader", page.mTvNickName.getText().toString());
        assertEquals("Points: 20", page.mTvReferralCode.getText().toString());
    }

    @Test
    public void bindErrorsShowTheirMessages() throws Exception {
        TyApiServiceV2 api = freshApp();
        String owner = "owner-" + System.nanoTime() + "@example.org";
        login(api, owner);
        // The owner's account stays bound to this device on the server, but the local session is
        // cleared, so the bind screen behaves as it does for a logged-out user.
        UserSession.instance.saveUser(0, "", "", "");
        BindAndLoginActivity bind = Robolectric.buildActivity(BindAndLoginActivity.class).setup().get();

        // An address without an at-sign is rejected with a toast at once, which is why no await is
        // needed.
        bind.mEtEmail.setText("no-at-sign");
        bind.mBtnSubmitUserInfo.performClick();
        assertEquals("Please enter a valid e-mail address", ShadowToast.getTextOfLatestToast());

        // the device belongs to another account
        bind.mEtEmail.setText("other-" + System.nanoTime() + "@example.org");
        bind.mBtnSubmitUserInfo.performClick();
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("Already registered"));
        // A refused address leaves the screen on the first step.
        assertEquals(View.GONE, bind.mRlStepSecond.getVisibility());

        // The owner's own address passes the first step, because the device is bound to it.
        bind.mEtEmail.setText(owner);
        mailedCode(owner, () -> {
            bind.mBtnSubmitUserInfo.performClick();
            await(() -> bind.mRlStepSecond.getVisibility() == View.VISIBLE);
            return null;
        });
        // A code that was never mailed: the activity still finishes, but with the failure prefix
        // on the toast and nobody logged in.
        bind.mEtVerificationCode.setText("1234567");
        bind.mBtnSubmitCode.performClick();
        await(bind::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Verification failed: "));
        assertFalse(UserSession.instance.isLoggedIn());
    }

    @Test
    public void pageShowsStatisticsAndDayGridAndLogoutClearsTheUser() throws Exception {
        TyApiServiceV2 api = freshApp();
        String email = "stats-" + System.nanoTime() + "@example.org";
        login(api, email);
        // A file of 2 MiB plus 10 bytes. With done.pdf's 5 bytes the total is 2,097,167 bytes,
        // which the page is expected to show as 2.
        File file = new File(BaseApp.context.getFilesDir(), "two-mib.pdf");
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(2 * 1024 * 1024 + 10);
        }
        // Today's date as a yyyyMMdd integer, the day key the read records below are stored under.
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        onWorker(() -> {
            TyDbManager db = TyDbManager.getInstance();
            // m1 is an existing file and m2 a path that doesn't exist. Setting m2's progress to
            // 10000 gives one completed and one reading document, as the counts below expect.
            db.getRecentDocOperator().saveOwnDoc("m1", file.getPath(), "reading.pdf", file.length());
            db.getRecentDocOperator().saveOwnDoc("m2", "/gone/done.pdf", "done.pdf", 5);
            RecentReadDoc done = db.getRecentDocOperator().findFirstByMd5("m2");
            done.setReadProgress(10000);
            db.getRecentDocOperator().update(done);
            db.getReadRecordOperator().insertOrUpdate("1", "m1", today, 100, 200, 5400, 5000);
            db.getReadRecordOperator().insertOrUpdate("1", "m2", today, 300, 400, 1800, 10000);
            return null;
        });

        ChannelFragment page = showMinePage();
        await(() -> "1".equals(page.mTvReadCompletedDocNum.getText().toString()));
        assertEquals("1", page.mTvReadingDocNum.getText().toString());
        assertEquals("2", page.mTvTotalReadTime.getText().toString());
        assertEquals("2", page.mTvTotalDocSize.getText().toString());
        assertEquals(2, page.bannerItems.size());
        // 42 cells are six rows of seven. Today's cell must be in the last row, because i / 7 == 5
        // only for indexes 35 to 41.
        assertEquals(42, page.mGlDateReadRecord.getChildCount());
        int todays = 0;
        // Exactly one cell may match today, found by formatting each cell's date the same way the
        // key was built.
        for (int i = 0; i < 42; i++) {
            MonthItemView cell = (MonthItemView) page.mGlDateReadRecord.getChildAt(i);
            if (new SimpleDateFormat("yyyyMMdd").format(cell.getDate()).equals(today + "")) {
                todays++;
                assertEquals("120", cell.countTextView.getText().toString());
                assertEquals(5, i / 7);
            }
        }
        assertEquals(1, todays);

        // The upgrade check answers with a toast; against the test server it reports no newer
        // version.
        page.mLlCheckUpgrade.performClick();
        await(() -> "You have the latest version".equals(ShadowToast.getTextOfLatestToast()));

        // Logout asks for confirmation in an AlertDialog2, and its positive button logs out.
        page.mLlLogout.performClick();
        ((AlertDialog2) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Log in".equals(page.mTvUserName.getText().toString()));
        assertFalse(UserSession.instance.isLoggedIn());
        // Logout also empties the recent-document table, so the completed count falls back to 0.
        assertTrue(onWorker(() -> TyDbManager.getInstance().getRecentDocOperator().loadAll()).isEmpty());
        await(() -> "0".equals(page.mTvReadCompletedDocNum.getText().toString()));
        // the server let the device go: another account may bind it now
        RegisterUserReq other = new RegisterUserReq();
        other.setDeviceID(DeviceIDManager.INSTANCE.getDeviceId());
        other.setUserName("next-" + System.nanoTime() + "@example.org");
        assertTrue(api.bindAndLogin(other).toBlocking().first().isSuccess());
    }
}
