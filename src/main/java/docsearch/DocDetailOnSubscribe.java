/*
 * Builds the detail screen's view data and emits it once, then completes. The view data holds the
 * local file check, the download permission from TyConfigManager, the favourite status for the
 * md5, and md5Missing when the md5 is empty. Any exception on the way goes to onError in place of
 * onNext.
 */
package docsearch;

import android.text.TextUtils;

import app.docdetail.DocDetailViewData;

import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;

import rx.Observable;
import rx.Subscriber;

public final class DocDetailOnSubscribe implements Observable.OnSubscribe {
    public final DocDetailPresenter presenter;

    @Override
    public final void call(Object obj) {
        try {
            LocalFileState localFileState = this.presenter.checkLocalFile();
            DocDetailViewData docDetailViewData;
            // toBlocking().first() waits for the first available entry; an empty stream makes it
            // throw, which ends in onError.
            if (TyConfigManager.getInstance().getAvailableEntry().toBlocking().first() == null) {
                docDetailViewData = new DocDetailViewData(localFileState);
            } else {
                docDetailViewData = new DocDetailViewData(localFileState);
            }
            docDetailViewData.allowDownload = TyConfigManager.getInstance().isAllowDownload();
            // favorite follows the favourite status, which DocRequestSubscriber sets after a
            // successful request.
            docDetailViewData.favorite = this.presenter.isFavorite(this.presenter.md5);
            if (TextUtils.isEmpty(this.presenter.md5)) {
                docDetailViewData.md5Missing = true;
            }
            ((Subscriber) obj).onNext(docDetailViewData);
            ((Subscriber) obj).onCompleted();
        } catch (Exception e) {
            ((Subscriber) obj).onError(e);
        }
    }

    public DocDetailOnSubscribe(DocDetailPresenter docDetailPresenter) {
        this.presenter = docDetailPresenter;
    }
}
