/*
 * Turns the server's share reply into an Android share sheet, or into an error toast through the
 * view.
 */
package garrovan;

import android.content.Intent;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocResp;

import rx.Subscriber;

/**
 * The share text takes the document name from the view.
 */
public final class ShareDocSubscriber extends Subscriber<ShareDocResp> {
    public final ShareDocPresenter presenter;
    public final String docMd5;
    public final String zlibPageUrl;

    public ShareDocSubscriber(
            ShareDocPresenter presenter,
            String docMd5,
            String zlibPageUrl){
        this.presenter = presenter;
        this.docMd5 = docMd5;
        this.zlibPageUrl = zlibPageUrl;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.showError(throwable);
    }

    @Override
    public void onNext(ShareDocResp shareDocResp) {
        // A reply with isSuccess false is reported as a generic "share failed" error, which also
        // dismisses the loading indicator.
        if(!shareDocResp.isSuccess()){
            presenter.view.showError(new Exception("share failed"));
        }else{
            ShareDocView shareDocView = presenter.view;
            shareDocView.view.dismissLoading();
            String shareCode = shareDocResp.getShareCode();
            // share_content_hint is formatted with the document name and the share code as its two
            // arguments, in that order.
            String shareText = shareDocView.context.getString(R.string.share_content_hint, shareDocView.docName, shareCode);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            // The chooser lets the user pick the receiving app each time and shows the fixed title
            // "Share".
            shareDocView.context.startActivity(Intent.createChooser(intent, "Share"));
        }
    }
}
