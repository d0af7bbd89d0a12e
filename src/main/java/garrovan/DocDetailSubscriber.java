package garrovan;

import rx.Subscriber;

/**
 * Hands the detail load of TyDocDetailActivity (DownloadPermOnSubscribe) to its view: onData, or
 * onLoadFailed when the load fails.
 */
public final class DocDetailSubscriber extends Subscriber<DownloadPermResult> {
    public final DownloadPermPresenter presenter;

    public DocDetailSubscriber(DownloadPermPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        presenter.mView.onLoadFailed();
    }

    @Override
    public void onNext(DownloadPermResult result) {
        presenter.mView.onData(result);
    }
}
