package garrovan;

import com.veltatec.tyelib.reader.sdk.data.DownloadPermResponse;

import rx.Subscriber;

/**
 * Answer of the Download button's permission check (DownloadPermCheckOnSubscribe): dismisses the
 * loading view, then onResult, or onDownloadPermError with the server's refusal.
 */
public final class DownloadPermSubscriber extends Subscriber<DownloadPermResponse> {
    public final DownloadPermPresenter presenter;
    public final String docMd5;
    public final String zlibPageUrl;

    public DownloadPermSubscriber(DownloadPermPresenter presenter, String docMd5, String zlibPageUrl) {
        this.presenter = presenter;
        this.docMd5 = docMd5;
        this.zlibPageUrl = zlibPageUrl;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        presenter.mView.dismissLoading();
        presenter.mView.onDownloadPermError((Exception) e);
    }

    @Override
    public void onNext(DownloadPermResponse response) {
        presenter.mView.dismissLoading();
        presenter.mView.onResult(response);
    }
}
