/*
 * Describes one file download: the file name, expected MD5, link, total size and byte range, plus
 * the directory to write into. It serves both as the source handed to the HttpDownloader engine
 * and as the item the manager and its listeners see. Fields are public and set only by the
 * constructor, which also creates the engine. The target path, temp name and key are all derived
 * from the directory, file name and MD5.
 */
package app.download;

import android.content.Context;
import android.text.TextUtils;

import download2.DownloadProgress;
import download2.DownloadSource;
import download2.HttpDownloader;

import java.util.UUID;

import rx.Observable;

public final class DownloadTask implements DownloadSource, DownloadItem {
    public Context context = null;
    public String dirPath = "";
    public long endOffset = 0;
    public HttpDownloader engine = null;
    public String fileName = "";
    public long fileSize = 0;
    public String md5 = "";
    public boolean ready = false;
    public long startOffset = 0;
    /**
     * Random per instance, so two tasks for the same file still get different ids.
     */
    public String taskId = UUID.randomUUID().toString();
    public String url = null;

    public DownloadTask(Context context, String dirPath, String fileName, String md5, String downloadUrl, long fileSize, long startOffset, long endOffset) {
        this.context = context;
        this.dirPath = dirPath;
        this.md5 = md5;
        this.url = downloadUrl;
        this.fileName = fileName;
        this.engine = new HttpDownloader();
        this.fileSize = fileSize;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        // Set true on every constructed task, so isResumable() reports true for all of them.
        this.ready = true;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public Observable<DownloadProgress> download() {
        // Hands this task to the engine built in the constructor together with the stored context;
        // the engine reads the link, paths and byte range back through the getters below.
        return this.engine.download(this.context, this);
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public String getFileName() {
        return this.fileName;
    }

    @Override
    public String getKey() {
        // The key is the MD5, so an empty MD5 gives an empty key and two tasks with the same MD5
        // share one key.
        return this.md5;
    }

    @Override
    public String getDirectory() {
        return this.dirPath;
    }

    @Override
    public String getTempFileName() {
        // Without an MD5 the temp name is the file name plus ".temp" (fileName "a.pdf" gives
        // "a.pdf.temp"); with an MD5 the hash itself is the temp name.
        return TextUtils.isEmpty(this.md5) ? this.fileName + ".temp" : this.md5;
    }

    @Override
    public String getTargetPath() {
        // Plain concatenation with no separator added, so dirPath must end with one: "/docs/" plus
        // "a.pdf" gives "/docs/a.pdf".
        return this.dirPath + this.fileName;
    }

    @Override
    public String getLocalPath() {
        return getTargetPath();
    }

    @Override
    public boolean isResumable() {
        return this.ready;
    }

    @Override
    public long getStartPos() {
        return this.startOffset;
    }

    @Override
    public long getEndPos() {
        return this.endOffset;
    }

    @Override
    public long getTotalSize() {
        return this.fileSize;
    }

    @Override
    public String getMd5() {
        return this.md5;
    }

    @Override
    public void deleteFile() {
    }

    @Override
    public String getId() {
        return this.taskId;
    }

    @Override
    public String getDownloadUrl() {
        return this.url;
    }
}
