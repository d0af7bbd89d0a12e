/*
 * Drives the app's Retrofit API service against the replacement server. It covers download rules
 * by app version, the device id and its cache in shared preferences, error answers, a daily
 * download limit, and the paged list of recently read documents. Before each test the server is
 * started and the service is taken. Tests that need fresh server state register a new device, or
 * create a new account through the e-mail code the server prints to standard output.
 */
package com.veltatec.tyelib.reader.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.veltatec.tyelib.reader.TestServer;
import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;
import com.veltatec.tyelib.reader.sdk.config.TyConfigResponse;
import com.veltatec.tyelib.reader.sdk.data.DeviceInfoRequest;
import com.veltatec.tyelib.reader.sdk.data.DocInfoRequest;
import com.veltatec.tyelib.reader.sdk.data.DownloadPermReq;
import com.veltatec.tyelib.reader.sdk.data.DownloadPermResponse;
import com.veltatec.tyelib.reader.sdk.userCenter.bean.UserDownRecordReq;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserFavDocListReq;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.RecentReadDocData;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.UserRecentReadDocListReq;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.UserRecentReadDocSubmitReq;
import com.veltatec.tyelib.reader.ui.mine.login.bean.RegisterUserReq;
import com.veltatec.tyelib.reader.ui.mine.login.bean.ValidateRegUserReq;
import com.veltatec.tyelib.reader.ui.mine.login.bean.ValidateRegUserResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.deviceid.DeviceIDManager;
import downloaderror.NeedMorePointsException;

/** The app's API client against the replacement server, and the rules the start rests on. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * Set before each test, after the server is running.
     */
    private TyApiServiceV2 api;

    @Before
    public void server() {
        // Starting the server first points the app's server setting at it before getInstance
        // builds the client.
        TestServer.url();
        api = ApiRetrofit.getInstance().getTyApiServiceV2();
    }

    @Test
    public void configAllowsDownloadsByVersion() {
        assertTrue(TyConfigManager.getInstance().isAllowDownload());
        TyConfigResponse config = new TyConfigResponse();
        // A config with no excluded-version setting refuses every version; "none" allows all of
        // them.
        assertFalse(config.isAllowDownload("1.0.0"));
        config.setIpNotAllowVersion("none");
        assertTrue(config.isAllowDownload("1.0.0"));
        // Versions are joined by "&": 1.0.1 is listed and refused, while 1.0.2 is not listed and
        // is allowed.
        config.setIpNotAllowVersion("1.0.0&1.0.1");
        assertFalse(config.isAllowDownload("1.0.1"));
        assertTrue(config.isAllowDownload("1.0.2"));
    }

    @Test
    public void deviceIdIsAskedOnceThenReadFromTheCache() {
        // Clearing the static cache makes the manager read preferences or ask the server again.
        DeviceIDManager.cachedInfo = null;
        long id = DeviceIDManager.INSTANCE.getServerDeviceId();
        String deviceId = DeviceIDManager.INSTANCE.getDeviceId();
        assertTrue(id > 0);
        // The value is stored as the server number, "&", then the device id, for example "42&abc".
        assertEquals(id + "&" + deviceId, SPUtils.getInstance().getString("device_id"));

        DeviceIDManager.cachedInfo = null;
        // The true argument commits synchronously, so the value is in place before the next read.
        SPUtils.getInstance().put("device_id", "999&cached", true);
        assertEquals(999L, (long) DeviceIDManager.INSTANCE.getServerDeviceId());
        assertEquals("cached", DeviceIDManager.INSTANCE.getDeviceId());

        // a stored id without the server's number asks the server again
        DeviceIDManager.cachedInfo = null;
        // A value with no "&number" lacks the server's id, so the manager goes back to the server.
        SPUtils.getInstance().put("device_id", deviceId, true);
        assertTrue(DeviceIDManager.INSTANCE.getServerDeviceId() > 0);
        // Reset so that later tests in this JVM do not see this test's id.
        DeviceIDManager.cachedInfo = null;
    }

    @Test
    public void errorsComeBackAsAnErrorCode() {
        DocInfoRequest unknownDoc = new DocInfoRequest();
        unknownDoc.setMd5("0123456789abcdef0123456789abcdef");
        // An md5 the server does not know comes back as a failed answer, not as an Rx error.
        assertFalse(api.getDocDetail(unknownDoc).toBlocking().first().isSuccess());
        UserFavDocListReq loggedOut = new UserFavDocListReq();
        // No user id is set, so the server answers with a code other than "200".
        assertNotEquals("200", api.favDocList(loggedOut).toBlocking().first().getErrorCode());
    }

    @Test
    public void secondDownloadOfTheDayIsRefusedWithTheErrorTheAppMaps() {
        DownloadPermReq req = new DownloadPermReq();
        // A fresh device each run keeps the day's count at 0, whatever other tests did.
        req.setDeviceID(newDevice());
        req.setDocMd5("m");
        DownloadPermResponse first = api.checkDownloadPermission(req).toBlocking().first();
        assertTrue(first.isSuccess());
        assertEquals(0, first.getTodayDownTimes());

        UserDownRecordReq done = new UserDownRecordReq();
        done.setDeviceID(req.getDeviceID());
        // Submitting a record with state 1 raises the count that the next check reports.
        done.setState(1);
        api.submitDeviceDownloadRecord(done).toBlocking().first();
        DownloadPermResponse second = api.checkDownloadPermission(req).toBlocking().first();
        assertEquals(1, second.getTodayDownTimes());
        // At one download, the check carries NeedMorePointsException for the app to map.
        assertTrue(second.getException() instanceof NeedMorePointsException);
    }

    @Test
    public void recentDocsArePagedByTheirUpdateCursor() {
        long user = login();
        UserRecentReadDocSubmitReq submit = new UserRecentReadDocSubmitReq();
        submit.setUserID(user);
        List<RecentReadDocData> docs = new ArrayList<>();
        for (String md5 : Arrays.asList("r1", "r2", "r3")) {
            RecentReadDocData d = new RecentReadDocData();
            d.setMd5(md5);
            d.setName(md5);
            docs.add(d);
        }
        submit.setDocs(docs);
        assertEquals(3, api.submitRecentRead(submit).toBlocking().first().getDocs().size());

        List<String> seen = new ArrayList<>();
        long cursor = 0;
        // Each request asks for docs updated after the cursor, two at a time, and the cursor moves
        // to the newest update time seen. With three docs, page 0 gives r1 and r2, page 1 gives r3
        // and page 2 is empty, so pages ends at 2.
        for (int pages = 0; ; pages++) {
            UserRecentReadDocListReq list = new UserRecentReadDocListReq();
            list.setUserID(user);
            list.setLastUpdateTime(cursor);
            list.setPageSize(2);
            List<RecentReadDocData> page = api.retrieveRecentDoc(list).toBlocking().first().getDocs();
            if (page.isEmpty()) {
                assertEquals(2, pages);
                break;
            }
            for (RecentReadDocData d : page) {
                seen.add(d.getMd5());
                cursor = Math.max(cursor, d.getUpdateTime());
            }
        }
        // Paging keeps the submission order and neither skips nor repeats a doc.
        assertEquals(Arrays.asList("r1", "r2", "r3"), seen);

        // subList(1, 2) holds r2 only.
        submit.setDocs(docs.subList(1, 2));
        api.deleteRecentReadDoc(submit).toBlocking().first();
        UserRecentReadDocListReq list = new UserRecentReadDocListReq();
        list.setUserID(user);
        list.setLastUpdateTime(cursor);
        list.setPageSize(50);
        // Asked past the last cursor, the deleted doc comes back: deletion is a newer update
        // marked state -1, not a removal.
        RecentReadDocData deleted = api.retrieveRecentDoc(list).toBlocking().first().getDocs().get(0);
        assertEquals("r2", deleted.getMd5());
        assertEquals(-1, deleted.getState());
    }

    /**
     * A random bluetooth value makes the server register a new device and return its number.
     */
    private long newDevice() {
        DeviceInfoRequest req = new DeviceInfoRequest();
        req.setBluetooth(UUID.randomUUID().toString());
        return api.deviceInfo(req).toBlocking().first().getId();
    }

    /** Binds the device to a new e-mail account with the code the server logs, as a user would. */
    private long login() {
        DeviceInfoRequest device = new DeviceInfoRequest();
        device.setBluetooth(UUID.randomUUID().toString());
        String deviceID = api.deviceInfo(device).toBlocking().first().getDeviceID();
        // The e-mail is built from the new device id, so each run's account is new.
        String email = "reader-" + deviceID + "@example.org";
        // The server prints the code to standard output; it is captured here, and the stream is
        // restored in finally even if the bind fails.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            RegisterUserReq bind = new RegisterUserReq();
            bind.setDeviceID(deviceID);
            bind.setUserName(email);
            assertTrue(api.bindAndLogin(bind).toBlocking().first().isSuccess());
        } finally {
            System.setOut(out);
        }
        // Looks for six digits following the e-mail and ": ".
        Matcher code = Pattern.compile(Pattern.quote(email) + ": (\\d{6})").matcher(log.toString());
        assertTrue(code.find());
        ValidateRegUserReq validate = new ValidateRegUserReq();
        validate.setDeviceID(deviceID);
        validate.setUserName(email);
        // A code that surely differs from the real one must be refused before the real one is
        // accepted.
        validate.setVerifyCode("000000".equals(code.group(1)) ? "000001" : "000000");
        assertFalse(api.validateBind(validate).toBlocking().first().isSuccess());
        validate.setVerifyCode(code.group(1));
        ValidateRegUserResponse user = api.validateBind(validate).toBlocking().first();
        assertTrue(user.isSuccess());
        // The new account has exactly this one device bound.
        assertEquals(1, user.getDevices().size());
        return user.getUserID();
    }
}
