/*
 * Handles the confirm button of the install-permission dialog by opening the system screen for
 * allowing unknown app sources.
 */
package update;

import android.content.Intent;
import android.provider.Settings;

import dialog.DialogAction;
import dialog.AlertDialog2;

public final class SettingsClickListener implements AlertDialog2.OnDialogClickListener {
  public final AppInstaller installer;

  @Override
  public final void onClick(AlertDialog2 dialog, DialogAction type) {
    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
    // Started for a result with AppInstaller.RESULT_CODE so the return reaches the activity's
    // result callback.
    installer.activity.startActivityForResult(intent, AppInstaller.RESULT_CODE);
  }

  public SettingsClickListener(AppInstaller installer) {
    this.installer = installer;
  }
}
