package com.veltatec.tyelib.reader.ui.mine;

import static com.veltatec.tyelib.reader.TestSupport.await;
import static com.veltatec.tyelib.reader.TestSupport.newUser;
import static com.veltatec.tyelib.reader.TestSupport.onWorker;

import com.blankj.utilcode.util.SPUtils;
import com.veltatec.tyelib.reader.TestServer;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.api.TyApiServiceV2;
import com.veltatec.tyelib.reader.sdk.data.DeviceInfoRequest;
import com.veltatec.tyelib.reader.sdk.data.DeviceInfoResponse;
import com.veltatec.tyelib.reader.sdk.db.AppDatabase;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.ui.TyMainActivity;
import com.veltatec.tyelib.reader.ui.mine.login.bean.ValidateRegUserResponse;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.UUID;

import app.deviceid.DeviceIDManager;
import app.download.DownloadManager;
import app.zenlanix.UserSession;
import mine.ChannelFragment;

/** Shared by the Mine-area tests: a fresh device, database and session per test, a logged-in user. */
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

    /** Binds this device to a new account and logs it in through UserSession, as validation does. */
    public static void login(TyApiServiceV2 api, String email) throws Exception {
        ValidateRegUserResponse user = newUser(api, DeviceIDManager.INSTANCE.getDeviceId(), email);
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
}
