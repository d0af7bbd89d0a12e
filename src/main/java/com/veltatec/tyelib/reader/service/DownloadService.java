/*
 * Keeps a foreground notification up while one document download runs, and updates it with that
 * download's progress, completion or failure. Callers use the static start methods, which pack a
 * download key and document metadata into an Intent; on Android 12 and up startDownloadService
 * goes through BackupWorker instead. onStartCommand takes a key only when no other download is
 * being tracked and DownloadManager already holds the key. It then records a DownloadTask in
 * DownloadTaskRegistry and builds the notification. The listener added in onCreate matches events
 * against downloadKey and clears it once a download ends, so the next start can be accepted.
 */
package com.veltatec.tyelib.reader.service;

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

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.veltatec.tyelib.reader.app.AppSettings;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;
import com.veltatec.tyelib.reader.ui.TyDownJumpActivity;

import app.download.DownloadItem;
import app.download.DownloadListener;
import app.download.DownloadManager;

import download2.DownloadProgress;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.veltatec.tyelib.reader.R;

import androidx.core.app.NotificationCompat;

public class DownloadService extends Service {
    public static final String DOWNLOAD_KEY = "download_key";
    public static final String FROM_ZLIB_SEARCH = "from_zlib_search";
    public static final String IS_OWN = "is_own";
    public static final String MD5_KEY = "md5";
    public static final String ZLIB_PAGE_URL_KEY = "zlib_page_url";
    public static final String COVER_IMAGE_URL_KEY = "cover_image_url";
    public static final String DOC_NAME_KEY = "doc_name";
    public static final String AUTHOR_KEY = "author";
    public static final String FILE_TYPE_KEY = "file_type";
    public static final String FILE_SIZE_KEY = "file_size";
    /**
     * Last percent put into the notification; a progress event with the same percent is dropped
     * before any UI work.
     */
    public int progress = DEFAULT_PROGRESS;

    /**
     * Percent shown when a tracked download starts.
     */
    public static final int DEFAULT_PROGRESS = 0;

    /**
     * Set only by createNotificationChannel on Android O and up, so it stays null on older
     * releases.
     */
    public NotificationManager notificationManager;
    /**
     * Built anew by each accepted start; every listener callback returns early while it is still
     * null.
     */
    public NotificationCompat.Builder notificationBuilder;

    private Map<Long, Integer> downloadingMap = new ConcurrentHashMap<>();
    /**
     * Key of the one download being tracked, or empty when idle; the listener compares it to event
     * keys ignoring case.
     */
    public String downloadKey = "";
    /**
     * Added in onCreate and removed in onDestroy, so a destroyed service gets no more events.
     */
    private DownloadListener downloadListener;

    /**
     * On O and up, creates the app's channel only if it does not exist yet, so calling this again
     * from onStartCommand does nothing extra.
     */
    private void createNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Must stay equal to the channel id passed to NotificationCompat.Builder in onCreate
            // and onStartCommand, or those notifications target a missing channel.
            String CHANNEL_ID = "com.veltatec.tyelib.reader";
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(CHANNEL_ID);
            if (notificationChannel == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "TyElib",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * A start through startForegroundService that is turned away still owes a startForeground
     * call; an idle service leaves the foreground again at once.
     */
    private void repostForeground() {
        // Before the first accepted start there is no builder to repost, so the placeholder posted
        // in onCreate stays as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationBuilder != null) {
            // Every call uses id 6517, so each post replaces the same single notification instead
            // of adding another.
            startForeground(6517, notificationBuilder.build());
            if (TextUtils.isEmpty(downloadKey)) {
                // stopForeground(false) drops foreground status but leaves the notification on
                // screen.
                stopForeground(false);
            }
        }
    }

    @Override
    public void onCreate() {
        Log.e("DownloadService", "onCreate");
        super.onCreate();
        // A service started through startForegroundService must call startForeground promptly, so
        // a placeholder saying Start is posted before any intent is handled.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.veltatec.tyelib.reader");
            builder.setContentTitle(getResources().getText(R.string.app_name));
            builder.setSmallIcon(R.drawable.zlibrary_logo);
            builder.setContentText("Start");
            startForeground(6517, builder.build());
        }
        // Each callback acts only for the key in downloadKey and only once a builder exists;
        // events for other downloads pass through untouched.
        DownloadManager.getInstance().addListener(downloadListener = new DownloadListener() {
            @Override
            public void onDocDownloadStart(String key, DownloadItem item) {
                if (downloadKey.equalsIgnoreCase(key)) {
                    if (notificationBuilder == null) return;
                    Log.e("DownloadService", "onDocDownloadStart");
                    notificationBuilder.setContentTitle(item.getFileName());
                    // A new download always shows 0 percent first, whatever value the progress
                    // field still holds.
                    notificationBuilder.setContentText(getString(R.string.downloading_placeholder) + DEFAULT_PROGRESS + "%");
                    startForeground(6517, notificationBuilder.build());
                }
            }

            @Override
            public void onDocDownloadCompleted(String key, DownloadItem item) {
                if (downloadKey.equalsIgnoreCase(key)) {
                    if (notificationBuilder == null) return;
                    // Clearing downloadKey here is what lets onStartCommand accept the next
                    // download key.
                    stopForeground(false);
                    downloadKey = "";
                    Log.e("DownloadService", "onDocDownloadCompleted");
                }
            }

            @Override
            public void onDocDownloadProgress(String key, DownloadItem item, DownloadProgress progressInfo) {
                if (downloadKey.equalsIgnoreCase(key)) {
                    if (notificationBuilder == null) return;
                    // Example: events at 42, 42 and 43 percent update the notification only for 42
                    // and 43.
                    if (progress == progressInfo.percent()) return;
                    progress = progressInfo.percent();
                    Log.e("DownloadService", "onDocDownloadProgress progress:" + progress);
                    // The notification is rebuilt on the main thread; the runnable reads the
                    // progress field when it runs, not when it was posted.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (item == null) {
                                return;
                            }
                            // At 100 percent the text switches to complete and foreground status
                            // is dropped, while downloadKey stays set until the completion
                            // callback clears it.
                            if (progressInfo.percent() >= 100) {
                                notificationBuilder.setContentTitle(item.getFileName());
                                notificationBuilder.setContentText(getString(R.string.downloading_complete));
                                startForeground(6517, notificationBuilder.build());
                                stopForeground(false);
                            } else {
                                notificationBuilder.setContentTitle(item.getFileName());
                                notificationBuilder.setContentText(getString(R.string.downloading_placeholder) + progress + "%");
                                startForeground(6517, notificationBuilder.build());
                            }
                        }
                    });

                }
            }

            @Override
            public void onDocDownloadError(String key, DownloadItem item, Throwable throwable) {
                // Logged before the key check, so errors of every download appear here, tracked or
                // not.
                Log.e("DownloadService", "onDocDownloadError");
                if (downloadKey.equalsIgnoreCase(key)) {
                    if (notificationBuilder == null) return;
                    // Cleared at once on the calling thread, before the UI update runs, so a new
                    // start can be accepted right away.
                    downloadKey = "";
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (item == null) {
                                return;
                            }
                            Log.e("DownloadService", "startForeground onDocDownloadError");
                            notificationBuilder.setContentTitle(item.getFileName());
                            notificationBuilder.setContentText(getString(R.string.error_downloading) + throwable.getMessage());
                            startForeground(6517, notificationBuilder.build());
                            stopForeground(false);
                            // Only an error whose message is md5 error, in any letter case, shows
                            // a toast; which text is used depends on whether TyConfigManager has a
                            // current available entry.
                            if (throwable.getMessage() != null && throwable.getMessage().equalsIgnoreCase("md5 error")) {
                                if (TyConfigManager.getInstance().getCurrentAvailableEntry() != null) {
                                    Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.private_zlib_md5_error_toast),
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.public_zlib_md5_error_toast),
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });

                }
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent, a toast is shown and no download is tracked.
        if (intent == null) {
            Toast.makeText(BaseApp.context, "start download service meet null intent, download failed", Toast.LENGTH_LONG).show();
            return super.onStartCommand(intent, flags, startId);
        }
        String key = intent.getStringExtra(DownloadService.DOWNLOAD_KEY);
        Log.e("DownloadService", "onStartCommand key:" + key);
        // Without a key the call returns early, leaving downloadKey and the notification as they
        // were.
        if (TextUtils.isEmpty(key)) {
            Log.e("DownloadService", "startForeground no download key");
            return super.onStartCommand(intent, flags, startId);
        }
        // Only one download is tracked at a time: a second start while busy only reposts the
        // notification to meet the foreground rule, and its metadata is neither stored nor shown.
        if (!TextUtils.isEmpty(this.downloadKey)) {
            Log.e("DownloadService", "startForeground has a download key");
            repostForeground();
            return super.onStartCommand(intent, flags, startId);
        }
        // The key must already be registered in DownloadManager's downloads map, and the value
        // there is cast to DownloadItem.
        DownloadItem downloadable = (DownloadItem) DownloadManager.getInstance().downloads.get(key);
        if (downloadable == null) {
            Log.e("DownloadService", "startForeground downloadalbe:" + key + " is null");
            repostForeground();
            return super.onStartCommand(intent, flags, startId);
        }
        // From here this key is tracked until the completion or error callback clears it.
        this.downloadKey = key;

        String md5 = intent.getStringExtra(DownloadService.MD5_KEY);
        String docName = intent.getStringExtra(DownloadService.DOC_NAME_KEY);
        String zlibPageUrl = intent.getStringExtra(DownloadService.ZLIB_PAGE_URL_KEY);
        String author = intent.getStringExtra(AUTHOR_KEY);
        String fileType = intent.getStringExtra(FILE_TYPE_KEY);
        // The file size stays a string. Starters that put fewer extras, such as startDownService,
        // leave author, file type, size and page URL null in the task.
        String fileSize = intent.getStringExtra(FILE_SIZE_KEY);
        DownloadTaskRegistry.DownloadTask task = new DownloadTaskRegistry.DownloadTask(downloadable, md5, zlibPageUrl,
                docName, author, fileType, fileSize);
        DownloadTaskRegistry registry = DownloadTaskRegistry.instance;
        Log.e("TyDownJumpActivity", "addDownloadItem key:" + key);
        // The first task stored for a key is kept, so a later start with the same key changes
        // neither its metadata nor its status.
        if (registry.tasks.get(key) == null) {
            registry.tasks.put(key, task);
        }

        createNotificationChannel();
        Intent notificationIntent = new Intent(this, TyDownJumpActivity.class);
        Log.e("DownloadService", "add downkey:" + key);
        notificationIntent.putExtra(DownloadService.DOWNLOAD_KEY, key);
        notificationIntent.putExtra(DownloadService.DOC_NAME_KEY, docName);
        int flag;
        // From Android 12 a PendingIntent must state its mutability. FLAG_UPDATE_CURRENT replaces
        // the extras of a matching pending intent instead of creating another one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // Request code 0 is fixed, so every download shares one pending intent; after starts for
        // key A and then key B, tapping opens TyDownJumpActivity with key B.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, flag);
        // The listener callbacks reuse this builder, so later updates keep its content intent,
        // icons, priority and auto-cancel.
        notificationBuilder = new NotificationCompat.Builder(this
                , "com.veltatec.tyelib.reader");
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.zlibrary_logo));
        notificationBuilder.setContentTitle(getResources().getText(R.string.app_name));
        notificationBuilder.setSmallIcon(R.drawable.zlibrary_logo);
        notificationBuilder.setShowWhen(true);
        // The document name fills the found_new_doc format string.
        notificationBuilder.setContentText(getString(R.string.found_new_doc, docName));
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            notificationBuilder.setContentTitle(getResources().getString(R.string.app_name));
        }
        Log.e("DownloadService", "startForeground");
        // Auto-cancel is set on the builder, so tapping any notification built from it dismisses it.
        notificationBuilder.setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        // Same id as the placeholder from onCreate, so this notification replaces it.
        this.startForeground(6517, notification);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this service's listener is removed; DownloadTaskRegistry keeps its own listener and
        // goes on updating task status.
        DownloadManager.getInstance().removeListener(downloadListener);
    }

    /**
     * On Android 12 and up this enqueues a one-time BackupWorker whose input data holds the same
     * seven values, and the worker starts the service. Below 12 it sends the intent directly, as a
     * foreground service from O on.
     */
    public static void startDownloadService(Context context, String downKey, String md5, String zlibPageUrl,
                                            String docName, String author, String fileType, String fileSize) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            Log.e("DownloadService", "startDownloadService is in background, start with one time work request");
            final HashMap<String, Object> extras = new HashMap<>();
            extras.put(DOWNLOAD_KEY, downKey);
            extras.put(MD5_KEY, md5);
            extras.put(ZLIB_PAGE_URL_KEY, zlibPageUrl);
            extras.put(DOC_NAME_KEY, docName);
            extras.put(AUTHOR_KEY, author);
            extras.put(FILE_TYPE_KEY, fileType);
            extras.put(FILE_SIZE_KEY, fileSize);
            Data inputData = new Data.Builder().putAll(extras).build();
            // The tag lets these requests be looked up or cancelled as a group through
            // WorkManager.
            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(BackupWorker.class)
                    .addTag("BACKUP_WORKER_TAG")
                    .setInputData(inputData);
            OneTimeWorkRequest workRequest = requestBuilder.build();
            WorkManager.getInstance(context).enqueue(Collections.singletonList(workRequest));
            return;
        }
        Log.e("DownloadService", "startDownloadService");
        Intent service = new Intent(context, DownloadService.class);
        service.putExtra(DOWNLOAD_KEY, downKey);
        // DownloadTaskRegistry's key strings equal DownloadService's, so both start paths deliver
        // the extras under the names onStartCommand reads.
        service.putExtra(DownloadTaskRegistry.MD5_KEY, md5);
        service.putExtra(DownloadTaskRegistry.ZLIB_PAGE_URL_KEY, zlibPageUrl);
        service.putExtra(DownloadTaskRegistry.DOC_NAME_KEY, docName);
        service.putExtra(DownloadTaskRegistry.AUTHOR_KEY, author);
        service.putExtra(DownloadTaskRegistry.FILE_TYPE_KEY, fileType);
        service.putExtra(DownloadTaskRegistry.FILE_SIZE_KEY, fileSize);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    /**
     * On Android 12 and up this returns without starting anything unless AppSettings allows
     * foreground starts; unlike startDownloadService it has no WorkManager fallback.
     */
    public static void startDownServiceFromZlibSearchResult(Context context,
                                                            String downkey, String md5,
                                                            String zlibPageUrl,
                                                            String coverImageUrl,
                                                            String docName, String author,
                                                            String fileType, String fileSize) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && !AppSettings.getInstance().foregroundAllowed) {
            return;
        }

        Log.e("DownloadService", "startDownServiceFromZlibSearchResult");
        Intent service = new Intent(context, DownloadService.class);
        service.putExtra(DownloadService.DOWNLOAD_KEY, downkey);
        service.putExtra(FROM_ZLIB_SEARCH, true);
        service.putExtra(IS_OWN, false);
        service.putExtra(MD5_KEY, md5);
        service.putExtra(ZLIB_PAGE_URL_KEY, zlibPageUrl);
        service.putExtra(COVER_IMAGE_URL_KEY, coverImageUrl);
        service.putExtra(DOC_NAME_KEY, docName);
        service.putExtra(AUTHOR_KEY, author);
        service.putExtra(FILE_TYPE_KEY, fileType);
        service.putExtra(FILE_SIZE_KEY, fileSize);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    /**
     * Puts only md5, key and name, so the task recorded for this start has null page URL, author,
     * file type and size.
     */
    public static void startDownServiceFromZlibDetail(Context context, String md5,
                                                      String downKey, String docName) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && !AppSettings.getInstance().foregroundAllowed) {
            return;
        }

        Log.e("DownloadService", "startDownServiceFromZlibDetail");
        Intent service = new Intent(context, DownloadService.class);
        service.putExtra(FROM_ZLIB_SEARCH, false);
        service.putExtra(IS_OWN, false);
        service.putExtra(MD5_KEY, md5);
        service.putExtra(DOWNLOAD_KEY, downKey);
        service.putExtra(DOC_NAME_KEY, docName);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    /**
     * The download key is also passed as the md5 extra, and IS_OWN is set to true.
     */
    public static void startDownService(Context context, String downKey, String docName) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && !AppSettings.getInstance().foregroundAllowed) {
            return;
        }

        Log.e("DownloadService", "startDownService key:" + downKey);
        Intent service = new Intent(context, DownloadService.class);
        service.putExtra(DownloadService.DOWNLOAD_KEY, downKey);
        service.putExtra(FROM_ZLIB_SEARCH, false);
        service.putExtra(IS_OWN, true);
        service.putExtra(MD5_KEY, downKey);
        service.putExtra(DOC_NAME_KEY, docName);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }
}
