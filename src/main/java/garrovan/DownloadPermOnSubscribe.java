/*
 * Gathers what a document page needs to decide on downloading: whether the file is already on the
 * device, the server's permission answer and the app-wide allow-download setting. These are packed
 * into one DownloadPermResult. The server call blocks until it answers, so the subscribing thread
 * is held for that time. Any exception from these steps reaches onError and no result is emitted.
 */
package garrovan;

import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;
import com.veltatec.tyelib.reader.sdk.data.DownloadPermResponse;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDoc;

import docsearch.LocalFileState;
import app.zenlanix.UserSession;
import app.util2.FileSizeFormatter;
import rx.Observable;
import rx.Subscriber;

public final class DownloadPermOnSubscribe implements Observable.OnSubscribe<DownloadPermResult> {
    public final String docMd5;
    public final String zlibPageUrl;
    public final String docName;
    public final String docFileType;
    public final long fileSize;
    public final DownloadPermPresenter presenter;

    public DownloadPermOnSubscribe(DownloadPermPresenter presenter, String docMd5, String zlibPageUrl, String docName, String docFileType, long fileSize) {
        this.presenter = presenter;
        this.docMd5 = docMd5;
        this.zlibPageUrl = zlibPageUrl;
        this.docName = docName;
        this.docFileType = docFileType;
        this.fileSize = fileSize;
    }

    @Override
    public void call(Subscriber<? super DownloadPermResult> subscriber) {
        try {
            LocalFileState docInfo =
                    FileSizeFormatter.checkDownloadedFile(
                            presenter.mContext, docMd5, zlibPageUrl,
                            docName, docFileType);
            // Blocks here until the first server response arrives; a failed request throws and
            // skips the rest of the block.
            DownloadPermResponse permResponse =
                    DownloadPermPresenter.requestDownloadPermission(presenter, docName, docMd5, fileSize, docFileType, zlibPageUrl);
            DownloadPermResult result = new DownloadPermResult();
            result.docInfo = docInfo;
            result.allowDownload = TyConfigManager.getInstance().isAllowDownload();
            // With no user logged in, a local favorite with the same MD5 marks the response as
            // favorited. A miss leaves the server's flag untouched, and the page URL is not
            // checked.
            if (!UserSession.instance.isLoggedIn()) {
                MyFavoriteDoc favoriteDoc = TyDbManager.getInstance().getFavDocOperator().findByMd5(docMd5);
                if (favoriteDoc != null) {
                    permResponse.setFavStatus(true);
                }
            }
            result.permResponse = permResponse;
            subscriber.onNext(result);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
