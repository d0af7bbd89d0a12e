/*
 * Delivers a loaded page of local favorite documents to the presenter's view, cast to the
 * favorite-doc contract view. The list goes to onLoadSuccess and any error goes to onLoadError,
 * the same callback DeleteDocSubscriber uses for failed removals.
 */
package app.favorite.task;

import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDoc;

import java.util.List;

import com.veltatec.tyelib.reader.ui.mine.favorite.common.FavoriteDocContract;

import rx.Subscriber;

/**
 * 描述: 读取我的收藏文档
 */
public final class LoadFavDocsSubscriber extends Subscriber<List<MyFavoriteDoc>> {
    public final LocalFavoriteDocPresenter presenter;

    public LoadFavDocsSubscriber(LocalFavoriteDocPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ((FavoriteDocContract.View) presenter.mView).onLoadError();
    }

    @Override
    public void onNext(List<MyFavoriteDoc> docs) {
        ((FavoriteDocContract.View) presenter.mView).onLoadSuccess(docs);
    }
}
