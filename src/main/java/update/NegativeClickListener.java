/*
 * Handles the cancel button of the install-permission dialog by only writing a log line.
 */
package update;

import android.util.Log;

import dialog.DialogAction;
import dialog.AlertDialog2;

public final class NegativeClickListener implements AlertDialog2.OnDialogClickListener {
  @Override
  public final void onClick(AlertDialog2 dialog, DialogAction type) {
    Log.e("AppInstallUtil", "onNegative");
  }
}
