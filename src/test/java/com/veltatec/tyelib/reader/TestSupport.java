package com.veltatec.tyelib.reader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.veltatec.tyelib.reader.sdk.api.TyApiServiceV2;
import com.veltatec.tyelib.reader.ui.mine.login.bean.RegisterUserReq;
import com.veltatec.tyelib.reader.ui.mine.login.bean.ValidateRegUserReq;
import com.veltatec.tyelib.reader.ui.mine.login.bean.ValidateRegUserResponse;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shared by the tests: waiting on the main looper, a worker thread, list dialogs, a new user on the server. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper and its clock 100 ms on (Rx io threads and delayed posts report there). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Idles the main looper until done holds (at most 15 s), so background work can post its results. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        for (idle(); !done.call(); idle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The dialog with this title, once it shows. */
    public static Dialog awaitDialog(String title) throws Exception {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null ? null : d.findViewById(androidx.appcompat.R.id.alertTitle);
            return d != null && d.isShowing() && t != null && title.contentEquals(t.getText());
        });
        return ShadowDialog.getLatestDialog();
    }

    /** A finger held on the view past the long-press time, then lifted, as on a device. */
    public static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        long up = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Room refuses the main thread: the app's own work runs on a worker. */
    public static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** Picks an option of the list dialog on screen. */
    public static void pickDialogItem(int which) {
        ListView options = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        options.performItemClick(options.getChildAt(which), which, which);
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs bind (which sends the code by "mail", i.e. the server's log) and returns the code. */
    public static String mailedCode(String email, Callable<?> bind) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            bind.call();
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile(Pattern.quote(email) + ": (\\d{6})").matcher(log.toString());
        assertTrue(log.toString(), code.find());
        return code.group(1);
    }

    /** A new account bound to the device by e-mail and logged in on the server, as the bind screen does it. */
    public static ValidateRegUserResponse newUser(TyApiServiceV2 api, String deviceID, String email) throws Exception {
        RegisterUserReq bind = new RegisterUserReq();
        bind.setDeviceID(deviceID);
        bind.setUserName(email);
        ValidateRegUserReq validate = new ValidateRegUserReq();
        validate.setDeviceID(deviceID);
        validate.setUserName(email);
        validate.setVerifyCode(mailedCode(email, () -> api.bindAndLogin(bind).toBlocking().first()));
        return api.validateBind(validate).toBlocking().first();
    }
}
