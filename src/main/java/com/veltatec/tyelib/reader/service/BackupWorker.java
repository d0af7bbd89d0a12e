/*
 * Passes a queued download request from WorkManager on to DownloadService. doWork copies each
 * string in the worker's input data into a service Intent under the same key, then starts the
 * service. From Android O on it starts it as a foreground service.
 * DownloadService.startDownloadService enqueues this worker on Android 12 and up instead of
 * starting the service directly.
 */
package com.veltatec.tyelib.reader.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class BackupWorker extends Worker {
    public BackupWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.e("BackupWorker", "start service after android 12");
        if (getInputData() == null) {
            return Result.success();
        }
        Intent service = new Intent(getApplicationContext(), DownloadService.class);
        service.putExtra(DownloadService.DOWNLOAD_KEY, getInputData().getString(DownloadService.DOWNLOAD_KEY));
        // These registry key names are the same strings as DownloadService's own keys, so
        // onStartCommand reads back each value under the name it expects.
        service.putExtra(DownloadTaskRegistry.MD5_KEY, getInputData().getString(DownloadTaskRegistry.MD5_KEY));
        service.putExtra(DownloadTaskRegistry.ZLIB_PAGE_URL_KEY, getInputData().getString(DownloadTaskRegistry.ZLIB_PAGE_URL_KEY));
        service.putExtra(DownloadTaskRegistry.DOC_NAME_KEY, getInputData().getString(DownloadTaskRegistry.DOC_NAME_KEY));
        service.putExtra(DownloadTaskRegistry.AUTHOR_KEY, getInputData().getString(DownloadTaskRegistry.AUTHOR_KEY));
        service.putExtra(DownloadTaskRegistry.FILE_TYPE_KEY, getInputData().getString(DownloadTaskRegistry.FILE_TYPE_KEY));
        service.putExtra(DownloadTaskRegistry.FILE_SIZE_KEY, getInputData().getString(DownloadTaskRegistry.FILE_SIZE_KEY));
        // A startForegroundService start obliges the service to call startForeground soon, and
        // DownloadService.onCreate does so on O and up.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            getApplicationContext().startForegroundService(service);
        } else {
            getApplicationContext().startService(service);
        }
        // Success is reported as soon as the start is requested; the worker does not wait for the
        // download or its outcome.
        return Result.success();
    }
}
