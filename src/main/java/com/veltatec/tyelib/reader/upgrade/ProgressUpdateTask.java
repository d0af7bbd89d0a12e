/*
 * Refreshes the service's upgrade notification from a download progress source. At 100 percent or
 * more it shows the finished text and leaves foreground with the notification kept. Otherwise it
 * reposts a progress line under the same id 10613.
 */
package com.veltatec.tyelib.reader.upgrade;

import download2.DownloadProgress;
import com.veltatec.tyelib.reader.R;

public final class ProgressUpdateTask implements Runnable {
    public final UpgradeService service;
    public final DownloadProgress progressSource;

    @Override
    public final void run() {
        if (progressSource.percent() >= 100) {
            service.notificationBuilder.setContentTitle(service.versionName);
            service.notificationBuilder.setContentText(service.getString(R.string.upgrade_finish));
            service.startForeground(10613, service.notificationBuilder.build());
            service.stopForeground(false);
        } else {
            service.notificationBuilder.setContentTitle(service.versionName);
            service.notificationBuilder
                    .setContentText(service.getString(R.string.upgrade_progress) + service.progress + "%");
            service.startForeground(10613, service.notificationBuilder.build());
        }
    }

    public ProgressUpdateTask(UpgradeService service, DownloadProgress progress) {
        this.service = service;
        progressSource = progress;
    }
}
