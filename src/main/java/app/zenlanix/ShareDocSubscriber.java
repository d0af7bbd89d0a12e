package app.zenlanix;

import android.app.Activity;

import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocDetailResp;

import java.util.Objects;

import dialog.AlertDialog2;
import rx.Subscriber;

/**
 * Shows the open-document prompt for a share code read from the clipboard.
 */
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
        ClipboardShareDetector clipboardShareDetector = clipboardDetector;
        Objects.requireNonNull(clipboardShareDetector);
        // Ask whether to open the shared document found on the clipboard
        String message = activity.getString(2131820697, resp.getDocName());
        AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(activity);
        builder.title(2131820698);
        builder.content(message);
        builder.positiveText(2131821010);
        // Both buttons record the share code as handled, so the same clipboard text won't prompt
        // again; only the positive button opens the document.
        AlertDialog2.DialogBuilder dialogBuilder = builder.negativeText(2131821008);
        dialogBuilder.onPositiveCallback = new OpenShareDocListener(shareCode, activity, resp);
        dialogBuilder.onNegativeCallback = new SaveLastShareCodeListener(shareCode);
        dialogBuilder.show();
    }

    /**
     * Completion needs no work; onNext already showed the dialog.
     */
    @Override
    public final void onCompleted() {
    }

    /**
     * A failed lookup shows nothing and records no share code, so the same code is looked up again
     * on the next check.
     */
    @Override
    public final void onError(Throwable e) {
    }
}
