/*
 * Deletes at most one local favorite record, looked up first by MD5 and only on a miss by page
 * URL. It then emits one null and completes whether or not a record was removed.
 */
package garrovan;

import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDoc;

import rx.Observable;
import rx.Subscriber;

public final class RemoveFavDoc implements Observable.OnSubscribe<Object> {
    public final String docMd5;
    public final String zlibPageUrl;
    public final FavoriteHandler handler;

    public RemoveFavDoc(FavoriteHandler handler, String docMd5, String zlibPageUrl) {
        this.handler = handler;
        this.docMd5 = docMd5;
        this.zlibPageUrl = zlibPageUrl;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        // Unlike the add path, no emptiness check guards the MD5 lookup, and any MD5 miss falls
        // through to the URL lookup.
        MyFavoriteDoc myFavoriteDoc = handler.getFavDocOperator().findByMd5(docMd5);
        if (myFavoriteDoc != null) {
            handler.getFavDocOperator().remove(myFavoriteDoc);
        } else {
            myFavoriteDoc = handler.getFavDocOperator().findByZlibPageUrl(zlibPageUrl);
            if (myFavoriteDoc != null) {
                handler.getFavDocOperator().remove(myFavoriteDoc);
            }
        }

        subscriber.onNext(null);
        subscriber.onCompleted();
    }
}
