/*
 * Tests login's sync against the test server. Another device of a new account pushes one recent
 * document and a ten-minute read, and the local database gets an own document with 21 read
 * records. Login must then push the local items, pull the other device's and store both cursors,
 * and a second pull must add no rows and keep the cursors. A second test checks only that pushes
 * for a user the server does not know return within 20 s.
 */
package app.readrecord;

import static com.veltatec.tyelib.reader.TestSupport.newUser;
import static com.veltatec.tyelib.reader.TestSupport.onWorker;
import static com.veltatec.tyelib.reader.ui.mine.MineTestSupport.freshApp;
import static com.veltatec.tyelib.reader.ui.mine.MineTestSupport.leaveLoggedOut;
import static com.veltatec.tyelib.reader.ui.mine.MineTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.veltatec.tyelib.reader.sdk.api.TyApiServiceV2;
import com.veltatec.tyelib.reader.sdk.data.DeviceInfoRequest;
import com.veltatec.tyelib.reader.sdk.data.DeviceInfoResponse;
import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.db.readrecord.DeviceReadRecordData;
import com.veltatec.tyelib.reader.sdk.userCenter.readRecord.UserReadRecordData;
import com.veltatec.tyelib.reader.sdk.userCenter.readRecord.UserReadRecordListReq;
import com.veltatec.tyelib.reader.sdk.userCenter.readRecord.UserSubmitReadRecordReq;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.RecentReadDocData;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.UserRecentReadDocListReq;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.UserRecentReadDocSubmitReq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.zenlanix.UserSession;
import app.zenlanix.WarmupSubscriber;
import rx.Observable;

/** Login's sync of recent documents and read records with the account, both ways, from the kept cursors. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * Logs out after each test so the next one starts with no session.
     */
    @After
    public void loggedOut() throws Exception {
        leaveLoggedOut();
    }

    @Test
    public void loginPushesWhatIsUnsyncedAndPullsWhatIsNewer() throws Exception {
        // freshApp returns the API client that the test uses to prepare and read server data
        // directly.
        TyApiServiceV2 api = freshApp();
        // nanoTime makes the e-mail unique, so every run creates a new account.
        String email = "sync-" + System.nanoTime() + "@example.org";
        long user = otherDeviceReads(api, email, "other-md5");
        onWorker(() -> {
            TyDbManager.getInstance().getRecentDocOperator().saveOwnDoc("local-md5", "/d/local.pdf", "local.pdf", 10);
            // Start times 0 to 20 make 21 rows, more than one batch of 20, so the push needs a
            // second request.
            for (int start = 0; start < 21; start++) {
                TyDbManager.getInstance().getReadRecordOperator().insertOrUpdate("1", "local-md5", 20240102, start, 80, 30, 100);
            }
            return null;
        });

        login(api, email);
        assertEquals(user, UserSession.instance.userId);
        // WarmupSubscriber is run to its first item on a worker before the database is checked.
        onWorker(() -> Observable.create(new WarmupSubscriber()).toBlocking().first());

        RecentReadDoc pushed = onWorker(() -> TyDbManager.getInstance().getRecentDocOperator().findFirstByMd5("local-md5"));
        // A synced value of 1 marks the local document as pushed.
        assertEquals(1, pushed.getSynced());
        // two batches (20 a request), the first login's before the user detail is fetched
        assertTrue(onWorker(() -> TyDbManager.getInstance().getReadRecordOperator().findUnSyncWithSize(100)).isEmpty());
        assertTrue(serverRecents(api, user).contains("local-md5"));
        UserReadRecordListReq reads = new UserReadRecordListReq();
        reads.setUserID(user);
        reads.setPageSize(100);
        // 22 is the other device's one read plus the 21 local ones.
        assertEquals(22, api.retrieveReadRecord(reads).toBlocking().first().getReadRecords().size());

        RecentReadDoc pulled = onWorker(() -> TyDbManager.getInstance().getRecentDocOperator().findFirstByMd5("other-md5"));
        assertEquals("other-md5.pdf", pulled.getName());
        DeviceReadRecordData pulledRead = onWorker(() -> TyDbManager.getInstance().getReadRecordOperator().findLastReadRecord("other-md5"));
        // 600 s is the duration the other device submitted.
        assertEquals(600, pulledRead.getReadDurationSec());
        // kept in ms like the rows read here, so the last record of a document is found by it
        assertTrue(pulledRead.getUpdateTime() > 1_000_000_000_000L);
        assertTrue(onWorker(() -> TyDbManager.getInstance().getReadRecordOperator().findLastReadRecord("local-md5"))
                .getUpdateTime() > 1_000_000_000_000L);
        long recentCursor = SPUtils.getInstance().getLong("recent_doc_last_update_time");
        long readCursor = SPUtils.getInstance().getLong("read_record_last_update_time");
        // Both cursors are stored with positive values after the pulls.
        assertTrue(recentCursor > 0 && readCursor > 0);

        // nothing newer: pulling again changes nothing and keeps the cursors
        onWorker(() -> {
            new RecentReadSync().pullFromServer();
            new ReadRecordSync().pullReadRecords();
            return null;
        });
        // There is still one row each, so the second pull added no duplicate.
        assertEquals(1, (int) onWorker(() -> TyDbManager.getInstance().getRecentDocOperator().findAllByMd5("other-md5").size()));
        assertEquals(1, (int) onWorker(() -> TyDbManager.getInstance().getReadRecordOperator().findAllByDoc("other-md5").size()));
        assertEquals(recentCursor, SPUtils.getInstance().getLong("recent_doc_last_update_time"));
        assertEquals(readCursor, SPUtils.getInstance().getLong("read_record_last_update_time"));
    }

    /**
     * The saved user id exists only on the device, so the server refuses both pushes, and the test
     * passes if they end without throwing within 20 s.
     */
    @Test
    public void pushRefusedByTheServerEnds() throws Exception {
        freshApp();
        UserSession.instance.saveUser(987654, "nobody@example.org", "nobody", "");
        onWorker(() -> {
            TyDbManager.getInstance().getRecentDocOperator().saveOwnDoc("m", "/d/m.pdf", "m.pdf", 1);
            TyDbManager.getInstance().getReadRecordOperator().insertOrUpdate("1", "m", 20240102, 1, 2, 3, 4);
            return null;
        });
        // get with a timeout turns a hang into a TimeoutException and an error from a push into an
        // ExecutionException, and either one fails the test.
        Executors.newSingleThreadExecutor().submit(() -> {
            new RecentReadSync().pushToServer();
            new ReadRecordSync().pushReadRecords();
            return null;
        }).get(20, TimeUnit.SECONDS);
    }

    /** Another device of the same account: bound by e-mail, it reads other-md5 for ten minutes. */
    private static long otherDeviceReads(TyApiServiceV2 api, String email, String md5) throws Exception {
        DeviceInfoRequest device = new DeviceInfoRequest();
        // A random bluetooth value registers a device separate from this one.
        device.setBluetooth(UUID.randomUUID().toString());
        DeviceInfoResponse other = api.deviceInfo(device).toBlocking().first();
        // The account is created for that device with the e-mail, so a later login with the same
        // e-mail reaches the same user.
        long user = newUser(api, other.getDeviceID(), email).getUserID();

        RecentReadDocData doc = new RecentReadDocData();
        doc.setMd5(md5);
        doc.setName(md5 + ".pdf"); // pushed as the app pushes it, with its type suffix
        doc.setDocType("pdf");
        UserRecentReadDocSubmitReq recent = new UserRecentReadDocSubmitReq();
        recent.setUserID(user);
        recent.setDeviceID(other.getId());
        recent.setDocs(Collections.singletonList(doc));
        api.submitRecentRead(recent).toBlocking().first();

        UserReadRecordData read = new UserReadRecordData();
        read.setDeviceID(other.getId());
        read.setDocMd5(md5);
        read.setReadDate(20240101);
        read.setStartTime(1000);
        // Start 1000 and end 1600 are 600 apart, the same as the duration below.
        read.setEndTime(1600);
        read.setDurationSec(600);
        UserSubmitReadRecordReq reads = new UserSubmitReadRecordReq();
        reads.setUserID(user);
        reads.setReadRecords(Collections.singletonList(read));
        api.submitReadRecord(reads).toBlocking().first();
        return user;
    }

    /**
     * Joins the md5s of the user's first 50 server recents with spaces for a contains check.
     */
    private static String serverRecents(TyApiServiceV2 api, long user) {
        UserRecentReadDocListReq list = new UserRecentReadDocListReq();
        list.setUserID(user);
        list.setPageSize(50);
        StringBuilder md5s = new StringBuilder();
        List<RecentReadDocData> docs = api.retrieveRecentDoc(list).toBlocking().first().getDocs();
        for (RecentReadDocData d : docs) {
            md5s.append(d.getMd5()).append(' ');
        }
        return md5s.toString();
    }
}
