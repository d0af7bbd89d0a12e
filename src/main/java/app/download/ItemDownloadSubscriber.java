/*
 * Receives progress events for one DownloadItem and finishes it for the manager. Progress goes to
 * every listener in the manager's list. On completion the key is dropped from the manager's
 * downloads, and the file at the item's local path is checked to exist and, when the item has an
 * MD5, to match it. A missing file or a bad hash goes to every listener as an error and to the
 * manager's state report with the matching DownloadState code. Otherwise the manager's completion
 * handler runs with the MD5 to record.
 */
package app.download;

import android.text.TextUtils;

import com.artifex.mupdf.utils.MD5Utils;
import com.veltatec.tyelib.reader.app.BaseApp;

import java.io.File;
import java.util.ArrayList;

import rx.Subscriber;

import app.util.AppUtils;

import download2.DownloadProgress;

public final class ItemDownloadSubscriber extends Subscriber<DownloadProgress> {
    public final DownloadItem item;
    public final DownloadManager manager;

    public ItemDownloadSubscriber(DownloadManager downloadManager, DownloadItem downloadItem) {
        this.manager = downloadManager;
        this.item = downloadItem;
    }

    @Override // rx.Observer
    public final void onCompleted() {
        // Removes the key first, so the manager no longer tracks the item whatever the checks
        // below decide.
        this.manager.downloads.remove(this.item.getKey());
        String localPath = this.item.getLocalPath();
        File file = new File(localPath);
        if (!file.exists()) {
            for (DownloadListener downloadListener : (ArrayList<DownloadListener>) this.manager.listeners) {
                downloadListener.onDocDownloadError(this.item.getKey(), this.item, new Exception("file:" + localPath + " not exist"));
            }
            // The report text is the app version, "file not exist:" and the trimmed link.
            this.manager.reportDownloadState(this.item.getKey(), this.item.getFileName(), this.item.getId(), DownloadState.FileNotExist.getStateValue(), AppUtils.getAppVersionName(BaseApp.context) + " file not exist:" + this.manager.trimUrl(this.item.getUrl()));
            return;
        }
        if (TextUtils.isEmpty(this.item.getMd5())) {
            // With no expected MD5 the file is hashed anyway, and that hash is passed on as the
            // completed file's MD5.
            String md5ByFile = MD5Utils.getMd5ByFile(file);
            DownloadManager.onDownloadCompleted(this.manager, this.item, this.item.getKey(), md5ByFile);
            return;
        }
        String md5ByFile = MD5Utils.getMd5ByFile(file);
        // The comparison ignores case, so "AB12" matches "ab12"; a null hash counts as a mismatch,
        // and the file is deleted before listeners hear of the error.
        if (md5ByFile == null || !md5ByFile.equalsIgnoreCase(this.item.getMd5())) {
            file.delete();
            for (DownloadListener downloadListener : (ArrayList<DownloadListener>) this.manager.listeners) {
                downloadListener.onDocDownloadError(this.item.getKey(), this.item, new Exception("md5 error"));
            }
            this.manager.reportDownloadState(this.item.getKey(), this.item.getFileName(), this.item.getId(), DownloadState.Md5CheckError.getStateValue(), AppUtils.getAppVersionName(BaseApp.context) + " md5 validate failed:" + this.manager.trimUrl(this.item.getUrl()));
            return;
        }
        // On a match the expected MD5 is passed, not the computed hash.
        DownloadManager.onDownloadCompleted(this.manager, this.item, this.item.getKey(), this.item.getMd5());
    }

    @Override // rx.Observer
    public final void onError(Throwable error) {
        error.getMessage();
        this.manager.downloads.remove(this.item.getKey());
        for (DownloadListener downloadListener : (ArrayList<DownloadListener>) this.manager.listeners) {
            downloadListener.onDocDownloadError(this.item.getKey(), this.item, error);
        }
        // Report text: app version, a space, the error message, ";" and the trimmed link.
        this.manager.reportDownloadState(this.item.getKey(), this.item.getFileName(), this.item.getId(), DownloadState.DefaultError.getStateValue(), AppUtils.getAppVersionName(BaseApp.context) + " " + error.getMessage() + ";" + this.manager.trimUrl(this.item.getUrl()));
    }

    @Override // rx.Observer
    public final void onNext(DownloadProgress downloadProgress) {
        for (DownloadListener downloadListener : (ArrayList<DownloadListener>) this.manager.listeners) {
            downloadListener.onDocDownloadProgress(this.item.getKey(), this.item, downloadProgress);
        }
    }
}
