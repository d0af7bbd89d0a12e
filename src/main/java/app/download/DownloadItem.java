/*
 * Describes one downloadable document: download() yields progress events, and getters expose its
 * id, link, key, file name, local path and expected MD5.
 */
package app.download;

import download2.DownloadProgress;

import rx.Observable;

public interface DownloadItem {
    Observable<DownloadProgress> download();

    String getId();

    String getUrl();

    String getKey();

    String getFileName();

    String getLocalPath();

    String getMd5();
}
