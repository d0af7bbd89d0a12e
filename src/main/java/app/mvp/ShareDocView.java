/*
 * View contract adding error reporting and share-document display to loading control.
 */
package app.mvp;

import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocResp;

public interface ShareDocView extends LoadingView {
    void showError(Throwable throwable);

    void showShareDoc(ShareDocResp shareDocResp);
}
