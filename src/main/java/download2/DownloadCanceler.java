/*
 * Cancels a running download when subscribed: disconnects the downloader's current connection, if
 * any, then calls the source's onCancel, emitting nothing.
 */
package download2;

import rx.Observable;
import rx.Subscriber;

public final class DownloadCanceler implements Observable.OnSubscribe {
    public final HttpDownloader downloader;

    public final DownloadSource source;

    @Override
    public final void call(Object subscriberObject) {
        Subscriber subscriber = (Subscriber)subscriberObject;
        // Disconnecting ends a read still in progress, so the download stops.
        if (downloader.connection != null) {
            downloader.connection.disconnect();
        }
        // Runs even when no connection was opened yet, so the source always hears the cancel.
        this.source.onCancel();
    }

    public DownloadCanceler(HttpDownloader downloader, DownloadSource source) {
        this.downloader = downloader;
        this.source = source;
    }
}
