/*
 * Receives the fetched share details on the main thread and shows a dialog asking whether to open
 * the document. Either button records the share code. A failed fetch shows nothing and leaves the
 * code unrecorded, so the same clipboard text is looked up again next time.
 */
package app.zenlanix;

import android.app.Activity;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocDetailResp;

import java.util.Objects;

import dialog.AlertDialog2;
import rx.Subscriber;

public final class ShareDocSubscriber extends Subscriber<ShareDocDetailResp> {
    public final ClipboardShareDetector clipboardDetector;
    public final Activity activity;
    public final String shareCode;

    public ShareDocSubscriber(ClipboardShareDetector clipboardDetector, Activity activity, String shareCode) {
        this.clipboardDetector = clipboardDetector;
        this.activity = activity;
        this.shareCode = shareCode;
    }

    @Override
    public final void onNext(ShareDocDetailResp resp ) {
        Objects.requireNonNull(clipboardDetector);
        // Ask whether to open the shared document found on the clipboard
        String message = activity.getString(R.string.dialog_share_doc_content, resp.getDocName());
        AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(activity);
        builder.title(R.string.dialog_title_share_doc);
        builder.content(message);
        builder.positiveText(R.string.zlib_base_quit_ok);
        builder.negativeText(R.string.zlib_base_quit_cancel);
        // Only the positive button opens the document. The negative one just stores the code.
        builder.onPositiveCallback = new OpenShareDocListener(shareCode, activity, resp);
        builder.onNegativeCallback = new SaveLastShareCodeListener(shareCode);
        builder.show();
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
    }
}
