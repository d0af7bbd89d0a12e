package app.docdetail;

import dialog.DialogAction;
import dialog.AlertDialog2;

/**
 * Positive button handler for the download-cost dialog; it reaches the activity through the
 * subscriber that built the dialog.
 */
public final class DownloadConfirmListener implements AlertDialog2.OnDialogClickListener {
    @Override
    public final void onClick(AlertDialog2 dialog, DialogAction which) {
        dialog.dismiss();
        // The dialog is dismissed before the document is opened.
        owner.activity.openDocument();
    }
    public final DownloadPermSubscriber owner;
    public DownloadConfirmListener(DownloadPermSubscriber owner) {
        this.owner = owner;
    }
}
