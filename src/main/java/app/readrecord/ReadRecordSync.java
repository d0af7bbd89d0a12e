/*
 * Synchronizes per-document reading records between the local database and the server for the
 * logged-in user. pushReadRecords repeatedly takes a local batch, submits it with the user and
 * device IDs, flags each record the server reports as saved as uploaded, refreshes the cached user
 * point and may show an award toast. pullReadRecords pages through server records from an
 * update-time watermark kept in shared preferences, updating matching local rows or inserting new
 * ones, all flagged as uploaded. Both block the calling thread on every network call, and both
 * return early when downloads are disallowed or nobody is logged in.
 */
package app.readrecord;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;
import com.veltatec.tyelib.reader.sdk.db.AppDatabase;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.db.readrecord.DeviceReadRecordData;
import com.veltatec.tyelib.reader.sdk.db.readrecord.DeviceReadRecordEntity;
import com.veltatec.tyelib.reader.sdk.userCenter.readRecord.ReadAward;
import com.veltatec.tyelib.reader.sdk.userCenter.readRecord.UserReadRecordData;
import com.veltatec.tyelib.reader.sdk.userCenter.readRecord.UserReadRecordListReq;
import com.veltatec.tyelib.reader.sdk.userCenter.readRecord.UserReadRecordListResp;
import com.veltatec.tyelib.reader.sdk.userCenter.readRecord.UserSubmitReadRecordReq;
import com.veltatec.tyelib.reader.sdk.userCenter.readRecord.UserSubmitReadRecordResp;

import app.zenlanix.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Within this class, awardListener is used only to decide whether push shows award toasts.
 */
public final class ReadRecordSync extends ReadRecordBase {

    /**
     * Declares no methods; push checks only whether a listener was given and never calls it.
     */
    public interface AwardListener {}

    /**
     * Returns without a request when downloads are disallowed, nobody is logged in, or the device
     * ID is zero or negative, and those early returns leave awardListener set. Network and
     * database errors propagate as exceptions.
     */
    public final void pushReadRecords() throws Exception {
        if (!TyConfigManager.getInstance().isAllowDownload()) {
            return;
        }
        if (!UserSession.instance.isLoggedIn()) {
            return;
        }
        if (getDeviceId() <= 0) {
            return;
        }
        // The loop ends on a null or empty batch, a refused submit, or a batch in which no record
        // was marked. Example: if the server reports 18 of a 20-record batch as saved, 18 rows are
        // flagged and the loop runs again.
        while (true) {
            List<DeviceReadRecordData> records = getReadRecordOperator().findUnSyncWithSize(20);
            if(records == null || records.isEmpty()) {
                break;
            }

            UserSubmitReadRecordReq req = new UserSubmitReadRecordReq();
            req.setUserID(UserSession.instance.userId);
            req.setDeviceID(getDeviceId());
            ArrayList<UserReadRecordData> dataList = new ArrayList<>();
            // The md5, read date and start time copied here are the keys the saved list is matched
            // on below.
            for (DeviceReadRecordData record : records) {
                long userId = UserSession.instance.userId;
                long deviceId = getDeviceId();
                UserReadRecordData data = new UserReadRecordData();
                data.setUserID(userId);
                data.setDeviceID(deviceId);
                data.setDocMd5(record.getMd5());
                data.setReadDate(record.getDate());
                data.setStartTime(record.getStartTime());
                data.setEndTime(record.getEndTime());
                data.setUpdateTime(record.getUpdateTime());
                data.setProgress(record.getProgress());
                data.setDurationSec(record.getReadDurationSec());
                dataList.add(data);
            }
            req.setReadRecords(dataList);
            // Blocks until the first response from the submit call arrives.
            UserSubmitReadRecordResp submitReadRecordResponse = syncApiService.submitReadRecord(req).toBlocking().first();
            int marked = 0;
            if(submitReadRecordResponse != null&& submitReadRecordResponse.isSuccess()) {
                // Saved entries with no local match are skipped and do not add to marked; rows the
                // server did not confirm stay as they were.
                for (UserReadRecordData data : submitReadRecordResponse.getSaved()) {

                    DeviceReadRecordData recordData = getReadRecordOperator().findFirstReadRecord(data.getDocMd5(),
                            data.getReadDate(), data.getStartTime());
                    if (recordData == null) {
                        continue;
                    }
                    recordData.getData().setUploaded(1);
                    TyDbManager.getInstance().getReadRecordOperator().update(recordData.getData());
                    marked++;
                }
            } else {
                // A refused batch would be selected again forever.
                break;
            }
            // A point total of zero or less, or no user detail fetched yet (a first login pushes
            // before it fetches), leaves the cached user point unchanged.
            if (submitReadRecordResponse.getUserPoint() > 0 && UserSession.instance.getUserDetail() != null) {
                UserSession.instance.getUserDetail().setPoint(submitReadRecordResponse.getUserPoint());
            }
            // Needs a listener and a non-empty award list; only the last award is used, and an
            // award type other than 1 or 2 is only logged.
            if (awardListener != null && submitReadRecordResponse.getReadAwards().size() != 0) {
                ReadAward readAward = submitReadRecordResponse.getReadAwards().get(submitReadRecordResponse.getReadAwards().size() - 1);
                int awardType = readAward.getAwardType();
                int awardPoint = readAward.getAwardPoint();
                Log.e("ViewerReadRecorder", "onReadAward type:" + awardType + " point:" + awardPoint);
                if (awardType == 1 || awardType == 2) {
                    // This runs on a worker thread, so the toast is shown from the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (awardType == 1) {
                            Toast.makeText(BaseApp.context,
                                    "\u672c\u65e5\u9605\u8bfb\u65f6\u957f\u8d85\u8fc730\u5206\u949f\uff0c\u83b7\u5f97\u79ef\u5206:1",
                                    Toast.LENGTH_LONG).show();
                        } else if (awardType == 2) {
                            Toast.makeText(BaseApp.context,
                                    "\u672c\u65e5\u9605\u8bfb\u65f6\u957f\u8d85\u8fc760\u5206\u949f\uff0c\u83b7\u5f97\u79ef\u5206:2",
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
            // A batch with no record marked uploaded would be selected again forever.
            if (marked == 0) {
                break;
            }

        }
        // Clearing the listener means later pushes on this instance show no award toasts.
        awardListener = null;
    }

    /**
     * Unlike push, this does not check the device ID and sends whatever getDeviceId returns. Pages
     * are requested 100 records at a time until an empty page comes back.
     */
    public final void pullReadRecords() throws Exception {
        if (!TyConfigManager.getInstance().isAllowDownload()) {
            Log.e("SyncReadRecord", "pull read record not allow");
            return;
        }
        if (!UserSession.instance.isLoggedIn()) {
            Log.e("SyncReadRecord", "pull read record not allow");
            return;
        }

        // With nothing stored yet, the watermark is 0, so the first request sends 0 as
        // lastUpdateTime.
        long lastUpdateTime =  SPUtils.getInstance().getLong(SP_LAST_UPDATE_TIME, 0);
        Log.e("SyncReadRecord", "pull start:" + lastUpdateTime);
        while (true) {
            UserReadRecordListReq req = new UserReadRecordListReq();
            req.setUserID(UserSession.instance.userId);
            req.setDeviceID(getDeviceId());
            req.setPageSize(100);
            req.setLastUpdateTime(lastUpdateTime);
            UserReadRecordListResp readRecordListResponse = syncApiService.retrieveReadRecord(req).toBlocking().first();
            if (readRecordListResponse.getReadRecords().isEmpty()) {
                break;
            }
            Log.e("SyncReadRecord", "pull data:"+ readRecordListResponse.getReadRecords().size());
            // The watermark becomes the largest update time seen. Example: starting at 0, a page
            // with update times 500, 900 and 700 leaves 900, which the next request sends.
            for (UserReadRecordData data : readRecordListResponse.getReadRecords()) {
                if (data.getUpdateTime() > lastUpdateTime) {
                    lastUpdateTime = data.getUpdateTime();
                }

                Log.e("SyncReadRecord", "saveReadRecordToDB:" + data.getDocMd5());
                DeviceReadRecordData readRecordData = getReadRecordOperator().findFirstReadRecord(data.getDocMd5(),
                        data.getReadDate(), data.getStartTime());
                // An existing row is matched the same way push matches. It gets the server update
                // time (ms, as local rows keep it).
                if (readRecordData != null) {
                    readRecordData.getData().setUpdateTime(data.getUpdateTime());
                    readRecordData.getData().setUploaded(1);
                    AppDatabase.getInstance(BaseApp.context).deviceReadRecordDao().update(readRecordData.getData());
                } else {
                    // The new row gets a 32-character hex ID (a random UUID with hyphens removed),
                    // the device ID as a string, and an uploaded flag of 1.
                    DeviceReadRecordEntity entity = new DeviceReadRecordEntity();
                    entity.setId(UUID.randomUUID().toString().replace("-", ""));
                    entity.setDeviceID(data.getDeviceID() + "");
                    entity.setDocID(data.getDocMd5());
                    entity.setReadDate(data.getReadDate());
                    entity.setStartTime(data.getStartTime());
                    entity.setUpdateTime(data.getUpdateTime());
                    entity.setDurationSec(data.getDurationSec());
                    entity.setProgress(data.getProgress());
                    entity.setUploaded(1);
                    AppDatabase.getInstance(BaseApp.context).deviceReadRecordDao().insert(entity);
                }
            }
            // The watermark is saved after each page, so a pull that fails partway starts again
            // from the last completed page.
            SPUtils.getInstance().put(SP_LAST_UPDATE_TIME, lastUpdateTime, false);
        }
    }


    private static final String SP_LAST_UPDATE_TIME = "read_record_last_update_time";
    public AwardListener awardListener = null;

    /**
     * A listener turns on award toasts for this instance's first completed push.
     */
    public ReadRecordSync(AwardListener awardListener) {
        this.awardListener = awardListener;
    }
    public ReadRecordSync() {
    }


}
