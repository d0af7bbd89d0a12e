/*
 * Defers building a DownloadItem with AppUtils.createDownloadItem until subscription, so the work
 * runs on whichever thread subscribes rather than when this object is created.
 */
package garrovan;

import app.download.DownloadItem;
import app.util.AppUtils;
import rx.Observable;
import rx.Subscriber;

public final class CreateDownloadObjectOnSubscribe implements Observable.OnSubscribe<DownloadItem> {
    public final String docKey;
    public final String docMd5;
    public final String zlibPageUrl;
    public final String fileName;
    public final long fileSize;
    public final String fileType;

    public CreateDownloadObjectOnSubscribe(String docKey, String docMd5, String zlibPageUrl, String fileName, long fileSize, String fileType) {
        this.docKey = docKey;
        this.docMd5 = docMd5;
        this.zlibPageUrl = zlibPageUrl;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileType = fileType;
    }

    @Override
    public void call(Subscriber<? super DownloadItem> subscriber) {
        // On success exactly one item is emitted and then completion; any exception from the
        // builder goes to onError instead of escaping call, and in that case no item is emitted.
        try {
            subscriber.onNext(AppUtils.createDownloadItem(docKey, docMd5, zlibPageUrl, fileName, fileSize, fileType));
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
