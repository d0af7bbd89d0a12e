/*
 * Closes the dialog on any button press; the action pressed is ignored.
 */
package garrovan;

import dialog.AlertDialog2;
import dialog.DialogAction;

public final class DismissClickListener implements AlertDialog2.OnDialogClickListener {
    @Override
    public void onClick(AlertDialog2 dialog, DialogAction which) {
        dialog.dismiss();

    }
}
