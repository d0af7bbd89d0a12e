/*
 * Callbacks for a document download's start, progress, completion and failure; every call carries
 * the item's key and the item itself.
 */
package app.download;

import download2.DownloadProgress;

public interface DownloadListener {
    void onDocDownloadCompleted(String key, DownloadItem downloadSource);

    void onDocDownloadError(String key, DownloadItem downloadSource, Throwable error);

    void onDocDownloadProgress(String key, DownloadItem downloadSource, DownloadProgress downloadProgress);

    void onDocDownloadStart(String key, DownloadItem downloadSource);
}
