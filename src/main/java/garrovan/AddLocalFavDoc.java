/*
 * Stores a document in the local favorites database through the handler's favorite operator,
 * skipping the insert when a matching record already exists. Matching uses the MD5 when one is
 * given and the page URL otherwise. One null item is emitted and the stream completes whether or
 * not anything was inserted, so subscribers learn only that the step finished. Exceptions from the
 * operator are not caught here.
 */
package garrovan;

import android.text.TextUtils;

import rx.Observable;
import rx.Subscriber;

public final class AddLocalFavDoc implements Observable.OnSubscribe<Object> {
    public final String docMd5;
    public final String docName;
    public final long fileSize;
    public final String docFileType;
    public final String author;
    public final int isOwn;
    public final String zlibPageUrl;
    public final long timestamp;
    public final FavoriteHandler handler;

    public AddLocalFavDoc(FavoriteHandler handler, String docMd5, String docName, long fileSize, String docFileType, String author, String zlibPageUrl, long timestamp) {
        this.handler = handler;
        this.docMd5 = docMd5;
        this.docName = docName;
        this.fileSize = fileSize;
        this.docFileType = docFileType;
        this.author = author;
        // Favorites added through this path are always recorded with isOwn set to 0.
        this.isOwn = 0;
        this.zlibPageUrl = zlibPageUrl;
        this.timestamp = timestamp;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        // The MD5 takes priority: with MD5 "" and a page URL set, the lookup goes by URL, and with
        // both empty nothing is stored.
        if (!TextUtils.isEmpty(docMd5)) {
            if (handler.getFavDocOperator().findByMd5(docMd5) == null) {
                handler.getFavDocOperator().add(docMd5, docName, fileSize, docFileType, author, isOwn, zlibPageUrl, timestamp);
            }
        } else if (!TextUtils.isEmpty(zlibPageUrl)) {
            if (handler.getFavDocOperator().findByZlibPageUrl(zlibPageUrl) == null) {
                handler.getFavDocOperator().add(docMd5, docName, fileSize, docFileType, author, isOwn, zlibPageUrl, timestamp);
            }
        }
        subscriber.onNext(null);
        subscriber.onCompleted();
    }
}
