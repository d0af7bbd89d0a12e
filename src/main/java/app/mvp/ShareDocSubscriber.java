/*
 * Subscriber that sends a share-document response to the presenter's current view, casting mView
 * to ShareDocView at callback time. Loading is dismissed first on every path, then either an error
 * or the share result is shown.
 */
package app.mvp;

import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocResp;

import rx.Subscriber;

public final class ShareDocSubscriber extends Subscriber {
    public final FavoritePresenter presenter;

    public final void onCompleted() {
    }

    public final void onError(Throwable e) {
        ((ShareDocView) this.presenter.mView).dismissLoading();
        ((ShareDocView) this.presenter.mView).showError(e);
    }

    @Override
    public final void onNext(Object response) {
        ShareDocResp shareDocResp = (ShareDocResp) response;
        // A response that is not successful reaches showError with a null throwable, unlike a
        // transport error.
        if (!shareDocResp.isSuccess()) {
            ((ShareDocView) this.presenter.mView).dismissLoading();
            ((ShareDocView) this.presenter.mView).showError(null);
        } else {
            ((ShareDocView) this.presenter.mView).dismissLoading();
            ((ShareDocView) this.presenter.mView).showShareDoc(shareDocResp);
        }
    }

    public ShareDocSubscriber(FavoritePresenter presenter) {
        this.presenter = presenter;
    }
}
