/*
 * Negative button handler for the download dialog; it only dismisses the dialog.
 */
package app.docdetail;

import dialog.DialogAction;
import dialog.AlertDialog2;

public final class DownloadCancelListener implements AlertDialog2.OnDialogClickListener {
    @Override
    public final void onClick(AlertDialog2 dialog, DialogAction which) {
        dialog.dismiss();
    }
}
