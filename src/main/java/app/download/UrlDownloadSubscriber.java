/*
 * Does the same job as the item subscriber, but for a DownloadTask whose key and expected MD5 are
 * given separately. On completion the key leaves the manager's downloads and the file at the
 * task's target path is checked. The file must exist and, when an MD5 is expected, match it.
 * Failures go to every listener and to the manager's report under the FileNotExist, Md5CheckError
 * or DefaultError code, with short texts that carry no version or link. Success calls the
 * manager's completion handler.
 */
package app.download;

import android.text.TextUtils;

import com.artifex.mupdf.utils.MD5Utils;

import java.io.File;
import java.util.ArrayList;

import rx.Subscriber;

import download2.DownloadProgress;

public final class UrlDownloadSubscriber extends Subscriber<DownloadProgress> {
    /**
     * Compared with the file hash on completion; it can differ from the task's own md5 field,
     * which is not consulted here.
     */
    public final String expectedMd5;
    public final String key;
    public final DownloadManager manager;
    public final DownloadTask task;

    public UrlDownloadSubscriber(DownloadManager downloadManager, String key, DownloadTask task, String expectedMd5) {
        super();
        this.manager = downloadManager;
        this.key = key;
        this.task = task;
        this.expectedMd5 = expectedMd5;
    }

    @Override // rx.Observer
    public final void onCompleted() {
        // Removes the key first, so the manager stops tracking this key on every outcome.
        this.manager.downloads.remove(this.key);
        String targetPath = this.task.getTargetPath();
        File file = new File(targetPath);
        if (!file.exists()) {
            for (DownloadListener downloadListener : (ArrayList<DownloadListener>) this.manager.listeners) {
                downloadListener.onDocDownloadError(this.key, this.task, new Exception("file:" + targetPath + " not exist"));
            }
            this.manager.reportDownloadState(this.key, this.task.fileName, this.task.taskId, DownloadState.FileNotExist.getStateValue(), "file not exist:");
            return;
        }
        if (TextUtils.isEmpty(this.expectedMd5)) {
            // With no expected MD5 the computed hash of the file is recorded as its MD5.
            DownloadManager.onDownloadCompleted(this.manager, this.task, this.key, MD5Utils.getMd5ByFile(file));
            return;
        }
        String md5ByFile = MD5Utils.getMd5ByFile(file);
        // The comparison ignores case; a null hash fails it and falls through to deletion.
        if (md5ByFile != null && md5ByFile.equalsIgnoreCase(this.expectedMd5)) {
            DownloadManager.onDownloadCompleted(this.manager, this.task, this.key, this.expectedMd5);
            return;
        }
        // The mismatched file is deleted before listeners are told "md5 error".
        file.delete();
        for (DownloadListener downloadListener : (ArrayList<DownloadListener>) this.manager.listeners) {
            downloadListener.onDocDownloadError(this.key, this.task, new Exception("md5 error"));
        }
        this.manager.reportDownloadState(this.key, this.task.fileName, this.task.taskId, DownloadState.Md5CheckError.getStateValue(), "md5 validate failed");
    }

    @Override // rx.Observer
    public final void onError(Throwable error) {
        error.getMessage();
        this.manager.downloads.remove(this.key);
        for (DownloadListener downloadListener : (ArrayList<DownloadListener>) this.manager.listeners) {
            downloadListener.onDocDownloadError(this.key, this.task, error);
        }
        // The report text is only the error's message, which may be null.
        this.manager.reportDownloadState(this.key, this.task.fileName, this.task.taskId, DownloadState.DefaultError.getStateValue(), error.getMessage());
    }

    @Override // rx.Observer
    public final void onNext(DownloadProgress downloadProgress) {
        for (DownloadListener downloadListener : (ArrayList<DownloadListener>) this.manager.listeners) {
            downloadListener.onDocDownloadProgress(this.key, this.task, downloadProgress);
        }
    }
}
