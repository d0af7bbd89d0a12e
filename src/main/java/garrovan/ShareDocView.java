/*
 * Shows share errors and gives ShareDocSubscriber the context and document name it needs.
 */
package garrovan;

import android.content.Context;
import android.widget.Toast;

public final class ShareDocView extends BaseDocController {
    public String docName;
    public ShareDocActions shareDocActions;

    public ShareDocView(Context context,
                        DownloadPermView downloadPermView,
                        DownloadPermPresenter downloadPermPresenter,
                        ShareDocActions actions,
                        String docName) {
        super(context, downloadPermView);
        // The actions object must be a ShareDocPresenter, or the cast on the next line throws;
        // that back-reference is how the subscriber reaches this view.
        this.shareDocActions = actions;
        ((ShareDocPresenter) this.shareDocActions).view = this;
        this.docName = docName;

    }


    /**
     * Hides the loading indicator, then shows "error:" plus the message; a throwable without a
     * message shows "error:null".
     */
    public void showError(Throwable throwable) {
        this.view.dismissLoading();
        String errorTip = "error:" + throwable.getMessage();
        Toast.makeText(this.context, errorTip, Toast.LENGTH_LONG).show();
    }
}
