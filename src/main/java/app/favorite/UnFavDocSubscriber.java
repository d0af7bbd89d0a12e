/*
 * Reports the outcome of an unfavorite request to the view and keeps the document so the view can
 * remove that exact item.
 */
package app.favorite;

import com.veltatec.tyelib.reader.sdk.userCenter.favorite.NetFavDoc;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserUnFavDocResp;
import com.veltatec.tyelib.reader.ui.mine.favorite.common.FavoriteDocContract;

import rx.Subscriber;

public final class UnFavDocSubscriber extends Subscriber<UserUnFavDocResp> {
    public final FavDocPresenter presenter;
    public final NetFavDoc doc;

    public UnFavDocSubscriber(FavDocPresenter presenter, NetFavDoc doc) {
        this.presenter = presenter;
        this.doc = doc;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ((FavoriteDocContract.View) presenter.mView).onLoadError();
    }

    @Override
    public void onNext(UserUnFavDocResp response) {
        // A response that arrives but reports failure is shown the same way as a network error,
        // through onLoadError.
        if (response.isSuccess()) {
            ((FavoriteDocContract.View) this.presenter.mView).onDocRemoved(this.doc);
        } else {
            ((FavoriteDocContract.View) this.presenter.mView).onLoadError();
        }

    }
}
