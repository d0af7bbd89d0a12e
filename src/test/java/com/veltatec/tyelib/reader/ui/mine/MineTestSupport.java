package com.veltatec.tyelib.reader.ui.mine;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.blankj.utilcode.util.SPUtils;
import com.veltatec.tyelib.reader.TestServer;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.api.TyApiServiceV2;
import com.veltatec.tyelib.reader.sdk.data.DeviceInfoRequest;
import com.veltatec.tyelib.reader.sdk.data.DeviceInfoResponse;
import com.veltatec.tyelib.reader.sdk.db.AppDatabase;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.ui.TyMainActivity;
import com.veltatec.tyelib.reader.ui.mine.login.bean.RegisterUserReq;
import com.veltatec.tyelib.reader.ui.mine.login.bean.ValidateRegUserReq;
import com.veltatec.tyelib.reader.ui.mine.login.bean.ValidateRegUserResponse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.deviceid.DeviceIDManager;
import app.download.DownloadManager;
import app.zenlanix.UserSession;
import mine.ChannelFragment;

/** Shared by the Mine-area tests: a fresh device, database and session per test, the server's mailed code. */
public final class MineTestSupport {
    private MineTestSupport() {
    }

    /**
     * A new device on the server as this app's stored identity; an empty database; logged out
     * (the preferences and the singletons outlive a test).
     */
    public static TyApiServiceV2 freshApp() throws Exception {
        TestServer.url();
        loggedOutAsNew();
        TyApiServiceV2 api = ApiRetrofit.getInstance().getTyApiServiceV2();
        DeviceInfoRequest device = new DeviceInfoRequest();
        device.setBluetooth(UUID.randomUUID().toString());
        DeviceInfoResponse info = api.deviceInfo(device).toBlocking().first();
        SPUtils.getInstance().put("device_id", info.getId() + "&" + info.getDeviceID(), true);
        DeviceIDManager.cachedInfo = null;
        return api;
    }

    /** No preferences, no open database, no device id, nobody logged in (the singletons outlive a test). */
    public static void loggedOutAsNew() throws Exception {
        SPUtils.getInstance().clear(true);
        closeDatabase();
        DeviceIDManager.cachedInfo = null;
        DownloadManager.getInstance().removeListener(UserSession.instance.downloadListener);
        UserSession.instance = new UserSession();
    }

    /** After a test: nobody logged in and the database closed; the device stays what it is. */
    public static void leaveLoggedOut() throws Exception {
        UserSession.instance.saveUser(0, "", "", "");
        closeDatabase();
    }

    private static void closeDatabase() throws Exception {
        for (Class<?> c : new Class<?>[]{AppDatabase.class, TyDbManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            if (f.get(null) instanceof AppDatabase) {
                ((AppDatabase) f.get(null)).close();
            }
            f.set(null, null);
        }
    }

    /** Runs bind (which sends the code by "mail", i.e. the server's log) and returns the code. */
    public static String mailedCode(String email, Runnable bind) {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            bind.run();
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile(Pattern.quote(email) + ": (\\d{6})").matcher(log.toString());
        assertTrue(log.toString(), code.find());
        return code.group(1);
    }

    /** Binds this device to a new account and logs it in through UserSession, as validation does. */
    public static void login(TyApiServiceV2 api, String email) throws Exception {
        String deviceID = DeviceIDManager.INSTANCE.getDeviceId();
        RegisterUserReq bind = new RegisterUserReq();
        bind.setDeviceID(deviceID);
        bind.setUserName(email);
        ValidateRegUserReq validate = new ValidateRegUserReq();
        validate.setDeviceID(deviceID);
        validate.setUserName(email);
        validate.setVerifyCode(mailedCode(email, () -> api.bindAndLogin(bind).toBlocking().first()));
        ValidateRegUserResponse user = api.validateBind(validate).toBlocking().first();
        onWorker(() -> {
            UserSession.instance.login(user.getUserID(), user.getUserName(), user.getNickName(), user.getReferralCode());
            return null;
        });
    }

    /** The main screen, switched to its Mine tab (MineFragment, whose pager shows the page). */
    public static ChannelFragment showMinePage() throws Exception {
        TyMainActivity main = Robolectric.buildActivity(TyMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.mBottomBarLayout.getChildAt(2).performClick();
        ChannelFragment page = (ChannelFragment) ((MineFragment) main.fragments.get(2)).fragments.get(0);
        await(() -> page.mTvUserName != null && page.mGlDateReadRecord.getChildCount() == 42);
        return page;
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

    public static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** Lets the io threads and the main looper run until done holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
