package app.favorite.task;

import android.util.Log;

import com.veltatec.tyelib.reader.sdk.userCenter.favorite.NetFavDoc;

import java.util.List;

import rx.Subscriber;

/**
 * Receives FavoriteListPresenter's page. Its view (FavoriteDeleteView) takes no list, so the page
 * is only logged.
 */
public final class FavoriteListSubscriber extends Subscriber<List<NetFavDoc>> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("MyFavoriteDocPresenter", "load failed", e);
    }

    @Override
    public void onNext(List<NetFavDoc> docs) {
        Log.e("MyFavoriteDocPresenter", "loaded:" + docs.size());
    }
}
