/*
 * Passes a favorite removal result to FavoriteListPresenter's view: the emitted document goes to
 * onDeleteSucceeded, and any error goes to onDeleteFailed without the Throwable itself.
 */
package app.favorite.task;

import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDoc;

import rx.Subscriber;

/**
 * 描述: 该订阅器用于将onDeleteSucceeded上报给View（最终的UI事件控制者）
 */
public final class DeleteDocViewSubscriber extends Subscriber<MyFavoriteDoc> {
    public final FavoriteListPresenter presenter;

    public DeleteDocViewSubscriber(FavoriteListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Completion carries no extra signal for the view.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.mView.onDeleteFailed();
    }

    @Override
    public void onNext(MyFavoriteDoc doc) {
        presenter.mView.onDeleteSucceeded(doc);
    }
}
