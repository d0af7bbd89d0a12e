package com.veltatec.tyelib.reader.ui.docDetail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.veltatec.tyelib.reader.TestServer;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.api.TyApiServiceV2;
import com.veltatec.tyelib.reader.sdk.data.DeviceInfoRequest;
import com.veltatec.tyelib.reader.sdk.data.DocDetailEx;
import com.veltatec.tyelib.reader.sdk.data.DocListRequest;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.ui.mine.login.bean.RegisterUserReq;
import com.veltatec.tyelib.reader.ui.mine.login.bean.ValidateRegUserReq;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shared by the detail screens' tests: the server's catalog, a new server user, waiting. */
public final class DetailTestSupport {
    public static TyApiServiceV2 api() {
        TestServer.url();
        return ApiRetrofit.getInstance().getTyApiServiceV2();
    }

    public static List<DocDetailEx> catalog() throws Exception {
        DocListRequest req = new DocListRequest();
        req.setPageNum(1);
        req.setPageSize(20);
        return onWorker(() -> api().getDocList(req).toBlocking().first().getData());
    }

    public static boolean favouriteOnDevice(String md5) throws Exception {
        return onWorker(() -> TyDbManager.getInstance().getFavDocOperator().findByMd5(md5) != null);
    }

    /** A user bound on a device of its own, as the bind screen does it (the code comes from the server's log). */
    public static long newUser() throws Exception {
        return onWorker(() -> {
            DeviceInfoRequest device = new DeviceInfoRequest();
            device.setBluetooth("detail-" + UUID.randomUUID());
            String deviceID = api().deviceInfo(device).toBlocking().first().getDeviceID();
            String email = UUID.randomUUID().toString().substring(0, 8) + "@detail.test";
            PrintStream out = System.out;
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            System.setOut(new PrintStream(log, true));
            try {
                RegisterUserReq bind = new RegisterUserReq();
                bind.setDeviceID(deviceID);
                bind.setUserName(email);
                api().bindAndLogin(bind).toBlocking().first();
            } finally {
                System.setOut(out);
            }
            Matcher code = Pattern.compile(Pattern.quote(email) + ": (\\d+)").matcher(log.toString());
            assertTrue(code.find());
            ValidateRegUserReq validate = new ValidateRegUserReq();
            validate.setDeviceID(deviceID);
            validate.setUserName(email);
            validate.setVerifyCode(code.group(1));
            return api().validateBind(validate).toBlocking().first().getUserID();
        });
    }

    /** FileProvider keeps its roots in a static cache that outlives a test's storage under Robolectric. */
    public static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    public static <T> T onWorker(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /** A check for waitFor that may throw. */
    public static boolean call(Callable<Boolean> check) {
        try {
            return check.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Rx io threads report on the main looper. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }
}
