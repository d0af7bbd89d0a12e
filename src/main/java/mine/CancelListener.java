package mine;

import dialog.AlertDialog2;
import dialog.DialogAction;

/**
 * Negative button of the logout dialog: closes it.
 */
public class CancelListener implements AlertDialog2.OnDialogClickListener {
    @Override
    public void onClick(AlertDialog2 dialog, DialogAction action) {
        dialog.dismiss();
    }
}
