/*
 * Removes one favorite document from the local database when subscribed, then emits that same
 * document and completes. If the removal throws, the stack trace is printed and the exception goes
 * to onError instead, so a subscriber sees either onNext followed by onCompleted, or only onError.
 */
package app.favorite.task;

import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDoc;

import rx.Observable;
import rx.Subscriber;

public final class DeleteDocOnSubscribe implements Observable.OnSubscribe<MyFavoriteDoc> {
    public final LocalFavoriteDocPresenter presenter;
    public final MyFavoriteDoc doc;

    public DeleteDocOnSubscribe(LocalFavoriteDocPresenter presenter, MyFavoriteDoc doc) {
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
