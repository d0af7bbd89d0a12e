/*
 * Runs the apk upgrade download as a foreground service and keeps its notification up. launch
 * starts the service, and onCreate posts a placeholder foreground notification on Android O and
 * later and registers DownloadCallback as the UpgradeManager listener. onStartCommand accepts the
 * first request that carries a download key. It reuses a stored apk whose md5 matches, or else
 * starts an HttpDownloader on the io scheduler, then posts a notification that opens
 * TyUpgradeJumpActivity. The builder, version name and progress fields are shared with
 * DownloadCompleteTask and ProgressUpdateTask, which repost under the same id 10613.
 */
package com.veltatec.tyelib.reader.upgrade;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.artifex.mupdf.utils.MD5Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.veltatec.tyelib.reader.app.BaseApp;

import app.cache.AppStorage;
import download.DownloadState;
import download2.HttpDownloader;
import update.ApkDownloadObserver;
import update.UpgradeListener;
import update.DownloadTarget;
import update.UpgradeManager;

import java.io.File;

import com.veltatec.tyelib.reader.R;

import rx.schedulers.Schedulers;

public class UpgradeService extends Service {
    /**
     * Percentage that ProgressUpdateTask writes into the notification text; it starts at 0.
     */
    public int progress = 0;
    /**
     * Created in onStartCommand and reused by DownloadCompleteTask and ProgressUpdateTask, so
     * those tasks need onStartCommand to have built it first.
     */
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    /**
     * Empty until the first accepted start. Once set, later starts are ignored, so one service
     * instance handles a single download.
     */
    public String downloadKey = "";
    public String versionName = "";
    public long fileSize = 0;
    public String md5 = "";

    /**
     * Channels exist only on Android O and later. The channel is created once and found by its id
     * afterwards, and the notificationManager field is assigned only on those versions.
     */
    public final void ensureNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.getNotificationChannel("com.veltatec.tyelib.reader") == null) {
                CharSequence name = "TyElib";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel("com.veltatec.tyelib.reader", name, importance);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Registered with UpgradeManager in onCreate and removed in onDestroy.
     */
    public UpgradeListener listener = new DownloadCallback();

    /**
     * The manager's listener while this service lives; the download observer reaches the service
     * through it.
     */
    public final class DownloadCallback implements UpgradeListener {
        public final UpgradeService service = UpgradeService.this;

        @Override
        public void onDownloadFailed(Throwable e) {
            Log.e("UpgradeService", "onDownloadFailed:" + e.getMessage());
            // Leaves foreground on the UI thread; passing false keeps the current notification
            // posted.
            ThreadUtils.runOnUiThread(() -> {
                UpgradeService.this.stopForeground(false);
            });
        }
    }

    @Override
    public void onCreate() {
        Log.e("UpgradeService", "onCreate");
        super.onCreate();
        // A service started through startForegroundService must call startForeground promptly, so
        // a placeholder notification is posted before any intent is handled.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureNotificationChannel();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.veltatec.tyelib.reader");
            builder.setContentTitle(this.getResources().getText(R.string.app_name));
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentText("Start");
            startForeground(10613, builder.build());
        }
        UpgradeManager.instance.upgradeListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(false);
        UpgradeManager.instance.upgradeListener = null;
    }

    public static void launch(Context context, String downloadKey, String url, String version, long size) {
        Intent intent = new Intent(context, UpgradeService.class);
        intent.putExtra("download_key", downloadKey);
        intent.putExtra("md5", downloadKey);
        intent.putExtra("url", url);
        intent.putExtra("file_size", size);
        intent.putExtra("version_name", version);
        // On Android O and later the service is started as a foreground service, and onCreate then
        // satisfies that with startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a restart the system can deliver a null intent, which carries nothing to download.
        if (intent == null) {
            Toast.makeText(BaseApp.context, "start upgrade service meet null intent, download failed", Toast.LENGTH_LONG).show();
            return super.onStartCommand(intent, flags, startId);
        }
        Log.e("UpgradeService", "onStartCommand");
        String downloadKey = intent.getStringExtra("download_key");
        Log.e("jump", "onStartCommand:" + downloadKey);
        if (TextUtils.isEmpty(downloadKey)) {
            Log.e("UpgradeService", "startForeground no");
            return super.onStartCommand(intent, flags, startId);
        }
        // A second start while a download key is held returns without touching the running
        // download or the notification.
        if (!TextUtils.isEmpty(this.downloadKey)) {
            Log.e("UpgradeService", "startForeground has a download key");
            return super.onStartCommand(intent, flags, startId);
        }
        this.downloadKey = downloadKey;
        md5 = intent.getStringExtra("md5");
        this.fileSize = intent.getLongExtra("file_size", 0);
        this.versionName = intent.getStringExtra("version_name");
        String downloadUrl = intent.getStringExtra("url");
        UpgradeManager manager = UpgradeManager.instance;
        // A stored apk is checked, or a new download started, only when no downloader exists yet.
        // Otherwise only the notification is rebuilt.
        if (manager.downloader == null) {
            String apkPath = manager.buildApkPath(this, versionName);
            File apkFile = new File(apkPath);
            // An already downloaded apk with a matching md5 is reused
            boolean verified = false;
            if (apkFile.exists()) {
                // A stored apk whose file md5 equals the expected md5, ignoring case, sets the
                // state to Success and skips the download. A mismatching file is deleted so a
                // fresh copy is fetched.
                if (MD5Utils.getMd5ByFile(apkFile).equalsIgnoreCase(md5)) {
                    verified = true;
                    manager.state = DownloadState.Success;
                } else {
                    apkFile.delete();
                }
            }
            if (!verified) {
                String fileName = versionName + ".apk";
                String downloadId = (manager.downloadTask = new DownloadTarget(downloadUrl, fileName, fileSize)).getDownloadId();
                String tempPath = AppStorage.getApkDir(BaseApp.context) + (manager.downloadTask.name + ".temp");
                File tempFile = new File(tempPath);
                // A leftover temp file from an earlier attempt is deleted so the download starts
                // from scratch.
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                // The state is set to Proceeding before the download starts, so
                // TyUpgradeJumpActivity shows the in-progress toast rather than opening the apk.
                manager.state = DownloadState.Proceeding;
                (manager.downloader = new HttpDownloader()).download(this, manager.downloadTask)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new ApkDownloadObserver(manager, downloadId, md5, versionName));
            }
        }

        ensureNotificationChannel();
        Intent jumpIntent = new Intent(this, TyUpgradeJumpActivity.class);
        Log.e("jump", "add downkey:" + downloadKey);
        jumpIntent.putExtra("download_key", downloadKey);
        jumpIntent.putExtra("md5", md5);
        jumpIntent.putExtra("version_name", versionName);
        PendingIntent pendingIntent = null;
        // From Android S on, a PendingIntent must declare its mutability, so FLAG_MUTABLE is added
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this,
                    0,
                    jumpIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this,
                    0,
                    jumpIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The builder is rebuilt on each accepted start. Posted under the same id, it replaces the
        // placeholder from onCreate.
        notificationBuilder = new NotificationCompat.Builder(this, "com.veltatec.tyelib.reader");
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setContentTitle(this.getResources().getText(R.string.app_name));
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setShowWhen(true);
        notificationBuilder.setContentText("开始下载:" + versionName);
        long when = System.currentTimeMillis();
        notificationBuilder.setWhen(when);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            notificationBuilder.setContentTitle(this.getResources().getString(R.string.app_name));

        Log.e("UpgradeService", "startForeground");
        Notification notification = notificationBuilder.build();
        // FLAG_AUTO_CANCEL is set only on this built notification, not on the builder that the
        // tasks later reuse.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        startForeground(10613, notification);
        // A reused apk needs no download, so the finished notification is shown at once.
        if (manager.state == DownloadState.Success) {
            new DownloadCompleteTask(this).run();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("UpgradeService", "onBind");
        return null;
    }
}
