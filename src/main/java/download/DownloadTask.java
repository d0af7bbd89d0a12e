/*
 * Wraps a Downloader as a DownloadItem, carrying the key, expected md5, file name and size
 * alongside it. download maps each Long from the source's observable into a DownloadProgress whose
 * total is fileSize, and the URL and local path are read from the source on each call.
 */
package download;

import java.util.UUID;

import app.download.DownloadItem;
import download2.DownloadProgress;
import rx.Observable;
import rx.functions.Func1;

public final class DownloadTask implements DownloadItem {
    public Long fileSize;
    public String md5;
    public Downloader source = null;
    public String fileName;
//    unique
    public String uuid;
    public String key;

    public DownloadTask(String key,String md5,String fileName,long fileSize,Downloader source) {
        // A fresh random id on each construction, so two tasks with the same key still get
        // different ids.
        this.uuid= UUID.randomUUID().toString();
        this.key = key;
        this.md5 = md5;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.source = source;
    }

    @Override
    public Observable<DownloadProgress> download() {
        return this.source.observe().map(new Func1<Long, DownloadProgress>() {
            @Override
            public DownloadProgress call(Long aLong) {
                DownloadProgress downloadProgress = new DownloadProgress();
                // A CombineDownloader source passes its -1 fallback marker through here as
                // downloaded -1.
                downloadProgress.downloaded = aLong;
                downloadProgress.total = fileSize;
                return  downloadProgress;
            }
        });
    }

    @Override
    public String getUrl() {
        // Returns the source's name, not the fileName field, which getFileName returns.
        return source.getName();
    }

    @Override
    public String getId() {
        return uuid;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getLocalPath() {
        // The local path is the source's target path.
        return source.getTargetPath();
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getMd5() {
        return md5;
    }
}
