package app.mvp;

import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocResp;

import rx.Subscriber;

/**
 * Presenter callback for share-document requests. Every path hides the loading indicator before
 * reporting, so it never stays up after a response.
 */
public final class ShareDocSubscriber extends Subscriber {
    public final FavoritePresenter presenter;

    public final void onCompleted() {
    }

    public final void onError(Throwable e) {
        // The view is read through the presenter when the callback runs, so it must still be
        // attached.
        BasePresenter basePresenter = this.presenter;
        ((ShareDocView) basePresenter.mView).dismissLoading();
        ((ShareDocView) basePresenter.mView).showError(e);
    }

    @Override
    public final void onNext(Object response) {
        // Raw Subscriber, so the payload is cast here and must be a ShareDocResp.
        ShareDocResp shareDocResp = (ShareDocResp) response;
        BasePresenter basePresenter = this.presenter;
        if (!shareDocResp.isSuccess()) {
            ((ShareDocView) basePresenter.mView).dismissLoading();
            ((ShareDocView) basePresenter.mView).showError(null);
        } else {
            ((ShareDocView) basePresenter.mView).dismissLoading();
            ((ShareDocView) basePresenter.mView).showShareDoc(shareDocResp);
        }
    }

    public ShareDocSubscriber(FavoritePresenter presenter) {
        this.presenter = presenter;
    }
}
