/*
 * Implements the favorite-doc presenter against the local database. Each call wraps an OnSubscribe
 * that does the database work in Observable.create, pairs it with a subscriber that reports back
 * to this presenter's view, and registers both through addSubscription.
 */
package app.favorite.task;

import android.content.Context;

import com.veltatec.tyelib.reader.sdk.db.AbsFavDoc;
import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDoc;
import com.veltatec.tyelib.reader.ui.mine.favorite.common.FavoriteDocContract;
import com.veltatec.tyelib.reader.ui.mine.favorite.common.FavoriteDocPresenter;

import rx.Observable;

public final class LocalFavoriteDocPresenter extends FavoriteDocPresenter {
    public LocalFavoriteDocPresenter(Context uiContext, FavoriteDocContract.View mView) {
        super(uiContext, mView);
    }

    @Override
    public void loadDocs(int page) {
        addSubscription(Observable.create(new LoadPageOnSubscribe(this, page)), new LoadFavDocsSubscriber(this));
    }

    @Override
    public void deleteDoc(AbsFavDoc abstractDoc) {
        // The cast throws ClassCastException when another AbsFavDoc subtype is passed, before any
        // subscription is made.
        MyFavoriteDoc doc = (MyFavoriteDoc) abstractDoc;
        addSubscription(Observable.create(new DeleteDocOnSubscribe(this, doc)), new DeleteDocSubscriber(this));
    }
}
