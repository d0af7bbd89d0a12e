/*
 * Switches the service's upgrade notification to its finished state. It sets the version name and
 * finished text and reposts the notification under id 10613, then leaves foreground while keeping
 * the notification shown.
 */
package com.veltatec.tyelib.reader.upgrade;

import com.veltatec.tyelib.reader.R;

public final class DownloadCompleteTask implements Runnable {
    public final UpgradeService service;

    @Override
    public final void run() {
        service.notificationBuilder.setContentTitle(service.versionName);
        service.notificationBuilder.setContentText(service.getString(R.string.upgrade_finish));
        service.startForeground(10613, service.notificationBuilder.build());
        service.stopForeground(false);
    }

    public DownloadCompleteTask(UpgradeService service) {
        this.service = service;
    }
}
