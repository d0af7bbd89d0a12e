package app.readrecord;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;
import com.veltatec.tyelib.reader.sdk.db.AppDatabase;
import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;
import com.veltatec.tyelib.reader.sdk.db.readrecord.DeviceReadRecordData;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.RecentReadDocData;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.UserRecentReadDocListReq;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.UserRecentReadDocListResp;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.UserRecentReadDocSubmitReq;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.UserRecentReadDocSubmitResp;

import app.zenlanix.UserSession;
import app.deviceid.DeviceIDManager;
import source.SourceType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Syncs the recent-read document list between the local database and the user-center server, in
 * both directions.
 */
public final class RecentReadSync extends ReadRecordBase {

    // TAG for log output, used for Logcat searching
    private static final String TAG = "SyncRecentRead";

    // pull records changed since the last pull from server
    public void pullFromServer() throws Exception {

        // When config disallows downloads, the whole pull is skipped and nothing is read or
        // written.
        if (!TyConfigManager.getInstance().isAllowDownload()) {
            return;
        }

        // load last update time
        String key = "recent_doc_last_update_time";
        // Incremental cursor for the pull; it is 0 when nothing has been stored yet, so the first
        // request sends a last-update time of 0.
        long lastUpdateTime = SPUtils.getInstance().getLong(key, 0L);

        // The cursor is in epoch milliseconds and is logged both raw and as a local date-time.
        Log.e(TAG, "pull start:" + lastUpdateTime + " time:" +
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(lastUpdateTime));

        // Pulls page by page; the only exits are an empty page or an exception from the blocking
        // call.
        while (true) {
            UserRecentReadDocListReq req = new UserRecentReadDocListReq();
            req.setUserID(UserSession.instance.userId);
            req.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
            // At most 50 records per page.
            req.setPageSize(50);
            req.setLastUpdateTime(lastUpdateTime);
            // request the next page of records
            UserRecentReadDocListResp resp = apiService
                    .retrieveRecentDoc(req).toBlocking().first();
            // if return nothing
            List<RecentReadDocData> data = resp.getDocs();
            // An empty page ends the pull, and the cursor saved after the previous page stays in
            // place.
            if (data.isEmpty()) {
                Log.e(TAG, "pull no data");
                break;
            }

            Log.e(TAG, "pull data:" + data.size());
            // save records to db
            for (RecentReadDocData remoteDoc : data) {
                // The cursor keeps the maximum update time seen, not the last one, so record order
                // within a page does not matter.
                if (remoteDoc.getUpdateTime() > lastUpdateTime) {
                    // remember the newest update time for the next query
                    lastUpdateTime = remoteDoc.getUpdateTime();
                }

                Log.e(TAG, "saveRecentReadDocToDB:" + remoteDoc.getMd5() + " name:" + remoteDoc.getName());

                // find if exist
                List<RecentReadDoc> local = getRecentDocOperator().findAllByMd5(remoteDoc.getMd5());
                // if the same record exist
                if (local != null && !local.isEmpty()) {
                    // loop record to update
                    for (RecentReadDoc localDoc : local) {
                        // if this record was deleted remotely
                        if (remoteDoc.getState() == -1) {
                            // State -1 marks a remote deletion, and every local row with this md5
                            // is removed.
                            Log.e(TAG, "doc deleted:" + remoteDoc.getMd5() + " name:" + remoteDoc.getName());
                            // delete local
                            getRecentDocOperator().delete(localDoc);
                        } else {
                            // update record
                            localDoc.setLastUpdateTime(remoteDoc.getUpdateTime());
                            // Only the timestamp is refreshed; name, progress and the other fields
                            // of an existing row are kept.
                            getRecentDocOperator().update(localDoc);
                        }
                    }
                } else {
                    // if this record is deleted, ignore it as there is no local record
                    if(remoteDoc.getState() == -1){
                        // A deletion for a document with no local row creates nothing.
                        continue;
                    }

                    // no exist save new to local
                    RecentReadDoc localDoc = new RecentReadDoc();
                    localDoc.setMd5(remoteDoc.getMd5());

                    // to avoid doc name is too long, we truncate it
                    String fileName = remoteDoc.getName();
                    // The name is cut to 16 characters before the type suffix is added, so
                    // "abcdefghijklmnopqrstuvwxyz1234" with type "pdf" is stored as
                    // "abcdefghijklmnop.pdf".
                    final int maxLength = 16;
                    if(fileName.length() > maxLength) {
                        fileName = fileName.substring(0, maxLength);
                    }
                    fileName = fileName + "." + remoteDoc.getDocType();
                    localDoc.setName(fileName);

                    localDoc.setAuthor(remoteDoc.getAuthor());
                    localDoc.setFileSize(remoteDoc.getFileSize());
                    localDoc.setReadProgress(remoteDoc.getProgress());

                    // no local file yet
                    localDoc.setLocalPath("");

                    // set last update time
                    localDoc.setLastUpdateTime(remoteDoc.getUpdateTime());
                    // set source type to cloud
                    localDoc.setFileSourceType(SourceType.Cloud.getValue());
                    // mark as synced
                    localDoc.setSynced(1);
                    // mark as uploaded
                    localDoc.setUploaded(1);
                    // insert to local db
                    AppDatabase.getInstance(BaseApp.context).recentDao().insert(localDoc);
                }
            }

            // save last update to local, committed synchronously
            SPUtils.getInstance().put(key, lastUpdateTime, true);
        }
    }

    // push local records not yet synced to server
    public void pushToServer() throws Exception {

        // Push uses the same config gate as pull.
        if (!TyConfigManager.getInstance().isAllowDownload()) {
            return;
        }

        // need login first
        if (!UserSession.instance.isLoggedIn()) {
            return;
        }

        // try load local device id
        long deviceId = getDeviceId();
        // A device id of 0 or below means no usable device, so nothing is pushed.
        if (deviceId <= 0) {
            return;
        }

        // Exits only when no unsynchronized rows remain or an exception is thrown; rows marked
        // synced below are what let a later round load fewer rows.
        while (true) {

            // get a list of read record need sync to server.
            final int pageSize = 20;
            // At most 20 rows per request.
            List<RecentReadDoc> data = getRecentDocOperator().loadUnSynchronized(pageSize);
            if (data == null || data.isEmpty()) {
                return;
            }

            // map read record to server data type
            ArrayList<RecentReadDocData> docDataList = new ArrayList<>();
            for (RecentReadDoc localDoc : data) {
                RecentReadDocData docData = new RecentReadDocData();
                docData.setDeviceID(deviceId);
                docData.setMd5(localDoc.getMd5());
                docData.setName(localDoc.getName());
                docData.setDocType(localDoc.getDocType());
                docData.setAuthor(localDoc.getAuthor());
                docData.setFileSize(localDoc.getFileSize());
                // The local file source type is sent as the server's isOwn value.
                docData.setIsOwn(localDoc.getFileSourceType());
                docData.setUpdateTime(localDoc.getLastUpdateTime());

                // without a saved progress, use the progress of the latest read record
                int progress = localDoc.getReadProgress();
                // A progress of 0 or below falls back to the latest read record for the same md5;
                // if there is none, the original value is sent.
                if (progress <= 0) {
                    DeviceReadRecordData lastRead = getReadRecordOperator()
                            .findLastReadRecord(localDoc.getMd5());
                    if (lastRead != null) {
                        progress = lastRead.getProgress();
                    }
                }
                docData.setProgress(progress);
                docDataList.add(docData);
            }

            // create request to server api
            UserRecentReadDocSubmitReq req = new UserRecentReadDocSubmitReq();
            req.setUserID(UserSession.instance.userId);
            req.setDeviceID(deviceId);
            req.setDocs(docDataList);

            // call sdk to submit
            UserRecentReadDocSubmitResp resp = apiService
                    .submitRecentRead(req).toBlocking().first();

            // On a null or failed response, nothing is marked synced and the push stops.
            if (resp != null && resp.isSuccess()) {
                // verify and save
                List<RecentReadDocData> remote = resp.getDocs();
                // Local state is updated from the records the server returns, not from what was
                // sent.
                for (RecentReadDocData docData : remote) {

                    // find local record by md5 code
                    List<RecentReadDoc> dataList = getRecentDocOperator()
                            .findAllByMd5(docData.getMd5());
                    // Returned records with no local row for their md5 are skipped.
                    if (dataList == null || dataList.isEmpty()) {
                        continue;
                    }

                    // loop set sync state
                    for (RecentReadDoc local : dataList) {

                        // Only rows whose device id is 0 are marked synced; rows carrying a device
                        // id are left as they are.
                        if (local.getDeviceID() != 0) {
                            continue;
                        }

                        // set time and synced
                        local.setLastUpdateTime(docData.getUpdateTime());
                        // The timestamp is taken from the server's copy of the record.
                        local.setToSynced();
                    }
                }
            } else {
                // A refused batch would be selected again forever.
                return;
            }
        }
    }
}
