/*
 * Reads one fixed-size page of favorite documents from the local database when subscribed, then
 * emits it as a single list followed by completion. A database exception is printed and passed to
 * onError instead.
 */
package app.favorite.task;

import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDoc;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public final class LoadPageOnSubscribe implements Observable.OnSubscribe<List<MyFavoriteDoc>> {
    public final LocalFavoriteDocPresenter presenter;
    public final int pageSize;
    public final int page;

    public LoadPageOnSubscribe(LocalFavoriteDocPresenter presenter, int page) {
        this.presenter = presenter;
        // Page size is always 20, whatever the caller passes.
        this.pageSize = 20;
        this.page = page;
    }

    @Override
    public void call(Subscriber<? super List<MyFavoriteDoc>> subscriber) {
        try {
            // Pages count from zero: page 0 starts at offset 0, and page 2 skips 2 × 20 = 40 rows.
            int offset = page * pageSize;
            List<MyFavoriteDoc> result = TyDbManager.getInstance().getFavDocOperator().loadByPages(pageSize, offset);
            subscriber.onNext(result);
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
