package update;

import android.content.Intent;

import u1.b_2;
import u1.g_2;

/**
 * Opens the unknown-sources settings screen. The result returns to the activity under
 * AppInstaller.RESULT_CODE.
 */
public final class SettingsClickListener implements g_2.g_3 {
  public final AppInstaller installer;

  @Override
  public final void onClick(g_2 dialog, b_2 type) {
    Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
    installer.activity.startActivityForResult(intent, AppInstaller.RESULT_CODE);
  }

  public SettingsClickListener(AppInstaller installer) {
    this.installer = installer;
  }
}
