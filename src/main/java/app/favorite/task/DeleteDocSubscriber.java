/*
 * Takes the result of a local favorite removal and passes it to the presenter's view, cast to the
 * favorite-doc contract view: a success reports the removed document, and a failure reports a load
 * error.
 */
package app.favorite.task;

import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDoc;

import com.veltatec.tyelib.reader.ui.mine.favorite.common.FavoriteDocContract;

import rx.Subscriber;

/**
 * 描述: 将移除收藏文档的结果上报给视图。
 */
public final class DeleteDocSubscriber extends Subscriber<MyFavoriteDoc>{
    public final LocalFavoriteDocPresenter presenter;

    public DeleteDocSubscriber(LocalFavoriteDocPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Nothing is needed on completion, because onNext has already reported the removed document.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ((FavoriteDocContract.View) presenter.mView).onLoadError();
    }

    @Override
    public void onNext(MyFavoriteDoc doc) {
        ((FavoriteDocContract.View) presenter.mView).onDocRemoved(doc);
    }
}
