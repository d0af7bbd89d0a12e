package garrovan;

import app.download.DownloadItem;
import app.util.AppUtils;
import rx.Observable;
import rx.Subscriber;

/**
 * Emits one download object and completes. Any exception from creating it goes to onError instead,
 * with nothing emitted.
 */
public final class CreateDownloadObjectOnSubscribe implements Observable.OnSubscribe<DownloadItem> {
    public final String docMd5;
    public final String zlibPageUrl;
    public final String docName;
    public final String docFileType;
    public final long fileSize;
    public final String docUrl;

    public CreateDownloadObjectOnSubscribe(String docMd5, String zlibPageUrl, String docName, String docFileType, long fileSize, String docUrl) {
        this.docMd5 = docMd5;
        this.zlibPageUrl = zlibPageUrl;
        this.docName = docName;
        this.docFileType = docFileType;
        this.fileSize = fileSize;
        this.docUrl = docUrl;
    }

    @Override
    public void call(Subscriber<? super DownloadItem> subscriber) {
        // Runs on the subscribing thread. No work happens until subscription.
        try {
            subscriber.onNext(AppUtils.createDownloadItem(docMd5, zlibPageUrl, docName, docFileType, fileSize, docUrl));
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
