package task;

import com.veltatec.tyelib.reader.app.BaseApp;

import app.readrecord.ReadRecordSync;
import app.readrecord.RecentReadSync;
import app.util2.FileSizeFormatter;
import app.zenlanix.ApiServiceHolder;

/**
 * Runs on its own thread at every resume of the main screen and syncs as login does: the recent
 * documents and read records not yet on the server are pushed, newer recent documents pulled. A
 * push already running is skipped; each sync does nothing while logged out or while the config
 * does not allow downloads.
 */
public final class ResumeTask implements Runnable {
    @Override
    public final void run() {
        if (!FileSizeFormatter.isNetworkAvailable(BaseApp.context)) {
            return;
        }
        ApiServiceHolder syncManager = ApiServiceHolder.instance;
        try {
            if (syncManager.recentReadSync == null) {
                try {
                    (syncManager.recentReadSync = new RecentReadSync()).pushToServer();
                } finally {
                    syncManager.recentReadSync = null;
                }
            }
            if (syncManager.readRecordSync == null) {
                try {
                    (syncManager.readRecordSync = new ReadRecordSync()).pushReadRecords();
                } finally {
                    syncManager.readRecordSync = null;
                }
            }
            new RecentReadSync().pullFromServer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
