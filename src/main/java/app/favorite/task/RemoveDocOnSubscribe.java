/*
 * Deletes one favorite document from the local database on subscription and emits it followed by
 * completion, or prints the exception and forwards it to onError. It does the same work as
 * DeleteDocOnSubscribe but holds a FavoriteListPresenter, and its output type is what
 * DeleteDocViewSubscriber consumes.
 */
package app.favorite.task;

import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDoc;

import rx.Observable;
import rx.Subscriber;

public final class RemoveDocOnSubscribe implements Observable.OnSubscribe<MyFavoriteDoc> {
    public final FavoriteListPresenter presenter;
    public final MyFavoriteDoc doc;

    public RemoveDocOnSubscribe(FavoriteListPresenter presenter, MyFavoriteDoc doc) {
        this.presenter = presenter;
        this.doc = doc;
    }

    @Override
    public void call(Subscriber<? super MyFavoriteDoc> subscriber) {
        try {
            TyDbManager.getInstance().getFavDocOperator().remove(doc);
            subscriber.onNext(doc);
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
