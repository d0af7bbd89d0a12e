package download2;

import rx.Subscriber;

/**
 * Subscribes to the cancel step HttpDownloader runs on unsubscribe; it has nothing to deliver.
 */
public final class DownloadSubscriber extends Subscriber<Object> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
    }
}
