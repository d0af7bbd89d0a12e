/*
 * Keeps a process-wide map from download key to DownloadTask, holding the metadata DownloadService
 * records when it accepts a start, and keeps each task's status current. The shared instance
 * registers a listener with DownloadManager when it is built. That listener moves a task to
 * Proceeding, Success or Failed as start, completion and error events arrive for its key. Events
 * for keys not in the map are ignored, and progress is not recorded here.
 */
package com.veltatec.tyelib.reader.service;

import app.download.DownloadItem;
import app.download.DownloadListener;
import app.download.DownloadManager;

import download2.DownloadProgress;

import java.util.concurrent.ConcurrentHashMap;

import download.DownloadState;

public final class DownloadTaskRegistry {
    /**
     * DownloadService.onStartCommand writes to it and this class's listener reads from it; nothing
     * in this class removes entries.
     */
    public ConcurrentHashMap<String, DownloadTask> tasks = new ConcurrentHashMap<String, DownloadTask>();

    /**
     * Built when the class is first loaded, so the listener sees no events from before
     * DownloadService or other code first touches this class.
     */
    public final static DownloadTaskRegistry instance = new DownloadTaskRegistry();
    /**
     * These strings match DownloadService's key constants, so either set reads and writes the same
     * Intent extras.
     */
    public static final String MD5_KEY = "md5";
    public static final String ZLIB_PAGE_URL_KEY = "zlib_page_url";
    public static final String DOC_NAME_KEY = "doc_name";
    public static final String AUTHOR_KEY = "author";
    public static final String FILE_TYPE_KEY = "file_type";
    public static final String FILE_SIZE_KEY = "file_size";

    /**
     * Each new instance registers one more listener; DownloadService stores its tasks only in the
     * shared instance.
     */
    public DownloadTaskRegistry() {
        DownloadManager.getInstance().addListener(new DownloadListener() {
            @Override
            public void onDocDownloadProgress(String key, DownloadItem item,
                                              DownloadProgress progressInfo) {
            }

            @Override
            public void onDocDownloadStart(String key, DownloadItem item) {
                DownloadTask downloadInfo = tasks.get(key);
                if (downloadInfo == null) {
                    return;
                }
                // The new status is set regardless of the old one, so a key that failed and then
                // starts again goes back to Proceeding.
                downloadInfo.status = DownloadState.Proceeding;
            }

            @Override
            public void onDocDownloadCompleted(String key, DownloadItem item) {
                DownloadTask downloadInfo = tasks.get(key);
                if (downloadInfo == null) {
                    return;
                }
                downloadInfo.status = DownloadState.Success;
            }

            @Override
            public void onDocDownloadError(String key, DownloadItem item, Throwable throwable) {
                DownloadTask downloadInfo = tasks.get(key);
                if (downloadInfo == null) {
                    return;
                }
                downloadInfo.status = DownloadState.Failed;
            }
        });

    }

    /**
     * Starts in Init. All fields are public and can be changed by any holder of the task.
     */
    public final static class DownloadTask {
        public DownloadItem downloadable;
        public DownloadState status;
        public String md5;
        public String zlibPageUrl;
        public String docName;
        public String author;
        public String fileType;
        public String fileSize;

        public DownloadTask(DownloadItem item, String md5, String zlibPageUrl,
                            String docName, String author, String fileType, String fileSize) {
            this.downloadable = item;
            this.status = DownloadState.Init;
            this.md5 = md5;
            this.zlibPageUrl = zlibPageUrl;
            this.docName = docName;
            this.author = author;
            this.fileType = fileType;
            this.fileSize = fileSize;
        }
    }

}
