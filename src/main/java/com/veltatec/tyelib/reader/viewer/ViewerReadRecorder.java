package com.veltatec.tyelib.reader.viewer;

import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executor;

import app.deviceid.DeviceIDManager;
import app.zenlanix.LocalDocCleaner;

/**
 * Records the reading done in a reader screen. The screen's session is one device_read_record row (document, day,
 * start second): each stretch between onResume and onPause adds its seconds to it. The progress (0..10000) goes to
 * that row, to the document's recent row and to LocalDocCleaner.cache, which the recent tab applies on return.
 */
public final class ViewerReadRecorder {
    private final int date = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
    private final int startTime = (int) (System.currentTimeMillis() / 1000);
    private long resumedAt = System.currentTimeMillis();

    public void onResume() {
        resumedAt = System.currentTimeMillis();
    }

    /**
     * The database work runs on executor: Room refuses the main thread.
     */
    public void onPause(Executor executor, final String md5, final int progress) {
        if (md5 == null) {
            return;
        }
        final int duration = (int) ((System.currentTimeMillis() - resumedAt) / 1000);
        final int endTime = (int) (System.currentTimeMillis() / 1000);
        LocalDocCleaner.instance.cache.put(md5, progress);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String deviceId = "";
                try {
                    deviceId = String.valueOf(DeviceIDManager.INSTANCE.getServerDeviceId());
                } catch (Exception e) {
                    // no device id yet (offline at first start): the record is kept without it
                }
                TyDbManager.getInstance().getReadRecordOperator()
                        .insertOrUpdate(deviceId, md5, date, startTime, endTime, duration, progress);
                RecentReadDoc doc = TyDbManager.getInstance().getRecentDocOperator().findFirstByMd5(md5);
                if (doc != null) {
                    doc.setReadProgress(progress);
                    doc.setToUnSynced();
                }
            }
        });
    }
}
