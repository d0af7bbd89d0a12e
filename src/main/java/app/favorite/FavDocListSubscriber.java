/*
 * Relays results from FavDocListLoader to the presenter's view: each page goes to onLoadSuccess
 * and any error goes to onLoadError.
 */
package app.favorite;

import com.veltatec.tyelib.reader.sdk.userCenter.favorite.NetFavDoc;
import com.veltatec.tyelib.reader.ui.mine.favorite.common.FavoriteDocContract;

import java.util.List;

import rx.Subscriber;

/**
 * Passes each loaded page of favorites to the view, which must implement FavoriteDocContract.View.
 */
public final class FavDocListSubscriber extends Subscriber<List<NetFavDoc>> {
    public final FavDocPresenter presenter;

    public FavDocListSubscriber(FavDocPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Nothing happens on completion, because each page arrives through onNext.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ((FavoriteDocContract.View) presenter.mView).onLoadError();
    }

    @Override
    public void onNext(List<NetFavDoc> docs) {
        ((FavoriteDocContract.View) this.presenter.mView).onLoadSuccess(docs);

    }
}
