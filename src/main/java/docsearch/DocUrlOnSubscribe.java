/*
 * Emits one download item, built from the presenter's document fields and the view's current
 * keyword, then completes; a failure goes to onError.
 */
package docsearch;

import rx.Observable;
import rx.Subscriber;
import app.util.AppUtils;

public final class DocUrlOnSubscribe implements Observable.OnSubscribe {
    public final BaseDocPresenter presenter;

    @Override
    public final void call(Object obj) {
        try {
            ((Subscriber) obj).onNext(AppUtils.createDownloadItem(((DocDetailView) this.presenter.mView).getKeyword(), this.presenter.md5, this.presenter.zlibPageUrl, this.presenter.fileName(), this.presenter.fileSize, this.presenter.extension));
            ((Subscriber) obj).onCompleted();
        } catch (Exception e) {
            ((Subscriber) obj).onError(e);
        }
    }

    public DocUrlOnSubscribe(BaseDocPresenter baseDocPresenter) {
        this.presenter = baseDocPresenter;
    }
}
