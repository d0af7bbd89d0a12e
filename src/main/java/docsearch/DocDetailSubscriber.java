/*
 * Shows a detail result on the presenter's view: the data goes to showDocDetail, while an error
 * shows a toast and then showLoadFailed.
 */
package docsearch;

import app.docdetail.DocDetailViewData;

import rx.Subscriber;

public final class DocDetailSubscriber extends Subscriber {
    public final DocDetailPresenter presenter;

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        this.presenter.showErrorToast(e);
        // errors reaching this subscriber are expected to be Exceptions
        Exception exception = (Exception) e;
        this.presenter.mView.showLoadFailed();
    }

    @Override
    public final void onNext(Object obj) {
        // The cast matches the DocDetailViewData that DocDetailOnSubscribe emits.
        this.presenter.mView.showDocDetail((DocDetailViewData) obj);
    }

    public DocDetailSubscriber(DocDetailPresenter docDetailPresenter) {
        this.presenter = docDetailPresenter;
    }
}
