package com.veltatec.tyelib.reader.upgrade;

import download2.DownloadProgress;
import com.veltatec.tyelib.reader.R;

public final class ProgressUpdateTask implements Runnable {
    public final UpgradeService service;
    public final DownloadProgress progressSource;

    @Override
    public final void run() {
        UpgradeService service = this.service;
        DownloadProgress progress = progressSource;
        // A percent of 100 or more is handled like completion: the finish text is shown, and the
        // service leaves the foreground but keeps the notification.
        if (progress.percent() >= 100) {
            service.notificationBuilder.e(service.versionName);
            service.notificationBuilder.d(service.getString(R.string.upgrade_finish));
            service.startForeground(10613, service.notificationBuilder.a());
            service.stopForeground(false);
        } else {
            service.notificationBuilder.e(service.versionName);
            service.notificationBuilder
                    .d(service.getString(R.string.upgrade_progress) + service.progress + "%");
            // Uses the same id 10613, so each update replaces the previous notification instead of
            // stacking a new one.
            service.startForeground(10613, service.notificationBuilder.a());
        }
    }

    public ProgressUpdateTask(UpgradeService service, DownloadProgress progress) {
        this.service = service;
        progressSource = progress;
    }
}
