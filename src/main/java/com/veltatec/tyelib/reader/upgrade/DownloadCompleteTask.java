package com.veltatec.tyelib.reader.upgrade;

import com.veltatec.tyelib.reader.R;

public final class DownloadCompleteTask implements Runnable {
    public final UpgradeService service;

    @Override
    public final void run() {
        UpgradeService service = this.service;
        service.notificationBuilder.e(service.versionName);
            service.notificationBuilder.d(service.getString(R.string.upgrade_finish));
            // Re-posting with id 10613 replaces the progress text. stopForeground(false) then
            // leaves the finished notification on screen.
            service.startForeground(10613, service.notificationBuilder.a());
            service.stopForeground(false);
    }

    public DownloadCompleteTask(UpgradeService service) {
        this.service = service;
    }
}
