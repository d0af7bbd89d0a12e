/*
 * Submits the presenter's document to the request cache, then emits Boolean.TRUE and completes; an
 * exception from the submit goes to onError.
 */
package docsearch;

import rx.Observable;
import rx.Subscriber;
import zlib.api.RequestDocCache;

public final class SaveDocOnSubscribe implements Observable.OnSubscribe {
    public final BaseDocPresenter presenter;

    @Override
    public final void call(Object obj) {
        try {
            // The name is passed as stored, not shortened as baseName() does.
            RequestDocCache.instance.submitDoc(this.presenter.name, this.presenter.md5, this.presenter.zlibPageUrl, this.presenter.extension, this.presenter.fileSize);
            ((Subscriber) obj).onNext(Boolean.TRUE);
            ((Subscriber) obj).onCompleted();
        } catch (Exception e) {
            ((Subscriber) obj).onError(e);
        }
    }

    public SaveDocOnSubscribe(BaseDocPresenter baseDocPresenter) {
        this.presenter = baseDocPresenter;
    }
}
