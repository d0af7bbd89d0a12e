package app.docdetail;

import rx.Subscriber;

/**
 * Receives the DocDetailViewData built by DocDetailLoader and shows it on the presenter's view, or
 * reports a failed load with an error toast.
 */
public final class LoadDetailSubscriber extends Subscriber {
    @Override
    public final void onCompleted() {
    }
    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        presenter.showErrorToast(e);
        // On error both dismissLoading and showLoadFailed are called, and mView must be a
        // DocDetailView.
        presenter.mView.dismissLoading();
        Exception error = (Exception) e;
        presenter.mView.showLoadFailed();
    }
    @Override
    public final void onNext(Object obj) {
        DocDetailViewData viewData = (DocDetailViewData)obj;
        // The loading indicator is dismissed before the detail is shown.
        presenter.mView.dismissLoading();
        presenter.mView.showDocDetail(viewData);
    }
    public final DocDetailPagePresenter presenter;
    public LoadDetailSubscriber(DocDetailPagePresenter presenter) {
        this.presenter = presenter;
    }
}
