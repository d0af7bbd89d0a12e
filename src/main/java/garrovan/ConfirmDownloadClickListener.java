/*
 * A dialog button handler that closes the dialog and then calls the detail activity's
 * downloadFile.
 */
package garrovan;

import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;

import dialog.AlertDialog2;
import dialog.DialogAction;

public final class ConfirmDownloadClickListener implements AlertDialog2.OnDialogClickListener {
    public final TyDocDetailActivity activity;
    public ConfirmDownloadClickListener(TyDocDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(AlertDialog2 dialog, DialogAction which) {
        // The dialog is dismissed before the download starts.
        dialog.dismiss();
        activity.downloadFile();


    }
};
