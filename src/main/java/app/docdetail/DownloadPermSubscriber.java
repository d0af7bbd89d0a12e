package app.docdetail;

import android.widget.Toast;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.data.DownloadPermResponse;
import com.veltatec.tyelib.reader.ui.docDetail.BaseDocDetailActivity;

import api.ApiException;
import rx.Subscriber;

/**
 * Receives the outcome of DownloadPermObservable and re-enables the download button in both the
 * success and failure paths. On success it opens the document directly or first asks the user to
 * confirm the point cost. Errors are shown as long toasts.
 */
public final class DownloadPermSubscriber extends Subscriber {
    @Override
    public final void onCompleted() {
    }
    @Override
    public final void onError(Throwable e) {
        activity.mBtnDownload.setEnabled(true);
        // The cast assumes the throwable is an Exception; an Error would make it throw
        // ClassCastException.
        Exception error = (Exception) e;
        if (error instanceof ApiException) {
            // ApiException messages come from getExceptionMsg; other exceptions use getMessage.
            Toast.makeText(BaseApp.context, ((ApiException) error).getExceptionMsg(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(BaseApp.context, error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public final void onNext(Object resp) {
        DownloadPermResponse permResp = (DownloadPermResponse)resp;
        activity.mBtnDownload.setEnabled(true);
        // With a today-download count of 0 the document opens without a prompt; a count of 1 or
        // more shows the confirmation dialog.
        if (permResp.getTodayDownTimes() < 1) {
            activity.openDocument();
            return;
        }
        dialog.AlertDialog2.DialogBuilder builder = new dialog.AlertDialog2.DialogBuilder(activity);
        builder.title(R.string.reader_ui_warning);
        // The dialog text quotes getRequestDownPoint as the points this download will cost.
        builder.content("本次下载将消耗" + permResp.getRequestDownPoint() + "分，是否下载");
        builder.positiveText(R.string.reader_ui_ok);
        builder.negativeText(R.string.reader_ui_cancel);
        // Confirming dismisses the dialog and opens the document through this subscriber's
        // activity; cancelling only dismisses it.
        builder.onPositiveCallback = new DownloadConfirmListener(this);
        builder.onNegativeCallback = new DownloadCancelListener();
        builder.show();
    }
    public final BaseDocDetailActivity activity;
    public DownloadPermSubscriber(BaseDocDetailActivity activity) {
        this.activity = activity;
    }
}
